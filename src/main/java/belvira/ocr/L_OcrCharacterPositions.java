package belvira.ocr;

/** Predefined character positions. */
public enum L_OcrCharacterPositions {
   /** No meaning */
   L_OcrCharacterPositions_None(0x00000000),
   /** Last character at the end of a line */
   L_OcrCharacterPositions_EndOfLine(0x00000001),
   /** Last character at the end of a paragraph */
   L_OcrCharacterPositions_EndOfParagraph(0x00000002),
   /** Last character at the end of a word */
   L_OcrCharacterPositions_EndOfWord(0x00000004),
   /** Last character at the end of a zone */
   L_OcrCharacterPositions_EndOfZone(0x00000008),
   /** Last character at the end of a page */
   L_OcrCharacterPositions_EndOfPage(0x00000010),
   /** Last character at the end of a cell */
   L_OcrCharacterPositions_EndOfCell(0x00000020);

   /**
    * These are single-bit flags that can be OR-ed. A character ending a word, a line and a
    * paragraph would carry 0x07. None (0) sets no bit.
    */
   private int intValue;
   private L_OcrCharacterPositions(int i) {
      intValue = i;      
   }

   public int getValue() {
      return intValue;
   }
}
