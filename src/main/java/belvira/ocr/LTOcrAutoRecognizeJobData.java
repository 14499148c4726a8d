package belvira.ocr;

/**
 * The data of an auto-recognize job
 */
public class LTOcrAutoRecognizeJobData {
	/** The first page number to process */
	public int FirstPageNumber;

	/** The last page number to process */
	public int LastPageNumber;

	/** The full name of the image file. */
	public String ImageFileName;
	
	/** The full name of the document file. */
	public String DocumentFileName;
	
	/** The full name of the zone file. */
	public String ZonesFileName;
	
	/** The format of the document file. */
	public int Format;

	/** The optional user defined name of the job. May be used when using the TraceCallback to display debug information */
	public String JobName;
}
