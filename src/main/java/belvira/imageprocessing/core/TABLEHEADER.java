/*
 * Holds a table header's bounding rectangle, its columns, its line and word rectangles and some
 * layout numbers, with each array paired with a count field. initTableHeader sizes and fills the
 * arrays from the counts it is given. The index getters then check each index against those counts
 * and return null when it falls outside the range.
 */
package belvira.imageprocessing.core;

import belvira.LeadRect;

//////////////////////////////////////////////////////////////////////////////////
/// _bounds               The bounding rectangle of the table header.
/// _tableColumns         An array containing each column of the table header.
/// _linesBounds          An array containing each line's bounds of the table header.
/// _bSingleLineHeader    Whether the table header is a single line table header.
/// _bInverted            Whether the table header is inverted.
///
//////////////////////////////////////////////////////////////////////////////////
public class TABLEHEADER {
	public LeadRect _bounds;
    public InternalTABLEHEADERCOLUMN[] _tableColumns;
    /**
     * This is the number of usable entries in _tableColumns; the getters check indexes against
     * this count and not against the array length, so the two must agree.
     */
    public int _nTableColumnsCount;
    public LeadRect[] _linesBounds;
    public int _nLinesCount;
    public LeadRect[] _wordsBounds;
    public int _nWordsCount;
    public boolean _bSingleLineHeader;
    public boolean _bInverted;
    public int _nTextAlignment;
    public int _nUpperHorizontalLine;
    public int _nLowerHorizontalLine;
    public int _nBitmapWidth;
    public int _nBitmapHeight;

	public TABLEHEADER()
	{
		// The header starts with an empty rectangle, null arrays and zero counts, so every getter
		// returns null until initTableHeader runs.
		_bounds = LeadRect.getEmpty();
		_tableColumns = null;
		_nTableColumnsCount = 0;
		_linesBounds = null;
		_nLinesCount = 0;
		_wordsBounds = null;
		_nWordsCount = 0;
		_bSingleLineHeader = false;
		_bInverted = false;
		_nTextAlignment = 0;
		_nUpperHorizontalLine = 0;
		_nLowerHorizontalLine = 0;
		_nBitmapWidth = 0;
		_nBitmapHeight = 0;
	}

	public LeadRect getLineBound(int nLineIndex)
	{
		// For example, with _nLinesCount at 3, indexes 0 to 2 return rectangles, while -1 or 3
		// return null instead of throwing.
		if(nLineIndex >= 0 && nLineIndex < _nLinesCount)
		{
			return _linesBounds[nLineIndex];
		}
		else
		{
			return null;
		}
	}

	public InternalTABLEHEADERCOLUMN getTableColumn(int nColIndex)
	{
		if(nColIndex >= 0 && nColIndex < _nTableColumnsCount)
		{
			return _tableColumns[nColIndex];
		}
		else
		{
			return null;
		}
	}

	public LeadRect getWordBound(int nWordIndex)
	{
		if(nWordIndex >= 0 && nWordIndex < _nWordsCount)
		{
			return _wordsBounds[nWordIndex];
		}
		else
		{
			return null;
		}
	}

	public void initTableHeader(int nTableColumnsCount, int nLinesCount, int nWordsCount)
	{

		_nTableColumnsCount = nTableColumnsCount;
		// A count of zero or less allocates nothing and keeps any earlier array, but the count is
		// still stored; a negative count makes every index fail the getter check.
		if(_nTableColumnsCount > 0)
		{
			_tableColumns = new InternalTABLEHEADERCOLUMN[_nTableColumnsCount];
			for (int i = 0; i < _nTableColumnsCount; i++)
			{
				// Each slot gets its own new object, so callers can fill entries in place without
				// allocating them first.
				_tableColumns[i] = new InternalTABLEHEADERCOLUMN();
			}
		}

		_nLinesCount = nLinesCount;
		if(_nLinesCount > 0)
		{
			_linesBounds = new LeadRect[_nLinesCount];
			for (int i = 0; i < _nLinesCount; i++)
			{
				_linesBounds[i] = new LeadRect();
			}
		}

		_nWordsCount = nWordsCount;
		if(_nWordsCount > 0)
		{
			_wordsBounds = new LeadRect[_nWordsCount];
			for (int i = 0; i < _nWordsCount; i++)
			{
				_wordsBounds[i] = new LeadRect();
			}
		}
	}
}
