package belvira.imageprocessing.core;

import belvira.LeadRect;

public class InVoiceRowResult {
	// Row main boundaries
	public LeadRect _mainZone = LeadRect.getEmpty();
	// Field number in row
	public int _fieldCounts = 0;
	// Info about columns which match the data cells
	public int[] _fieldColumns = null;
	// Data cells Boundaries
	public LeadRect[] _fieldsZones = null;
	// indicates if this cell should be excluded
	public boolean[] _fieldsIsDeleted = null;
	// indicates if this row should be excluded
	public boolean _isDeleted = false;

	// Number of OMR fields in row image
	public int _omrFieldsCount;
	// Column indices to which each OMR field belongs
	public int[] _omrColumnsInd;
	// Boundaries of each omr fields in row
	public LeadRect[] _omrFieldsRects;

	/**
	 * Call this before setDataElement or setOmrFields, since it sizes their arrays. A null rect
	 * throws.
	 */
	public void initData(LeadRect rect, int fieldCount, int omrFieldCount, boolean isDeleted) {
		_mainZone = rect.clone();
			
		_fieldCounts = fieldCount;
		_omrFieldsCount = omrFieldCount;

		int i;
		// With zero fields the arrays stay as before, which is null on a fresh row.
		if (fieldCount > 0) {
			_fieldColumns = new int[fieldCount];
			_fieldsZones = new LeadRect[fieldCount];
			_fieldsIsDeleted = new boolean[fieldCount];
			for (i = 0; i < fieldCount; i++) {
				_fieldsZones[i] = LeadRect.getEmpty();
			}
		}

		if (omrFieldCount > 0) {
			_omrColumnsInd = new int[omrFieldCount];
			_omrFieldsRects = new LeadRect[omrFieldCount];
			for (i = 0; i < omrFieldCount; i++) {
				_omrFieldsRects[i] = LeadRect.getEmpty();
			}
		}

		_isDeleted = isDeleted;		
	}

	public void setDataElement(int i, LeadRect rect, int column, boolean isDeleted) {
		
		// Indexes at or past the count are ignored; negative ones throw.
		if (i >= _fieldCounts) {
			return;
		}

		_fieldColumns[i] = column;
		_fieldsIsDeleted[i] = isDeleted;
		// Stored as a copy, so the caller can reuse its rect.
		_fieldsZones[i] = rect.clone();
	}

	public void setOmrFields(int i, LeadRect rect, int column) {
		
		// The same bound rule applies to OMR fields: an index that is too large is ignored.
		if (i >= _omrFieldsCount) {
			return;
		}

		_omrColumnsInd[i] = column;
		_omrFieldsRects[i] = rect.clone();
	}
}
