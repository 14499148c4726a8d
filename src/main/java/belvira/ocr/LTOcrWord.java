package belvira.ocr;

/**
 * Bounds are stored as four separate edges. The _ActualBase* points can differ from those edges,
 * so one cannot be derived from the other. The character indexes name the first and last
 * characters of the word.
 */
public class LTOcrWord {
	
	/**The value of the word */
	public String _Value = "";
	
	/**The position of this word within the page segment. */
	public int _Bounds_left = 0, _Bounds_top = 0, _Bounds_right = 0, _Bounds_bottom = 0;
	
	/**The index of the first character in the word */
	public int _FirstCharacterIndex = 0;
	
	/**The index of the last character in the word */
	public int _LastCharacterIndex = 0;
	
	/**The actual X coordinate of the start of the baseline, this value could be different from BOUNDS.LEFT value */
	public int _ActualBaseStartPoint_x = 0;
	
	/**The actual Y coordinate of the start of the baseline, this value could be different from BOUNDS.TOP value */
	public int _ActualBaseStartPoint_y = 0;
	
	/**The actual X coordinate of the end of the baseline, this value could be different from BOUNDS.RIGHT value */
	public int _ActualBaseEndPoint_x = 0;
	
	/**The actual Y coordinate of the end of the baseline, this value could be different from BOUNDS.BOTTOM value */
	public int _ActualBaseEndPoint_y = 0;
}
