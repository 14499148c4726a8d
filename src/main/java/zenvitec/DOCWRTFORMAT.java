/*
 * Lists output document formats as constant objects that pair a name with an int, for passing to
 * and from native code. USER, LTD and PDF read their numbers through zenvitecJNI, and every later
 * constant takes the previous number plus one. So DOC follows PDF directly and ALTOXML ends twelve
 * past PDF. swigToEnum turns a native int back into its constant, and toString gives the
 * constant's name.
 */
package zenvitec;

public final class DOCWRTFORMAT {
	public final static DOCWRTFORMAT DOCUMENTFORMAT_USER = new DOCWRTFORMAT("DOCUMENTFORMAT_USER", zenvitecJNI.DOCUMENTFORMAT_USER_get());

	public final static DOCWRTFORMAT DOCUMENTFORMAT_LTD = new DOCWRTFORMAT("DOCUMENTFORMAT_LTD", zenvitecJNI.DOCUMENTFORMAT_LTD_get());

	public final static DOCWRTFORMAT DOCUMENTFORMAT_PDF = new DOCWRTFORMAT("DOCUMENTFORMAT_PDF", zenvitecJNI.DOCUMENTFORMAT_PDF_get());

	public final static DOCWRTFORMAT DOCUMENTFORMAT_DOC = new DOCWRTFORMAT("DOCUMENTFORMAT_DOC");

	public final static DOCWRTFORMAT DOCUMENTFORMAT_RTF = new DOCWRTFORMAT("DOCUMENTFORMAT_RTF");

	public final static DOCWRTFORMAT DOCUMENTFORMAT_HTM = new DOCWRTFORMAT("DOCUMENTFORMAT_HTM");

	public final static DOCWRTFORMAT DOCUMENTFORMAT_TXT = new DOCWRTFORMAT("DOCUMENTFORMAT_TXT");

	public final static DOCWRTFORMAT DOCUMENTFORMAT_EMF = new DOCWRTFORMAT("DOCUMENTFORMAT_EMF");

	public final static DOCWRTFORMAT DOCUMENTFORMAT_XPS = new DOCWRTFORMAT("DOCUMENTFORMAT_XPS");

	public final static DOCWRTFORMAT DOCUMENTFORMAT_DOCX = new DOCWRTFORMAT("DOCUMENTFORMAT_DOCX");

	public final static DOCWRTFORMAT DOCUMENTFORMAT_XLS = new DOCWRTFORMAT("DOCUMENTFORMAT_XLS");

	public final static DOCWRTFORMAT DOCUMENTFORMAT_EPUB = new DOCWRTFORMAT("DOCUMENTFORMAT_EPUB");

	public final static DOCWRTFORMAT DOCUMENTFORMAT_MOBI = new DOCWRTFORMAT("DOCUMENTFORMAT_MOBI");

	public final static DOCWRTFORMAT DOCUMENTFORMAT_SVG = new DOCWRTFORMAT("DOCUMENTFORMAT_SVG");

	public final static DOCWRTFORMAT DOCUMENTFORMAT_ALTOXML = new DOCWRTFORMAT("DOCUMENTFORMAT_ALTOXML");

	public final int swigValue() {
		return swigValue;
	}

	public String toString() {
		return swigName;
	}

	/**
	 * The fast path works only when an int equals its array index. For example, if the values were
	 * 0 through 14, swigToEnum(5) would return swigValues[5] at once. Otherwise the method scans
	 * all fifteen entries, and negative or unmatched values fall through to the throw.
	 */
	public static DOCWRTFORMAT swigToEnum(int swigValue) {
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (int i = 0; i < swigValues.length; i++)
			if (swigValues[i].swigValue == swigValue)
				return swigValues[i];
		throw new IllegalArgumentException("No enum " + DOCWRTFORMAT.class + " with value " + swigValue);
	}

	private DOCWRTFORMAT(String swigName) {
		this.swigName = swigName;
		swigValue = swigNext++;
	}

	/**
	 * Moves swigNext past the native value, which is what lets the following name-only
	 * constructors continue the numbering.
	 */
	private DOCWRTFORMAT(String swigName, int swigValue) {
		this.swigName = swigName;
		this.swigValue = swigValue;
		swigNext = swigValue + 1;
	}

	/**
	 * Copies another constant's number to make an alias, then resumes counting after it.
	 */
	private DOCWRTFORMAT(String swigName, DOCWRTFORMAT swigEnum) {
		this.swigName = swigName;
		this.swigValue = swigEnum.swigValue;
		swigNext = this.swigValue + 1;
	}

	private static DOCWRTFORMAT[] swigValues = { DOCUMENTFORMAT_USER, DOCUMENTFORMAT_LTD, DOCUMENTFORMAT_PDF, DOCUMENTFORMAT_DOC, DOCUMENTFORMAT_RTF, DOCUMENTFORMAT_HTM, DOCUMENTFORMAT_TXT, DOCUMENTFORMAT_EMF, DOCUMENTFORMAT_XPS, DOCUMENTFORMAT_DOCX, DOCUMENTFORMAT_XLS, DOCUMENTFORMAT_EPUB, DOCUMENTFORMAT_MOBI, DOCUMENTFORMAT_SVG, DOCUMENTFORMAT_ALTOXML };
	/**
	 * Because this is a field initializer, it executes after all the constants exist and only
	 * resets the counter to 0; their numbers stay as assigned.
	 */
	private static int swigNext = 0;
	private final int swigValue;
	private final String swigName;
}
