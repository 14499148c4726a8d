package belvira.ocr;

import belvira.LeadRect;
import belvira.RasterColor;

/**
 * A recognized character with its bounds, confidence, guesses, position flags and font.
 */
public class OcrCharacter {
	private char _code;
	private char _guessCode2;
	private char _guessCode3;
	private int _confidence;
	private int _guessConfidence1;
	private int _guessConfidence2;
	private boolean _wordIsCertain;
	private LeadRect _bounds = LeadRect.getEmpty();
	private int _position;
	private int _base;
	private int _actualBase;
	private int _cellIndex;
	private int _leadingSpaces;
	private int _leadingSpacesConfidence;
	private float _fontSize;
	private int _fontStyle;
	private RasterColor _color = new RasterColor();
	private RasterColor _backgroundColor = new RasterColor();
	private String _language1;
	private String _language2;
	private int _rotationAngle;

	/**
	 * A blank character with empty bounds and black colors.
	 */
	public OcrCharacter() {
	}

	/**
	 * Gets the recognized character.
	 */
	public char getCode() {
		return _code;
	}

	/**
	 * Sets the recognized character.
	 */
	public void setCode(char value) {
		_code = value;
	}

	/**
	 * Gets the character with the second highest confidence.
	 */
	public char getGuessCode2() {
		return _guessCode2;
	}

	/**
	 * Sets the character with the second highest confidence.
	 */
	public void setGuessCode2(char value) {
		_guessCode2 = value;
	}

	/**
	 * Gets the character with the third highest confidence.
	 */
	public char getGuessCode3() {
		return _guessCode3;
	}

	/**
	 * Sets the character with the third highest confidence.
	 */
	public void setGuessCode3(char value) {
		_guessCode3 = value;
	}

	/**
	 * Gets the confidence of the character, 0 to 100.
	 */
	public int getConfidence() {
		return _confidence;
	}

	/**
	 * Sets the confidence of the character, 0 to 100.
	 */
	public void setConfidence(int value) {
		_confidence = value;
	}

	/**
	 * Gets the confidence of the second guess.
	 */
	public int getGuessConfidence1() {
		return _guessConfidence1;
	}

	/**
	 * Sets the confidence of the second guess.
	 */
	public void setGuessConfidence1(int value) {
		_guessConfidence1 = value;
	}

	/**
	 * Gets the confidence of the third guess.
	 */
	public int getGuessConfidence2() {
		return _guessConfidence2;
	}

	/**
	 * Sets the confidence of the third guess.
	 */
	public void setGuessConfidence2(int value) {
		_guessConfidence2 = value;
	}

	/**
	 * Gets whether the word of this character is considered correct.
	 */
	public boolean getWordIsCertain() {
		return _wordIsCertain;
	}

	/**
	 * Sets whether the word of this character is considered correct.
	 */
	public void setWordIsCertain(boolean value) {
		_wordIsCertain = value;
	}

	/**
	 * Gets the bounds of the character, in pixels of the page.
	 */
	public LeadRect getBounds() {
		return _bounds;
	}

	/**
	 * Sets the bounds of the character, in pixels of the page.
	 */
	public void setBounds(LeadRect value) {
		_bounds = value;
	}

	/**
	 * Gets the OcrCharacterPosition flags: end of word, end of line...
	 */
	public int getPosition() {
		return _position;
	}

	/**
	 * Sets the OcrCharacterPosition flags: end of word, end of line...
	 */
	public void setPosition(int value) {
		_position = value;
	}

	/**
	 * Gets the vertical position of the baseline inside the line, in percent.
	 */
	public int getBase() {
		return _base;
	}

	/**
	 * Sets the vertical position of the baseline inside the line, in percent.
	 */
	public void setBase(int value) {
		_base = value;
	}

	/**
	 * Gets the y coordinate of the character's actual baseline.
	 */
	public int getActualBase() {
		return _actualBase;
	}

	/**
	 * Sets the y coordinate of the character's actual baseline.
	 */
	public void setActualBase(int value) {
		_actualBase = value;
	}

	/**
	 * Gets the index of the table cell of the character.
	 */
	public int getCellIndex() {
		return _cellIndex;
	}

	/**
	 * Sets the index of the table cell of the character.
	 */
	public void setCellIndex(int value) {
		_cellIndex = value;
	}

	/**
	 * Gets the number of spaces before the character.
	 */
	public int getLeadingSpaces() {
		return _leadingSpaces;
	}

	/**
	 * Sets the number of spaces before the character.
	 */
	public void setLeadingSpaces(int value) {
		_leadingSpaces = value;
	}

	/**
	 * Gets the confidence of the leading spaces.
	 */
	public int getLeadingSpacesConfidence() {
		return _leadingSpacesConfidence;
	}

	/**
	 * Sets the confidence of the leading spaces.
	 */
	public void setLeadingSpacesConfidence(int value) {
		_leadingSpacesConfidence = value;
	}

	/**
	 * Gets the font size in points.
	 */
	public float getFontSize() {
		return _fontSize;
	}

	/**
	 * Sets the font size in points.
	 */
	public void setFontSize(float value) {
		_fontSize = value;
	}

	/**
	 * Gets the OcrCharacterFontStyle flags.
	 */
	public int getFontStyle() {
		return _fontStyle;
	}

	/**
	 * Sets the OcrCharacterFontStyle flags.
	 */
	public void setFontStyle(int value) {
		_fontStyle = value;
	}

	/**
	 * Gets the color of the character.
	 */
	public RasterColor getColor() {
		return _color;
	}

	/**
	 * Sets the color of the character.
	 */
	public void setColor(RasterColor value) {
		_color = value;
	}

	/**
	 * Gets the color behind the character.
	 */
	public RasterColor getBackgroundColor() {
		return _backgroundColor;
	}

	/**
	 * Sets the color behind the character.
	 */
	public void setBackgroundColor(RasterColor value) {
		_backgroundColor = value;
	}

	/**
	 * Gets the name of the character's language.
	 */
	public String getLanguage1() {
		return _language1;
	}

	/**
	 * Sets the name of the character's language.
	 */
	public void setLanguage1(String value) {
		_language1 = value;
	}

	/**
	 * Sets the name of the character's second language.
	 */
	public void setLanguage2(String value) {
		_language2 = value;
	}

	/**
	 * Gets the rotation angle of the character.
	 */
	public int getRotationAngle() {
		return _rotationAngle;
	}

	/**
	 * Sets the rotation angle of the character.
	 */
	public void setRotationAngle(int value) {
		_rotationAngle = value;
	}

	/**
	 * A copy that shares no rectangle or color with this character.
	 */
	@Override
	public OcrCharacter clone() {
		OcrCharacter character = new OcrCharacter();
		character._code = _code;
		character._guessCode2 = _guessCode2;
		character._guessCode3 = _guessCode3;
		character._confidence = _confidence;
		character._guessConfidence1 = _guessConfidence1;
		character._guessConfidence2 = _guessConfidence2;
		character._wordIsCertain = _wordIsCertain;
		character._bounds = _bounds.clone();
		character._position = _position;
		character._base = _base;
		character._actualBase = _actualBase;
		character._cellIndex = _cellIndex;
		character._leadingSpaces = _leadingSpaces;
		character._leadingSpacesConfidence = _leadingSpacesConfidence;
		character._fontSize = _fontSize;
		character._fontStyle = _fontStyle;
		character._color = _color.clone();
		character._backgroundColor = _backgroundColor.clone();
		character._language1 = _language1;
		character._language2 = _language2;
		character._rotationAngle = _rotationAngle;
		return character;
	}
}
