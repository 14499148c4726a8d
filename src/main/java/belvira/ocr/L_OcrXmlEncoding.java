package belvira.ocr;

/** Predefined XML document encoding types. */
public enum L_OcrXmlEncoding {
   /** UTF-8 encoding. */
   L_OcrXmlEncoding_UTF8(0x00),
   /** UTF-16 encoding. */
   L_OcrXmlEncoding_UTF16(0x01);

   /**
    * UTF-8 is 0, the encoding LTOcrWriteXmlOptions sets by default.
    */
   private int intValue;
   private L_OcrXmlEncoding(int i) {
      intValue = i;
   }

   public int getValue() {
      return intValue;
   } 
}
