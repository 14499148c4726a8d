package belvira.ocr;

/**
Options used to get the runtime files
*/
public enum L_OcrRuntimeFileMode {
   /** Return only the name of the files available. */
   Exists(0x00),
   /** Return fully qualified file names. */
   Open(0x01),
   /** Close all opened runtime files. */
   Close(0x02);
   /**
    * These are sequential values 0 to 2, not bit flags.
    */
   private int intValue;
   private L_OcrRuntimeFileMode(int i) {
      intValue = i;
   }
   public int getValue() {
      return intValue;
   }
}
