package belvira.ocr;

/** Predefined OCR operations. */
public enum L_OcrProgressOperation {
   /** Load image */
   LoadImage(0x00),
   /** Save image */
   SaveImage(0x01),
   /** Pre-process the image */
   PreprocessImage(0x02),
   /** Analyze and detect automatic zones */
   AutoZone(0x03),
   /** Recognize text */
   Recognize(0x04),
   /** Prepare for document saving */
   SaveDocumentPrepare(0x05),
   /** Save document */
   SaveDocument(0x06),
   /** Convert image while saving document */
   SaveDocumentConvertImage(0x07),
   /** Format document text for saving */
   Formatting(0x08),
   /** OMR processing */
   RecognizeOMR(0x09),
   /** Indicates the last operation */
   Last(0x09);
   
   /**
    * Operations are numbered 0 to 9. Last shares 9 with RecognizeOMR, so it marks the range end
    * and is not a distinct value.
    */
   private int intValue;
   private L_OcrProgressOperation (int i) {
      intValue = i;
   }
   
   public int getValue() {
      return intValue;
   } 
}
