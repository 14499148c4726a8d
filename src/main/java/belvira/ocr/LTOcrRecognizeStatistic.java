package belvira.ocr;

/**
 * All counters start at zero and are plain ints with no bounds checks.
 */
public class LTOcrRecognizeStatistic {

	/** The number of characters that were recognized. */
	public int _RecognizedCharacters = 0;
	
	/** The number of words that were recognized. */
	public int _RecognizedWords = 0;
	
	/** The number of characters that were rejected during the recognition process.*/
	public int _RejectedCharacters = 0;
}
