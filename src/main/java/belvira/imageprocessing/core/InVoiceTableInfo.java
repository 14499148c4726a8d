package belvira.imageprocessing.core;

import belvira.LeadRect;

public class InVoiceTableInfo {
	public InVoiceColumnBoundaries _testColumns;
	//[in] Table header boundaries
	public LeadRect _headerZone = LeadRect.getEmpty();
	//[in] Number of columns
	public int _columnsCount = 0;
	//[in] Boundaries on the each column in document image (x-axis)
	public InVoiceColumnBoundaries []  _columnsBoundary;
	//[in] Index of column which contain the main identifier
	public int _mainIDIdx = 0;			

	// Num of OMR Fields in the document image
	public int _omrFieldsCount = 0;
	// Mapping the column indices to the OMR field index
	public int[] _omrFielsIndcies = null;		


	public InVoiceTableInfo() {
		// Starts with one null slot until initData sizes the array.
		_columnsBoundary  = new InVoiceColumnBoundaries[1];
	}

	public void initData(LeadRect rect, int columnsCount, int mainIdIdx, int omrFieldsCount) {
		// The header rect is stored as a copy; a null rect throws.
		_headerZone = rect.clone();
		_columnsCount = columnsCount;
		_omrFieldsCount = omrFieldsCount;
		// A zero or negative count keeps the previous column array.
		if (columnsCount > 0) {
			_columnsBoundary = new InVoiceColumnBoundaries[columnsCount];
			for (int i = 0; i < columnsCount; i++) {
				_columnsBoundary[i] = new InVoiceColumnBoundaries();
			}

		}
		_mainIDIdx = mainIdIdx;
		// The index map is sized by the OMR count and stays null when that count is zero.
		if (omrFieldsCount > 0) {
			_omrFielsIndcies = new int[_omrFieldsCount];
		}
	}

}
