package belvira.ocr;

/** Types of page bitmaps to retrieve/assign its data. */
public enum L_OcrPageBitmapType {
   /** The original bitmap of the page. */
   Original(0x00),
   /** The processed bitmap of the page. */
   Processing(0x01);
   /**
    * getValue gives 0 for the original page bitmap and 1 for the processed one.
    */
   private int intValue;
   private L_OcrPageBitmapType(int i) {
      intValue = i;
   }
   
   public int getValue() {
      return intValue;
   }
}
