package belvira.ocr;

/** Predefined character styles. */
public enum L_OcrCharacterFontStyles {
   /** Regular font */
   L_OcrCharacterFontStyles_Regular(0x00000000),
   /** Bold font */
   L_OcrCharacterFontStyles_Bold(0x00000001),
   /** Italic font */
   L_OcrCharacterFontStyles_Italic(0x00000002),
   /** Underline font */
   L_OcrCharacterFontStyles_Underline(0x00000004),
   /** Sans-serif font */
   L_OcrCharacterFontStyles_SansSerif(0x00000008),
   /** Serif font */
   L_OcrCharacterFontStyles_Serif(0x00000010),
   /** Proportional font */
   L_OcrCharacterFontStyles_Proportional(0x00000020),
   /** Super script font */
   L_OcrCharacterFontStyles_Superscript(0x00000040),
   /** Sub script font */
   L_OcrCharacterFontStyles_Subscript(0x00000080),
   /** Strikeout font */
   L_OcrCharacterFontStyles_Strikeout(0x00000100);
   
   
   /**
    * Each style except Regular is a single bit, so styles combine with OR. For example, Bold |
    * Italic | Underline = 0x07. Regular (0) sets no bit.
    */
   private int intValue;
   private L_OcrCharacterFontStyles(int i) {
      intValue = i;
   }
   
   public int getValue() {
      return intValue;
   }
}
