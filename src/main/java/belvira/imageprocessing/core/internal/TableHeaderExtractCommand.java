/*
 * Extracts a table header from a rectangle of a bitmap. OCR words are converted to TABLEOCRWORD
 * entries, and ltimgcor.ExtractTableHeaderData fills a TABLEHEADER. convertHeaderToManaged then
 * copies that TABLEHEADER into an ExtractedTableHeader, calling convertColumnToManaged for each
 * column. When the header is not inverted, each column also collects the OCR words whose bounds
 * lie inside it. The result is read through getTableHeader after runCommand.
 */
package belvira.imageprocessing.core.internal;

import java.util.ArrayList;
import java.util.List;

import belvira.L_ERROR;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;
import belvira.imageprocessing.core.ltimgcor;
import belvira.internal.LeadRectCollection;

public class TableHeaderExtractCommand extends RasterCommand
{
	/**
	 * This initial value is replaced by the constructor, which stores the given reference
	 * directly, while the getter and setter work on clones.
	 */
	private LeadRect _OriginalRect = new LeadRect();
	private List<AttributeOcrWord> _OcrWords;
	private int _OcrWordsCount;

	private List<LeadRect> _OcrCharactersRects;
	private int _OcrCharactersCount;

	private ExtractedTableHeader _TblHeader;
	private int _Flags;

	private static void convertColumnToManaged(ExtractedTableColumn netColumn, TABLEHEADERCOLUMN cColumn, AttributeOcrWords ocrWords, int nOcrWordsCount, boolean bAttachValues)
	{
		// User-defined ratios always start at zero here, whatever the source column holds.
		netColumn.userDefinedLeftRatio = 0;
		netColumn.userDefinedRightRatio = 0;

		netColumn.bounds = cColumn.bounds.clone();
		netColumn.wordCount = cColumn.nWordsCount;
		// Only the first entry of pWordsBounds is copied, so wordsBounds holds at most one
		// rectangle even when wordCount is larger; with zero words it is left unset.
		if(netColumn.wordCount > 0)
		{
			netColumn.wordsBounds = new LeadRectCollection();
			LeadRect rtWords = cColumn.pWordsBounds[0].clone();
			netColumn.wordsBounds.add(rtWords);
		}

		netColumn.ocrWordCount = 0;
		// Two passes over the same words, one counting and one collecting, so ocrWordCount equals
		// the size of ocrValues. A word contained in several column bounds is attached to each of
		// them. When bAttachValues is false, ocrValues is not assigned and the count stays 0.
		if(bAttachValues)
		{
			//Get number of words
			for(int i = 0; i < nOcrWordsCount; i++)
			{
				if(TableTools.doesParentRectCointainChildRect(netColumn.bounds, ocrWords.NET_OcrWords.get(i).Bounds))
				{
					netColumn.ocrWordCount++;
				}
			}

			netColumn.ocrValues = new ArrayList<AttributeOcrWord>();
			for(int i = 0; i < nOcrWordsCount; i++)
			{
				if(TableTools.doesParentRectCointainChildRect(netColumn.bounds, ocrWords.NET_OcrWords.get(i).Bounds))
				{
					netColumn.ocrValues.add(ocrWords.NET_OcrWords.get(i));
				}
			}
		}

		netColumn.widthRatioToOriginal = cColumn.dWidthRatioToOriginal;
		netColumn.heightRatioToOriginal = cColumn.dHeightRatioToOriginal;
		netColumn.nextColumnRatio = cColumn.dNextColumnRatio;
		netColumn.prevColumnRatio = cColumn.dPrevColumnRatio;
		netColumn.topWordRatio = cColumn.dTopWordRatio;
		netColumn.leftWordRatio = cColumn.dLeftWordRatio;
		netColumn.bottomWordRatio = cColumn.dBottomWordRatio;
		netColumn.rightWordRatio = cColumn.dRightWordRatio;
		netColumn.leftColEdgeRatio = cColumn.dLeftColEdgeRatio;
		netColumn.rightColEdgeRatio = cColumn.dRightColEdgeRatio;

		netColumn.isNoisy = cColumn.bIsNoisy;
		netColumn.isCapitalLetterWords = cColumn.bIsCapitalLetterWords;
		netColumn.estimatedBounds = cColumn.bEstimatedBounds;
		netColumn.verticalLinesDetected = cColumn.bVerticalLinesDetected;
	}

	private static void convertHeaderToManaged(ExtractedTableHeader netHeader, TABLEHEADER cHeader, AttributeOcrWords ocrWords, int nOcrWordsCount)
	{
		netHeader.bounds = cHeader.bounds.clone();
		netHeader.tableColumns = new ArrayList<ExtractedTableColumn>();
		for(int i = 0; i < cHeader.nTableColumnsCount; i++)
		{
			ExtractedTableColumn col = new ExtractedTableColumn();
			// OCR values are attached to columns only when the header is not inverted.
			convertColumnToManaged(col, cHeader.pTableColumns[i], ocrWords, nOcrWordsCount, !cHeader.bInverted);
			netHeader.tableColumns.add(col);
		}
		netHeader.tableColumnsCount = cHeader.nTableColumnsCount;

		// Distance from the right edge of the first column to the left edge of the last, e.g.
		// right 120 and left 480 give 360. It needs at least one column, or get(-1) throws, which
		// runCommand guarantees by checking nTableColumnsCount first. With one column the value is
		// that column's left minus its own right.
		netHeader.userDefinedRatioBase = netHeader.tableColumns.get(netHeader.tableColumnsCount - 1).bounds.getLeft() - netHeader.tableColumns.get(0).bounds.getRight();

		netHeader.linesBounds = new ArrayList<LeadRect>();
		for(int i = 0; i < cHeader.nLinesCount; i++)
		{
			netHeader.linesBounds.add(cHeader.pLinesBounds[i].clone());
		}

		netHeader.linesCount = cHeader.nLinesCount;
		netHeader.wordsCount = cHeader.nWordsCount;
		// As with columns, only the first words rectangle is kept, and wordsBounds stays unset
		// when there are no words.
		if(netHeader.wordsCount > 0)
		{
			netHeader.wordsBounds = new ArrayList<LeadRect>();
			LeadRect rtWords = cHeader.pWordsBounds[0].clone();
			netHeader.wordsBounds.add(rtWords);
		}

		netHeader.singleLineHeader = cHeader.bSingleLineHeader;
		netHeader.inverted = cHeader.bInverted;
		netHeader.textAlignment = cHeader.nTextAlignment;
		netHeader.upperHorizontalLine = cHeader.nUpperHorizontalLine;
		netHeader.lowerHorizontalLine = cHeader.nLowerHorizontalLine;

		netHeader.bitmapHeight = cHeader.nBitmapHeight;
		netHeader.bitmapWidth = cHeader.nBitmapWidth;

	}

	/**
	 * The lists are stored as given, not copied. _TblHeader stays null until runCommand runs.
	 */
	public TableHeaderExtractCommand(LeadRect originalRect, List<AttributeOcrWord> ocrWords, int nOcrWordsCount, 
			List<LeadRect> ocrCharactersRects, int nOcrCharactersCount, int nFlags)
	{
		_OriginalRect = originalRect;
		_OcrWords = ocrWords;
		_OcrWordsCount = nOcrWordsCount;
		_OcrCharactersRects = ocrCharactersRects;
		_OcrCharactersCount = nOcrCharactersCount;
		_TblHeader = null;
		_Flags = nFlags;
	}

	public int getFlags()
	{
		return _Flags;
	}

	public void setFlags(int value)
	{
		_Flags = value;
	}

	public int getOcrCharacterCount()
	{
		return _OcrCharactersCount;
	}

	public void setOcrCharacterCount(int value)
	{
		_OcrCharactersCount = value;
	}

	public List<LeadRect> getOcrCharacterRects()
	{
		return _OcrCharactersRects;
	}

	public void setOcrCharacterRects(List<LeadRect> value)
	{
		_OcrCharactersRects = value;
	}

	public int getOcrWordCount()
	{
		return _OcrWordsCount;
	}

	public void setOcrWordCount(int value)
	{
		_OcrWordsCount = value;
	}

	public List<AttributeOcrWord> getOcrWords()
	{
		return _OcrWords;
	}

	public void setOcrWords(List<AttributeOcrWord> value)
	{
		_OcrWords = value;
	}

	public LeadRect getOriginalRect()
	{
		// Returns a clone, so changing the result does not alter the stored rectangle.
		return _OriginalRect.clone();
	}

	public void setOriginalRect(LeadRect value)
	{
		_OriginalRect = value.clone();
	}

	public ExtractedTableHeader getTableHeader()
	{
		return _TblHeader;
	}

	public void setTableHeader(ExtractedTableHeader value)
	{
		_TblHeader = value;
	}

	@Override
	public int runCommand(RasterImage image, long hBitmap, int[] pChangedFlag)
	{
		int nRet;

		AttributeOcrWords OcrWords = new AttributeOcrWords();
		OcrWords.NET_OcrWords = _OcrWords;
		OcrWords.C_OcrWords = null;
		// Same conversion as in detection: the first failing word ends the run with its error, and
		// the changed-flag is not set.
		if(_OcrWordsCount > 0)
		{
			OcrWords.C_OcrWords = new TABLEOCRWORD[_OcrWordsCount];
			for(int j = 0; j < _OcrWordsCount; j++)
			{
				OcrWords.C_OcrWords[j] = new TABLEOCRWORD();
				nRet = TableTools.convertWordsToUnmanaged(OcrWords.C_OcrWords[j], OcrWords.NET_OcrWords.get(j));
				if(nRet != L_ERROR.SUCCESS.getValue())
				{
					/* Clean up */
					for(int nClean = 0; nClean < j; nClean++)
					{
						OcrWords.C_OcrWords[nClean].pValue = null;
					}
					return nRet;
				}
			}
		}

		TABLEHEADER table = new TABLEHEADER();
		// A copy is passed, so the stored rectangle is not the object handed to the extraction
		// call.
		LeadRect rect = _OriginalRect.clone();

		//See if this is the header row or not
		try
		{

			// Only the character count is passed along with the words; the character rectangles
			// are not part of this call.
			nRet = ltimgcor.ExtractTableHeaderData(hBitmap, rect, OcrWords.C_OcrWords, getOcrWordCount(), getOcrCharacterCount(), table, getFlags());

			// Once the call returns, a new header object is always assigned. It stays empty when
			// the call fails or finds no columns, so getTableHeader then returns an unfilled
			// header rather than null.
			_TblHeader = new ExtractedTableHeader();
			if(table.nTableColumnsCount > 0 && nRet == L_ERROR.SUCCESS.getValue())
			{
				table.nStartCellIndex = -1;
				table.nEndCellIndex = -1;
				convertHeaderToManaged(_TblHeader, table, OcrWords, getOcrWordCount());
			}
		}
		finally
		{

			pChangedFlag[0] |= RasterImageChangedFlags.DATA;
		}
		// Unlike detection, the extraction call's error code is returned to the caller unchanged.
		return nRet;
	}

	@Override
	public String toString()
	{
		return "Table Header Extract";
	}
}
