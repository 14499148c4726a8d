package belvira.ocr;

/**
 * PreprocessPageCommands takes L_OcrAutoPreprocessPageCommands bit flags, and JobErrorMode takes
 * Abort (0) or Continue (1).
 */
public class LTOcrAutoRecognizeManagerOptions {
	
	/** A bit-mapped value of the processing commands. */
	public int PreprocessPageCommands;
	
	/** The user defined callback that will receive trace messages */
	public long TraceCallback;
	
	/** A value indicating how to handle a job error. */
	public int JobErrorMode;
	
	/** Indicates if the manager should use threads to do the processing.*/
	public boolean UseThreads;

}
