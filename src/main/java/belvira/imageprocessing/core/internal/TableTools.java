/*
 * Converts table-detection data between the Java objects and the structures passed to native code,
 * in both directions, through static methods that share no state. convertHeaderToManaged builds
 * each column with convertColumnToManaged. That method gives a column the OCR words whose bounds
 * lie strictly inside it, using doesParentRectCointainChildRect. In the other direction,
 * convertMasterHeaderToUnmanaged calls convertMasterColumnToUnmanaged for each column, and that
 * calls convertWordsToUnmanaged for each word. The first failing L_ERROR code stops the loop and
 * is passed back up, after the arrays filled so far are cleared.
 */
package belvira.imageprocessing.core.internal;

import java.util.ArrayList;
import java.util.List;

import belvira.L_ERROR;
import belvira.LeadRect;
import belvira.internal.LeadRectCollection;

public class TableTools {
	/**
	 * Containment is strict on all four sides, so a word sharing an edge with its column is not
	 * counted. For example, parent left 0 and child left 0 gives false.
	 */
	public static boolean doesParentRectCointainChildRect (LeadRect parent, LeadRect child) {
		return child.getLeft () > parent.getLeft () && child.getTop () > parent.getTop () &&
				child.getRight () < parent.getRight () && child.getBottom () < parent.getBottom ();
	}
	
	/**
	 * Stores each ID's string length next to the ID and always returns SUCCESS. For example, IDs
	 * ["AB","XYZ"] give uIdCount 2 and pCountPerID {2,3}.
	 */
	public static int convertIDToUnmanaged (NATIVETABLEID data, TableID managedData) {
		int result = L_ERROR.SUCCESS.getValue ();
		data.uIdCount = managedData.ID.size();
		data.pExtractedTableID = new String[managedData.ID.size ()];
		data.pCountPerID = new int[managedData.ID.size ()];
		for (int i = 0; i < managedData.ID.size (); i ++) {
			data.pExtractedTableID[i] = managedData.ID.get (i);
			data.pCountPerID[i] = managedData.ID.get(i).length ();
		}
		return result;
	}
	/**
	 * Replaces managedData.ID with a new list and reads only the first uIdCount entries. Because
	 * the order is reversed, converting ["AB","XYZ"] to native and back yields ["XYZ","AB"].
	 */
	public static void convertIDToManaged (NATIVETABLEID data, TableID managedData) {
		String[] pExtractedTableID = data.pExtractedTableID;
		int count = data.uIdCount;
		managedData.ID = new ArrayList<String>();
		// IDs are added from the last native entry to the first
		for (; count > 0; count --) {
			managedData.ID.add (pExtractedTableID[count - 1]);
		}
	}
	
	public static void convertHeaderToManaged (ExtractedTableHeader managedData, TABLEHEADER unmanagedData, 
			List<AttributeOcrWord> allOcrWords, int allOcrWordCount) {
		managedData.extractedBounds = unmanagedData.bounds.clone ();
		managedData.tableColumns = new ArrayList<ExtractedTableColumn> ();
		for (int i = 0; i < unmanagedData.nTableColumnsCount; i ++) {
			ExtractedTableColumn column = new ExtractedTableColumn ();
			// Columns collect OCR words only when the header is not inverted, because bNeedWords
			// receives !bInverted.
			convertColumnToManaged (column, unmanagedData.pTableColumns[i], allOcrWords, allOcrWordCount, !unmanagedData.bInverted);
			managedData.tableColumns.add (column);
		}
		managedData.tableColumnsCount = unmanagedData.nTableColumnsCount;
		// Takes the left edge of the last column minus the right edge of the first. For example, a
		// first-column right of 100 and a last-column left of 400 give 300. With no columns, get
		// throws IndexOutOfBoundsException.
		managedData.userDefinedRatioBase = managedData.tableColumns.get (
				managedData.tableColumns.size () - 1).extractedBounds.getLeft () - 
					managedData.tableColumns.get (0).extractedBounds.getRight ();
		managedData.linesBounds = new LeadRectCollection ();
		for (int i = 0; i < unmanagedData.nLinesCount; i ++) {
			managedData.linesBounds.add (unmanagedData.pLinesBounds[i]);
		}
		managedData.linesCount = unmanagedData.nLinesCount;
		managedData.wordsCount = unmanagedData.nWordsCount;
		// Only the first entry of pWordsBounds is copied, even when wordsCount is larger. With
		// zero words, wordsBounds keeps its previous value.
		if (managedData.wordsCount != 0) {
			managedData.wordsBounds = new LeadRectCollection ();
			LeadRect rect = new LeadRect ();
			rect = unmanagedData.pWordsBounds[0].clone ();
			managedData.wordsBounds.add (rect);
		}
		managedData.singleLineHeader = unmanagedData.bSingleLineHeader;
		managedData.inverted = unmanagedData.bInverted;
		managedData.textAlignment = unmanagedData.nTextAlignment;
		managedData.upperHorizontalLine = unmanagedData.nUpperHorizontalLine;
		managedData.lowerHorizontalLine = unmanagedData.nLowerHorizontalLine;
		managedData.bitmapHeight = unmanagedData.nBitmapHeight;
		managedData.bitmapWidth = unmanagedData.nBitmapWidth;
	}
	
	/**
	 * Copies the two base points coordinate by coordinate. Value is rebuilt from its first
	 * stringLength characters, so charAt throws if Value is shorter than stringLength. The method
	 * always returns SUCCESS.
	 */
	public static int convertWordsToUnmanaged (TABLEOCRWORD data, AttributeOcrWord managedData) {
		data.ptActualBaseEndPoint.setX (managedData.ActualBaseEndPoint.getX ());
		data.ptActualBaseEndPoint.setY (managedData.ActualBaseEndPoint.getY ());
		data.ptActualBaseStartPoint.setX (managedData.ActualBaseStartPoint.getX ());
		data.ptActualBaseStartPoint.setY (managedData.ActualBaseStartPoint.getY ());
		data.uLastCharacterPositionFlag = managedData.LastCharacterPositionFlag;
		// Assigns the same rectangle object rather than a clone, so later changes to either side
		// show in both.
		data.TableObj.rcBounds = managedData.Bounds;
		data.nValueSize = managedData.stringLength;
		data.pValue = new String ();
		for (int i = 0; i < managedData.stringLength; i ++) {
			data.pValue += String.valueOf (managedData.Value.charAt (i));
		}
		return L_ERROR.SUCCESS.getValue ();
	}
	
	/**
	 * Only the table-end settings are written, with the enum members stored as their integer
	 * values.
	 */
	public static void convertTableBodyToUnmanaged (TABLE_BODY data, CLI_TableBody managedData) {
		data.pTableEnd.dEndWhitespaceValue = managedData.tableEnd.endWhitespaceValue;
		data.pTableEnd.eEndType = managedData.tableEnd.endType.getValue ();
		data.pTableEnd.eEndUnit = managedData.tableEnd.endUnit.getValue ();
	}
	
	public static void convertColumnToManaged (ExtractedTableColumn managedData, TABLEHEADERCOLUMN unmanagedData, 
			List<AttributeOcrWord> allOcrWords, int allOcrWordCount, boolean bNeedWords) {
		// The user-defined ratios always start at 0 here; nothing is read from the native column
		// for them.
		managedData.userDefinedLeftRatio = 0;
		managedData.userDefinedRightRatio = 0;
		managedData.extractedBounds = unmanagedData.bounds.clone ();
		managedData.wordCount = unmanagedData.nWordsCount;
		// As with the header, only the first word rectangle is kept when nWordsCount is positive.
		if (managedData.wordCount > 0) {
			managedData.wordsBounds = new LeadRectCollection ();
			LeadRect rect = new LeadRect ();
			rect = unmanagedData.pWordsBounds[0].clone ();
			managedData.wordsBounds.add (rect);
		}
		managedData.ocrWordCount = 0;
		// The first pass counts matching words and the second collects them. Both use the same
		// containment test, so ocrWordCount equals ocrValues.size(). When bNeedWords is false the
		// count stays 0 and ocrValues is left untouched.
		if (bNeedWords) {
			for (int i = 0; i < allOcrWordCount; i ++) {
				if (doesParentRectCointainChildRect (managedData.extractedBounds, allOcrWords.get (i).Bounds)) {
					managedData.ocrWordCount ++;
				}
			}
			managedData.ocrValues = new ArrayList<AttributeOcrWord> ();
			for (int i = 0; i < allOcrWordCount; i ++) {
				if (doesParentRectCointainChildRect (managedData.extractedBounds, allOcrWords.get (i).Bounds)) {
					managedData.ocrValues.add (allOcrWords.get (i));
				}
			}
		}
		managedData.widthRatioToOriginal = unmanagedData.dWidthRatioToOriginal;
		managedData.heightRatioToOriginal = unmanagedData.dHeightRatioToOriginal;
		managedData.nextColumnRatio = unmanagedData.dNextColumnRatio;
		managedData.prevColumnRatio = unmanagedData.dPrevColumnRatio;
		managedData.topWordRatio = unmanagedData.dTopWordRatio;
		managedData.leftWordRatio = unmanagedData.dLeftWordRatio;
		managedData.bottomWordRatio = unmanagedData.dBottomWordRatio;
		managedData.rightWordRatio = unmanagedData.dRightWordRatio;
		managedData.leftColEdgeRatio = unmanagedData.dLeftColEdgeRatio;
		managedData.rightColEdgeRatio = unmanagedData.dRightColEdgeRatio;
		managedData.isNoisy = unmanagedData.bIsNoisy;
		managedData.isCapitalLetterWords = unmanagedData.bIsCapitalLetterWords;
		managedData.estimatedBounds = unmanagedData.bEstimatedBounds;
		managedData.verticalLinesDetected = unmanagedData.bVerticalLinesDetected;
	}
	
	/**
	 * Copies the header bounds and the columns. If a column fails, pTableColumns is set to null
	 * and that code is returned at once, so the fields after the loop are not written.
	 */
	public static int convertMasterHeaderToUnmanaged (TABLEHEADER data, ExtractedTableHeader managedData) {
		data.bounds = managedData.extractedBounds.clone ();
		data.pTableColumns = new TABLEHEADERCOLUMN[managedData.tableColumnsCount];
		data.nTableColumnsCount = managedData.tableColumnsCount;
		for (int i = 0; i < managedData.tableColumnsCount; i ++) {
			data.pTableColumns[i] = new TABLEHEADERCOLUMN ();
			int ret = convertMasterColumnToUnmanaged (data.pTableColumns[i], managedData.tableColumns.get (i));
			if (ret != L_ERROR.SUCCESS.getValue ()) {
				data.pTableColumns = null;
				return ret;
			}
		}
		data.bInverted = managedData.inverted;
		data.nUpperHorizontalLine = managedData.upperHorizontalLine;
		data.nLowerHorizontalLine = managedData.lowerHorizontalLine;
		data.nBitmapWidth = managedData.bitmapWidth;
		data.nBitmapHeight = managedData.bitmapHeight;
		return L_ERROR.SUCCESS.getValue ();
	}
	
	/**
	 * Fills the column's ratios, flags and OCR words for native use. On the first failing word,
	 * the earlier words' pValue strings and pWordsBounds are cleared and that code is returned.
	 */
	public static int convertMasterColumnToUnmanaged (TABLEHEADERCOLUMN data, ExtractedTableColumn managedData) {
		int result = L_ERROR.SUCCESS.getValue ();
		data.bounds = managedData.extractedBounds.clone ();
		data.dTopWordRatio = managedData.topWordRatio;
		data.dBottomWordRatio = managedData.bottomWordRatio;
		data.dLeftWordRatio = managedData.leftWordRatio;
		data.dRightWordRatio = managedData.rightWordRatio;
		data.dLeftColEdgeRatio = managedData.leftColEdgeRatio;
		data.dRightColEdgeRatio = managedData.rightColEdgeRatio;
		data.dWidthRatioToOriginal = managedData.widthRatioToOriginal;
		data.dHeightRatioToOriginal = managedData.heightRatioToOriginal;
		data.bEstimatedBounds = managedData.estimatedBounds;
		data.bVerticalLinesDetected = managedData.verticalLinesDetected;
		data.nWordsCount = managedData.wordCount;
		// A single-slot array that holds only the first word rectangle; it is filled after all
		// words convert.
		data.pWordsBounds = new LeadRect[1];
		data.nOcrWordCount = managedData.ocrWordCount;
		data.pMasterOcrWords = new TABLEOCRWORD[managedData.ocrWordCount];
		for (int j = 0; j < managedData.ocrWordCount; j ++) {
			data.pMasterOcrWords[j] = new TABLEOCRWORD ();
			result = convertWordsToUnmanaged (data.pMasterOcrWords[j], managedData.ocrValues.get (j));
			if (result != L_ERROR.SUCCESS.getValue ()) {
				for (int i = 0; i < j; i ++) {
					data.pMasterOcrWords[i].pValue = null;
				}
				data.pWordsBounds = null;
				return result;
			}
		}
		// Requires wordsBounds to hold at least one rectangle, otherwise get throws.
		data.pWordsBounds[0] = managedData.wordsBounds.get (0);
		result = L_ERROR.SUCCESS.getValue ();
		return result;
	}
	
	/**
	 * Replaces the columns list and adds one DetectedTableColumn for each of the first nColCount
	 * native columns. The bounds and word-bounds objects are passed to the setters directly rather
	 * than cloned.
	 */
	public static void convertDetectedHeadersToManaged (DETECTEDTABLEHEADERStruct data, DetectedTableHeader managedData) {
		managedData.setBounds (data.bounds);
		managedData.setConfidence (data.nConfidence);
		managedData.setColumnCount (data.nColCount);
		managedData.setColumns (new ArrayList<DetectedTableColumn> ());
		for (int i = 0; i < data.nColCount; i ++) {
			DetectedTableColumn column = new DetectedTableColumn ();
			column.setWordBounds (data.pColumns[i].rcWordBounds);
			column.setWordCount (data.pColumns[i].nWordCount);
			column.setEstimatedBounds (data.pColumns[i].bEstimatedBounds);
			column.setLeftEdge (data.pColumns[i].nLeftEdge);
			column.setRightEdge (data.pColumns[i].nRightEdge);
			managedData.getColumns().add (column);
		}
	}
}
