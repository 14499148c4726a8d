/*
 * Builds a column of OmrMark objects by following getBottom links from a mark with no top link,
 * and keeps the union of their bounds.
 */
package belvira.forms.common;

import java.util.ArrayList;
import java.util.List;

import belvira.LeadRect;

public class OmrColumn {
	private LeadRect _Bounds = new LeadRect();
	private List<OmrMark> _Column;

	public OmrColumn(List<OmrMark> column) {
		this._Column = column;
		this.computeBounds();
	}

	private void computeBounds() {
		this._Bounds = this._Column.get(0).getBounds();
		for (int i = 1; i < this._Column.size(); i++) {
			this._Bounds = LeadRect.union(this._Bounds, this._Column.get(i)
					.getBounds());
		}
	}

	/**
	 * Returns null for any mark that has a top neighbour, so only the top mark of a chain starts a
	 * column.
	 */
	public static OmrColumn findColumn(OmrMark mark) {
		if (mark.getTop() != null)
			return null;

		List<OmrMark> column = new ArrayList<OmrMark>();
		column.add(mark);
		OmrMark current = mark.getBottom();
		while (current != null) {
			column.add(current);
			current = current.getBottom();
		}

		return new OmrColumn(column);
	}

	public LeadRect getBounds() {
		return this._Bounds.clone();
	}

	public List<OmrMark> getColumn() {
		return this._Column;
	}

	public void setBounds(LeadRect value) {
		this._Bounds = value.clone();
	}

	/**
	 * Leaves the bounds computed for the previous list in place.
	 */
	public void setColumn(List<OmrMark> value) {
		this._Column = value;
	}
}// end of OmrColumn
