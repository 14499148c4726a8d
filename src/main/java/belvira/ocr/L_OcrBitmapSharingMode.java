package belvira.ocr;

/**
Property bitmap sharing mode
*/
public enum L_OcrBitmapSharingMode {
   /** The page bitmap should not be freed once all documents using the page have been freed. */
   None(0x00),
   /** The page bitmap can be freed automatically once all documents using the page have been freed. */ 
   AutoFree(0x01);
   /**
    * getValue gives 0 for None and 1 for AutoFree.
    */
   private int intValue;   
   private L_OcrBitmapSharingMode(int val) {
      intValue = val;
   }
   
   public int getValue() {
      return intValue;
   }
}
