package belvira.ocr;

/**
 * Options of OcrPage.saveXml.
 */
public class OcrWriteXmlOptions {
	private L_OcrXmlEncoding _encoding = L_OcrXmlEncoding.L_OcrXmlEncoding_UTF8;
	private boolean _formatted;
	private String _indent = "  ";

	/**
	 * UTF-8, not formatted.
	 */
	public OcrWriteXmlOptions() {
	}

	/**
	 * Gets the encoding of the XML.
	 */
	public L_OcrXmlEncoding getEncoding() {
		return _encoding;
	}

	/**
	 * Gets whether the XML is written with new lines and indentation.
	 */
	public boolean isFormatted() {
		return _formatted;
	}

	/**
	 * Gets the indentation of formatted XML.
	 */
	public String getIndent() {
		return _indent;
	}
}
