package belvira.ocr;

/**
   Enumeration of the methods used to recognize OMR forms with/without frames.
*/
public enum L_OcrOMRFrameDetectionMethod {
   /** Automatically detects whether the form is drawn with or without frames */
   Auto(0x00),
   /** Specifies that the form is drawn without frames */
   WithoutFrame(0x01),
   /** Specifies that the form is drawn with frames */
   WithFrame(0x02),
   /** Indicates the last element. */
   Last(0x02);
   

   /**
    * Last repeats WithFrame's 2 as the end of the 0 to 2 range. Auto (0) leaves it to detection to
    * decide about frames.
    */
   private int intValue;
   private L_OcrOMRFrameDetectionMethod(int i) {
      intValue = i;
   }

   public int getValue() {
      return intValue;
   } 
}
