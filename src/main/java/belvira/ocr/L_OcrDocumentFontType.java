package belvira.ocr;

/** Predefined styles of document recognition.*/
public enum L_OcrDocumentFontType {
   /** Proportional Serif */
   ProportionalSerif(0x00),
   /** Proportional Sans Serif */
   ProportionalSansSerif(0x01),
   /** Fixed Serif */
   FixedSerif(0x02),
   /** Fixed Sans Serif */
   FixedSansSerif(0x03),
   /** Intelligent character recognition */
   ICR(0x04),
   /** Magnetic Ink Character Recognition */
   MICR(0x05),
   /** Indicates the last element in the enumeration */
   Last(0x05);
   /**
    * Values run from 0 to 5. Last repeats MICR's 5 as the upper bound and is not a separate font
    * type.
    */
   private int intValue;
   private L_OcrDocumentFontType(int i) {
      intValue = i;
   }
   
   public int getValue() {
      return intValue;
   }
}
