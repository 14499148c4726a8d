package belvira.ocr;

/**
 * Holds two state characters, both '\0' until set. The defaults are Auto detection and Highest
 * sensitivity.
 */
public class LTOcrOMROptions {
	/**The frame detection method for recognizing OMR fields with frames or without frames*/
	public int _FrameDetectionMethod = L_OcrOMRFrameDetectionMethod.Auto.getValue();
	
	/**The sensitivity of the OMR recognition.*/
	public int _Sensitivity = L_OcrOMRSensitivity.L_OcrOMRSensitivity_Highest.getValue();
	
	/**The characters used to represent the OMR states */
	public char[] _StateRecognitionCharacters = new char[2];
}
