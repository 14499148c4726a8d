/*
 * Carries a recognition pass's data between callers: master and filled page recognition lists,
 * table header byte arrays with their lengths and count, and unstructured text field data with its
 * count. Getters hand back the stored lists themselves, and each count is set on its own rather
 * than taken from the size of its list.
 */
package belvira.forms.common;

import java.util.List;

import belvira.forms.common.internal.PageRecognitionData;

public class FieldsRecognitionData {
	private List<byte[]> _TableHeaderInformation;
	private List<PageRecognitionData> _FilledRecognitionData;
	private int _TableHeadersCount;
	/**
	 * Public, so it can be written directly as well as through setUnStructuredTextFieldsCount.
	 */
	public int _UnStructuredTextFieldsCount;
	private List<byte[]> _UnStructuredTextFieldsData;
	private List<PageRecognitionData> _MasterRecognitionData ;
	/**
	 * Null like the other lists until its setter runs; nothing here checks that its size matches
	 * the table header count.
	 */
	private List<Integer> _TableHeadersLengths ;

	public List<PageRecognitionData> getFilledRecognitionData () {
		return this._FilledRecognitionData;
	}

	public List<PageRecognitionData> getMasterRecognitionData () {
		return this._MasterRecognitionData ;
	}

	public List<byte[]> getTableHeaderInformation () {
		return this._TableHeaderInformation;
	}

	public int getTableHeadersCount () {
		return this._TableHeadersCount;
	}

	public List<Integer> getTableHeadersLengths () {
		return this._TableHeadersLengths ;
	}

	public int getUnStructuredTextFieldsCount () {
		return this._UnStructuredTextFieldsCount;
	}

	public List<byte[]> getUnStructuredTextFieldsData() {
		return this._UnStructuredTextFieldsData;
	}

	public void setFilledRecognitionData(List<PageRecognitionData> value) {
		this._FilledRecognitionData = value;
	}

	public void setMasterRecognitionData(List<PageRecognitionData> value) {
		this._MasterRecognitionData  = value;
	}

	public void setTableHeaderInformation(List<byte[]> value) {
		this._TableHeaderInformation = value;
	}

	public void setTableHeadersCount(int value) {
		this._TableHeadersCount = value;
	}

	public void setTableHeadersLengths(List<Integer> value) {
		this._TableHeadersLengths = value;
	}

	public void setUnStructuredTextFieldsCount(int value) {
		this._UnStructuredTextFieldsCount = value;
	}

	public void setUnStructuredTextFieldsData(List<byte[]> value) {
		this._UnStructuredTextFieldsData = value;
	}
}// end of FieldsRecognitionData
