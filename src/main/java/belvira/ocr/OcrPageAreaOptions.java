package belvira.ocr;

import belvira.LeadRect;

/**
 * The area of a page that recognition is limited to.
 */
public class OcrPageAreaOptions {
	private LeadRect _area = LeadRect.getEmpty();
	private int _intersectPercentage;

	/**
	 * The whole page.
	 */
	public OcrPageAreaOptions() {
	}

	/**
	 * Gets the area, in pixels of the page; empty means the whole page.
	 */
	public LeadRect getArea() {
		return _area;
	}

	/**
	 * Sets the area, in pixels of the page; empty means the whole page.
	 */
	public void setArea(LeadRect value) {
		_area = value;
	}

	/**
	 * Sets how much of an object, in percent, must lie in the area to be kept.
	 */
	public void setIntersectPercentage(int value) {
		_intersectPercentage = value;
	}
}
