package belvira.ocr;

/** Predefined text styles. */
public enum L_OcrTextStyle {
   /** Normal text style. */
   L_OcrTextStyle_Normal(0x00),
   /** Header text style. */
   L_OcrTextStyle_Header(0x01),
   /** Footer text style. */
   L_OcrTextStyle_Footer(0x02),
   /** Heading text style. */
   L_OcrTextStyle_Heading(0x03);
   /**
    * Values run from 0 to 3. Normal (0) is the value LTOcrZone sets by default.
    */
   private int intValue;
   private L_OcrTextStyle(int i) {
      intValue = i;
   }
   
   public int getValue() {
      return intValue;
   } 
}
