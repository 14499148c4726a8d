package belvira.ocr;

/**
* Engine identifier: the engine type determines the capabilities and behavior of the engine.
*/
public enum L_OcrEngineType {
   /** LEAD character engine. */
   L_OcrEngineType_LEAD(0x0000);
   
   /**
    * Only one engine type is defined, and its value is 0.
    */
   private int intValue;
   private L_OcrEngineType(int i) {
      intValue = i;
   }
   
   public int getValue() {
      return intValue;
   }

}
