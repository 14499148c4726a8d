package belvira.ocr;

/** Predefined <b>AutoPreprocessPage</b> commands */
public enum L_OcrAutoPreprocessPageCommands {
   /** No command */
   None(0x00),
   /** Deskew the image */
   Deskew(0x01),
   /** Rotate the image */
   Rotate(0x02),
   /** Invert the image */
   Invert(0x04),
   /** Represents (Deskew, Rotate, and Invert) */
   All(0xFF);

   /**
    * Values are bit flags. All is 0xFF, a superset of Deskew | Rotate | Invert (0x07).
    */
   private int intValue;
   private L_OcrAutoPreprocessPageCommands(int i) {
    intValue = i;
   }

  public int getValue() {
    return intValue;
  }
}
