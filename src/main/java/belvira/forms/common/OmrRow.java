/*
 * A horizontal chain of marks found by following right links from a mark with no left neighbour,
 * with the union of their rectangles as its bounds.
 */
package belvira.forms.common;

import java.util.ArrayList;
import java.util.List;

import belvira.LeadRect;

public class OmrRow {

	private List<OmrMark> row;

	private LeadRect bounds;

	public OmrRow(List<OmrMark> row) {
		this.row = row;
		computeBounds();
	}

	/**
	 * Needs a non-empty list; bounds are computed only here, so setRow leaves them stale.
	 */
	private void computeBounds() {
		bounds = row.get(0).getBounds();
		for (int i = 1; i < row.size(); i++) {
			bounds = LeadRect.union(bounds, row.get(i).getBounds());
		}
	}

	/**
	 * Returns null unless the mark has no left neighbour.
	 */
	public static OmrRow findRow(OmrMark mark) {
		if (mark.getLeft() != null)
			return null;
		List<OmrMark> row = new ArrayList<>();
		row.add(mark);
		OmrMark current = mark.getRight();
		while (current != null) {
			row.add(current);
			current = current.getRight();
		}
		return new OmrRow(row);
	}

	public LeadRect getBounds() {
		return bounds.clone();
	}

	public List<OmrMark> getRow() {
		return row;
	}

	public void setBounds(LeadRect bounds) {
		this.bounds = bounds.clone();
	}

	public void setRow(List<OmrMark> row) {
		this.row = row;
	}
}
