/*
 * Holds a line index and its area; the area goes through clone() when stored and when read, so the
 * constructor needs a non-null area.
 */
package belvira.forms.common;

import java.io.Serializable;

import belvira.LeadRect;

public class OcrLineInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int _Index;
	private LeadRect _Area = new LeadRect();

	public OcrLineInfo(int index, LeadRect area) {
		this._Index = index;
		this._Area = area.clone();
	}

	public LeadRect getArea() {
		return this._Area.clone();
	}

	public int getIndex() {
		return this._Index;
	}
}// end of OcrLineInfo
