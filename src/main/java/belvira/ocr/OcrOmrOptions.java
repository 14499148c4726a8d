package belvira.ocr;

/**
 * Represents the collection of options used for OMR zones
 */
public class OcrOmrOptions {

	private OcrZoneManager _owner;
	
	private OcrOmrOptions()
	{
	}
	
	/**
	 * Reads the current OMR options into the given LTOcrOMROptions structure
	 * @param ocrOMROptions	The LTOcrOMROptions to be filled
		
	 */
	private void getOptions(LTOcrOMROptions ocrOMROptions)
	{
		ExceptionHelper.check(Ltocr.OcrZoneManagerGetOMROptions( _owner.getOcrZoneManagerHandle(), ocrOMROptions));
	}
	
	/**
	 * Sets the LTOcrOMROptions into O.M.R.
	 * @param ocrOMROptions	The LTOcrOMROptions structure to be used; for possible values see LTOcrOMROptions
		
	 */
	private void setOptions(LTOcrOMROptions ocrOMROptions)
	{
		ExceptionHelper.check(Ltocr.OcrZoneManagerSetOMROptions( _owner.getOcrZoneManagerHandle(), ocrOMROptions));
	}
	
	/**
	 * Gets or sets the method used to detect OMR frames
	 */
	public OcrOmrFrameDetectionMethod getFrameDetectionMethod()
	{
		// Each getter reads the whole option structure from the native zone manager again; nothing
		// is cached.
		_owner.checkIfOk();

		LTOcrOMROptions o = new LTOcrOMROptions();
		getOptions(o);
		return OcrOmrFrameDetectionMethod.forValue(o._FrameDetectionMethod);
	}
	
	/**
	 * Gets or sets the Sensitivity for OMR Zone
	 */	
	public OcrOmrSensitivity getSensitivity()
	{
		_owner.checkIfOk();

		LTOcrOMROptions o = new LTOcrOMROptions();
		getOptions(o);
		return OcrOmrSensitivity.forValue(o._Sensitivity);
	}
	
	/**
	 * Gets or sets the OMR Zone State Recognition Character
	 */	
	public char getStateRecognitionCharacter(OcrOmrZoneState state)
	{
		_owner.checkIfOk();

		LTOcrOMROptions o = new LTOcrOMROptions();
		getOptions(o);
		// state.getValue() indexes the character array directly, so it must lie within the array.
		return o._StateRecognitionCharacters[state.getValue()];
	}
		
	public void setFrameDetectionMethod(OcrOmrFrameDetectionMethod value)
	{
		_owner.checkIfOk();

		LTOcrOMROptions o = new LTOcrOMROptions();
		// Read-modify-write: the full structure is read first, so setting one field keeps the
		// others unchanged.
		getOptions(o);
		o._FrameDetectionMethod = value.getValue();
		setOptions(o);		
	}	
	
	public void setSensitivity(OcrOmrSensitivity value)
	{
		_owner.checkIfOk();

		LTOcrOMROptions o = new LTOcrOMROptions();
		getOptions(o);					
		o._Sensitivity = value.getValue();
		setOptions(o);			
	}
	
	public void setStateRecognitionCharacter(OcrOmrZoneState state, char value)
	{
		_owner.checkIfOk();

		LTOcrOMROptions o = new LTOcrOMROptions();
		getOptions(o);
		o._StateRecognitionCharacters[state.getValue()] = value;
		setOptions(o);			
	}	
	
	/**
	 * The owner supplies both the native handle and the started-engine check.
	 */
	public OcrOmrOptions(OcrZoneManager ocrZoneManager)
	{
		_owner = ocrZoneManager;
	}
}
