package belvira.ocr;

/**
 * Each default comes from the matching enum's getValue(). The four _Bounds_ fields hold the edges
 * separately.
 */
public class LTOcrCharacter {
	
	/** The code of this character. */
	public int _Code = 0;
	
	/** The OCR character code value with the second highest confidence rating.*/
	public int _GuessCode1 = 0;
	
	/** The OCR character code value with the third highest confidence rating.*/
	public int _GuessCode2 = 0;
	
	/**The OCR confidence rating of this character.*/
	public int _Confidence = 0;
	
	/** Indicates if OCR considers this character part of a word that is correct.*/
	public boolean _WordIsCertain = false;
	
	/**The position of this character within the page segment.*/
	public int _Bounds_left = 0, _Bounds_top = 0, _Bounds_right = 0, _Bounds_bottom = 0;
	
	/**The vertical position of the special mark of a character inside a line in percentage.*/
	public int _Base = 0;
	
	/** The character position within the document. */
	public int _Positions = L_OcrCharacterPositions.L_OcrCharacterPositions_None.getValue();
	
	/** The index of the cell the character is in (table only). */
	public int _CellIndex = 0;
	
	/** Number of character leading spaces. */
	public int _LeadingSpaces = 0;
	
	/** OCR leading spaces confidence rating.*/
	public int _LeadingSpacesConfidence = 0;
	
	/** The size of the font to output this character. */
	public float _FontSize = 0;
	
	/** The font style of this character.*/
	public int _FontStyles = L_OcrCharacterFontStyles.L_OcrCharacterFontStyles_Regular.getValue();
	
	/** The color of this character. */
	public int _Color = 0;
	
	/** The OCR language value for this character.*/
	public int _Language = L_OcrLanguage.L_OcrLanguage_None.getValue();
	
	/** The rotation angle of this character.*/
	public int _RotationAngle = 0;
	
	/**OCR engine internal data.*/
	public byte[] _EngineData = new byte[16];
	
	/**
	 * The actual baseline of this character.
	 */
	public int _ActualBase = 0;
	
	/** The color of the background */
	public int _BackgroundColor = 0;
	
	// internal values
	public int _GuessConfidence1 = 0;
	/**
	 * _EngineData (16 bytes) and _ReservedArray (16 ints) are allocated at their full size up
	 * front, so neither is ever null on a new instance. Code that fills them should assume exactly
	 * 16 entries.
	 */
	public int _GuessConfidence2 = 0;
	
	/** Reserved array. */
	public int[] _ReservedArray = new int[16];
}
