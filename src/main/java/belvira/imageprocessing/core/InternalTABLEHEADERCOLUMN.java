package belvira.imageprocessing.core;

import belvira.LeadRect;

/**
 * Layout measures for one table header column. Each ratio is relative to the table or column size,
 * as noted on its field.
 */
public class InternalTABLEHEADERCOLUMN {
	// A frame around the word in the column, null frame (Frame = _bounds) means that
	// the column is empty
	public LeadRect _bounds = LeadRect.getEmpty();
	// A frame around each word in the column
	public LeadRect[] _wordsBounds = null;
	// Number of words in the column
	public int _nWordsCount = 0;

	// Column width ratio to the original document image table width
	public double _dWidthRatioToOriginal = 0.0;
	// Column height ratio to the original document image table height
	public double _dHeightRatioToOriginal = 0.0;
	// >0 means padded, <0 means distance
	public double _dNextColumnRatio = 0.0;
	// >0 means padded, <0 means distance
	public double _dPrevColumnRatio = 0.0;
	// Distance between column top-most word top to the column top border ratio to the
	// column height
	public double _dTopWordRatio = 0.0;
	// Distance between column left-most word left to the column left border ratio to
	// the column width
	public double _dLeftWordRatio = 0.0;
	// Distance between column left-most word bottom to the column bottom border ratio
	// to the column height
	public double _dBottomWordRatio = 0.0;
	// Distance between column left-most word right to the column right border ratio to
	// the column width
	public double _dRightWordRatio = 0.0;

	// If the column contains noisy words
	public boolean _bIsNoisy = false;
	// If the column contains words in capital letters
	public boolean _bIsCapitalLetterWords = false;
	// If _bounds was estimated
	public boolean _bEstimatedBounds = false;
	// If verticals lines was detected for this column
	public boolean _bVerticalLinesDetected = false;

	/**
	 * Returns null for any index outside 0 to _nWordsCount - 1. Within range it returns the stored
	 * rectangle itself, not a copy.
	 */
	public LeadRect getWordBounds(int nIndex) {
		
		
		if(nIndex < 0 || nIndex >= _nWordsCount) {
			return null;
		}
		
		return _wordsBounds[nIndex];
	}

	/**
	 * A count of zero or less sets the count but keeps the old array, so getWordBounds then
	 * returns null for every index.
	 */
	public void initWordsBounds(int nCount) {		
		_nWordsCount = nCount;
		if (nCount > 0) {
			_wordsBounds = new LeadRect[nCount];
			// Each slot gets its own rectangle so entries can be filled separately.
			for (int index = 0; index < _nWordsCount; index++) {
				_wordsBounds[index] = new LeadRect();
			}
		}
	}

}
