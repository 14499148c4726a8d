package belvira.ocr;

/**
 * The callback is held as an int value, not a Java object. Both fields start at 0.
 */
public class LTOcrProgressCallback {
	/**Callback function pointer. */
	public int callback = 0;
	
	/**User defined data. */
	public int userData = 0;
}
