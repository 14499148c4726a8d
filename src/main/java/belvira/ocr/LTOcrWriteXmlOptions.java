package belvira.ocr;

/**
   Contains advanced options for generating the XML document.
*/
public class LTOcrWriteXmlOptions {
   /**
   Specifies the document XML encoding.
   */
   public int _Encoding;

   /**
   Specifies whether the XML document is formatted (with new lines and indentation) or not.
   */
   public int _Formatted;
   /**
   Specifies the indent string that is used when formatting the document.
   */
   public String _Indent;

   /**
    * Defaults are UTF-8 encoding, formatting off (0) and an empty indent, so no new lines or
    * indentation are added.
    */
   public LTOcrWriteXmlOptions() {
      _Encoding = L_OcrXmlEncoding.L_OcrXmlEncoding_UTF8.getValue();
      _Formatted = 0;
      _Indent = "";
   }
}
