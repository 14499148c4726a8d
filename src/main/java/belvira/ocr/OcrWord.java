package belvira.ocr;

import belvira.LeadPoint;
import belvira.LeadRect;

/**
 * A recognized word: its text, its bounds, the indexes of its first and last characters in the
 * zone's character list, and the two ends of its actual baseline.
 */
public class OcrWord {
	private String _value = "";
	private LeadRect _bounds = LeadRect.getEmpty();
	private int _firstCharacterIndex;
	private int _lastCharacterIndex;
	private LeadPoint _actualBaseStartPoint = new LeadPoint();
	private LeadPoint _actualBaseEndPoint = new LeadPoint();

	/**
	 * An empty word with empty bounds.
	 */
	public OcrWord() {
	}

	/**
	 * Gets the text of the word.
	 */
	public String getValue() {
		return _value;
	}

	/**
	 * Sets the text of the word.
	 */
	public void setValue(String value) {
		_value = value;
	}

	/**
	 * Gets the bounds of the word, in pixels of the page.
	 */
	public LeadRect getBounds() {
		return _bounds;
	}

	/**
	 * Sets the bounds of the word.
	 */
	public void setBounds(LeadRect value) {
		_bounds = value;
	}

	/**
	 * Gets the index of the word's first character in its zone's characters.
	 */
	public int getFirstCharacterIndex() {
		return _firstCharacterIndex;
	}

	/**
	 * Sets the index of the word's first character.
	 */
	public void setFirstCharacterIndex(int value) {
		_firstCharacterIndex = value;
	}

	/**
	 * Gets the index of the word's last character in its zone's characters (inclusive).
	 */
	public int getLastCharacterIndex() {
		return _lastCharacterIndex;
	}

	/**
	 * Sets the index of the word's last character.
	 */
	public void setLastCharacterIndex(int value) {
		_lastCharacterIndex = value;
	}

	/**
	 * Gets the start of the word's actual baseline, which may differ from the left of its bounds.
	 */
	public LeadPoint getActualBaseStartPoint() {
		return _actualBaseStartPoint;
	}

	/**
	 * Sets the start of the word's actual baseline.
	 */
	public void setActualBaseStartPoint(LeadPoint value) {
		_actualBaseStartPoint = value;
	}

	/**
	 * Gets the end of the word's actual baseline, which may differ from the right of its bounds.
	 */
	public LeadPoint getActualBaseEndPoint() {
		return _actualBaseEndPoint;
	}

	/**
	 * Sets the end of the word's actual baseline.
	 */
	public void setActualBaseEndPoint(LeadPoint value) {
		_actualBaseEndPoint = value;
	}

	/**
	 * A copy that shares no rectangle or point with this word.
	 */
	@Override
	public OcrWord clone() {
		OcrWord word = new OcrWord();
		word._value = _value;
		word._bounds = _bounds.clone();
		word._firstCharacterIndex = _firstCharacterIndex;
		word._lastCharacterIndex = _lastCharacterIndex;
		word._actualBaseStartPoint = _actualBaseStartPoint.clone();
		word._actualBaseEndPoint = _actualBaseEndPoint.clone();
		return word;
	}
}
