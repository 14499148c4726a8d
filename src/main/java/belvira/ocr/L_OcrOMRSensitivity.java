package belvira.ocr;

/** Predefined OMR sensitivity types */
public enum L_OcrOMRSensitivity {
   /** Most sensitive. */
   L_OcrOMRSensitivity_Highest(0),
   /** Sensitive */
   L_OcrOMRSensitivity_High(1),
   /** Moderately sensitive. */
   L_OcrOMRSensitivity_Low(2),
   /** Least sensitive. */
   L_OcrOMRSensitivity_Lowest(3),
   /** Indicates the last supported type */
   L_OcrOMRSensitivity_Last(3);
   
   /**
    * Lower values mean higher sensitivity: 0 is Highest and 3 is Lowest. Last repeats 3 as the
    * upper bound.
    */
   private int intValue;
   private L_OcrOMRSensitivity(int i) {
      intValue = i;
   }
   
   public int getValue() {
      return intValue;
   }
}
