package belvira.ocr;

/**
 * Counts and timings of the last recognition.
 */
public class OcrStatistic {
	private int _recognizedCharacters;
	private int _recognizedWords;
	private int _rejectedCharacters;
	private int _correctedWords;
	private long _recognitionTime;
	private long _readingTime;
	private long _imagePreprocessingTime;
	private long _decompositionTime;

	/**
	 * All counts and timings 0.
	 */
	public OcrStatistic() {
	}

	/**
	 * Sets the number of recognized characters.
	 */
	public void setRecognizedCharacters(int value) {
		_recognizedCharacters = value;
	}

	/**
	 * Sets the number of recognized words.
	 */
	public void setRecognizedWords(int value) {
		_recognizedWords = value;
	}

	/**
	 * Sets the number of rejected characters.
	 */
	public void setRejectedCharacters(int value) {
		_rejectedCharacters = value;
	}

	/**
	 * Sets the number of words the spell checker corrected.
	 */
	public void setCorrectedWords(int value) {
		_correctedWords = value;
	}

	/**
	 * Sets the time spent recognizing, in milliseconds.
	 */
	public void setRecognitionTime(long value) {
		_recognitionTime = value;
	}

	/**
	 * Sets the time spent reading the image, in milliseconds.
	 */
	public void setReadingTime(long value) {
		_readingTime = value;
	}

	/**
	 * Sets the time spent preprocessing, in milliseconds.
	 */
	public void setImagePreprocessingTime(long value) {
		_imagePreprocessingTime = value;
	}

	/**
	 * Sets the time spent finding zones, in milliseconds.
	 */
	public void setDecompositionTime(long value) {
		_decompositionTime = value;
	}
}
