/*
 * Holds a page index and a start and end Y value, all -1 when built with the no-argument
 * constructor, as a serializable value with plain getters and setters.
 */
package belvira.forms.common;

import java.io.Serializable;

public class ExpectedArea implements Serializable {
	private static final long serialVersionUID = 1L;
	private int _PageIndex; 
	private int _YStart;
	private int _YEnd;

	public ExpectedArea() {
		this._PageIndex = -1;
		this._YStart = -1;
		this._YEnd = -1;
	}

	public int getPageIndex() {
		return this._PageIndex;
	}

	public int getYEnd() {
		return this._YEnd;
	}

	public int getYStart() {
		return this._YStart;
	}

	public void setPageIndex(int value) {
		this._PageIndex = value;
	}

	public void setYEnd(int value) {
		this._YEnd = value;
	}

	public void setYStart(int value) {
		this._YStart = value;
	}

	/**
	 * Stores the values as given with no range or order check, so yStart may exceed yEnd.
	 */
	public ExpectedArea(int pageIndex, int yStart, int yEnd) {
		this._PageIndex = pageIndex;
		this._YStart = yStart;
		this._YEnd = yEnd;
	}
}// end of ExpectedArea
