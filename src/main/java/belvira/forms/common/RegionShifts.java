package belvira.forms.common;

import java.io.Serializable;

import belvira.LeadRect;

/**
 * RegionShifts
 */
public class RegionShifts implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Get the region's area
	 * @return
	 */
	public LeadRect getArea() {
		// Returns a copy, so changing the result does not alter the stored area.
		return area.clone();
	}

	/**
	 * Get the y position shift used to align the regions
	 * @return
	 */
	public int getYShift() {
		return yShift;
	}

	/**
	 * set the region's position on the image
	 * @param area
	 */
	public void setArea(LeadRect area) {
		// Stores a copy, so later changes to the argument have no effect; a null area throws
		// NullPointerException.
		this.area = area.clone();
	}

	/**
	 * Set the index of the region
	 * @param index
	 */
	public void setRegionIndex(int index) {
		this.regionIndex = index;
	}
	/**
	 * Get the index of the region
	 * @return
	 */
	public int getRegionIndex() {
		return regionIndex;
	}

	/**
	 * Set the y position shift used to align the regions
	 * @param yShift
	 */
	public void setYShift(int yShift) {
		this.yShift = yShift;
	}

	private int regionIndex;
	private int yShift;
	private LeadRect area;
	// ctor
	public RegionShifts() {
		super();
		// Starts with a LeadRect so getArea never clones null.
		this.area = new LeadRect();
	}
}
