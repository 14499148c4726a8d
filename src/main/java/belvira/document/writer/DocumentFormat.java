package belvira.document.writer;

import java.util.HashMap;

import zenvitec.DOCWRTFORMAT;

/**
 * The formats of the documents the document writer creates. Each constant wraps its native format.
 */
public enum DocumentFormat {
	/** A format handled by the user */
	USER(DOCWRTFORMAT.DOCUMENTFORMAT_USER),

	/** LEAD Temporary Document */
	LTD(DOCWRTFORMAT.DOCUMENTFORMAT_LTD),

	/** Adobe Portable Document Format */
	PDF(DOCWRTFORMAT.DOCUMENTFORMAT_PDF),

	/** Microsoft Word (97-2003) */
	DOC(DOCWRTFORMAT.DOCUMENTFORMAT_DOC),

	/** Rich Text Format */
	RTF(DOCWRTFORMAT.DOCUMENTFORMAT_RTF),

	/** Hyper Text Markup Language */
	HTML(DOCWRTFORMAT.DOCUMENTFORMAT_HTM),

	/** Text */
	TEXT(DOCWRTFORMAT.DOCUMENTFORMAT_TXT),

	/** Windows Enhanced Metafile */
	EMF(DOCWRTFORMAT.DOCUMENTFORMAT_EMF),

	/** Microsoft Open XML Paper Specification */
	XPS(DOCWRTFORMAT.DOCUMENTFORMAT_XPS),

	/** Microsoft Word */
	DOCX(DOCWRTFORMAT.DOCUMENTFORMAT_DOCX),

	/** Microsoft Excel (97-2003) */
	XLS(DOCWRTFORMAT.DOCUMENTFORMAT_XLS),

	/** Electronic Publication e-book */
	PUB(DOCWRTFORMAT.DOCUMENTFORMAT_EPUB),

	/** Mobipocket */
	MOB(DOCWRTFORMAT.DOCUMENTFORMAT_MOBI),

	/** Scalable Vector Graphics */
	SVG(DOCWRTFORMAT.DOCUMENTFORMAT_SVG),

	/** Analyzed Layout and Text Object */
	ALTO_XML(DOCWRTFORMAT.DOCUMENTFORMAT_ALTOXML);

	/** Creates a value */
	private DocumentFormat(DOCWRTFORMAT value) {
		// The constants are built before other static code runs, so the map is created on first
		// use here; a field initializer would run later and replace it.
		_value = value;
		getMappings().put(value.swigValue(), this);
	}

	/**
	 * Stores a mapping between the native values and the enumeration values
	 */
	private static HashMap<Integer, DocumentFormat> mappings;

	private static HashMap<Integer, DocumentFormat> getMappings() {
		if (mappings == null) {
			synchronized (DocumentFormat.class) {
				if (mappings == null)
					mappings = new HashMap<Integer, DocumentFormat>();
			}
		}
		return mappings;
	}

	/**
	 * The native format
	 */
	private DOCWRTFORMAT _value;

	/**
	 * Gets the native format value
	 * @return The integer value of the native format
	 */
	public int value() {
		return _value.swigValue();
	}

	/**
	 * Gets the format from its native value
	 * @param value The integer value of the native format
	 * @return The format, or null when no format has the value
	 */
	public static DocumentFormat forValue(int value) {
		return getMappings().get(value);
	}
}
