package belvira.ocr;

/** Predefined text directions. */
public enum L_OcrTextDirection {
   /** From left to right */
   L_OcrTextDirection_LeftToRight(0x00),
   /** From right to left */
   L_OcrTextDirection_RightToLeft(0x01),
   /** From top to bottom */
   L_OcrTextDirection_TopToBottom(0x02),
   /** From bottom to top */
   L_OcrTextDirection_BottomToTop(0x03);

   /**
    * Values run from 0 to 3. LeftToRight (0) is the value LTOcrZone sets by default.
    */
   private int intValue;
   private L_OcrTextDirection(int i) {
      intValue = i;
   }

   public int getValue() {
      return intValue;
   } 
}
