/*
 * Pairs a rectangle and index from the master side with a rectangle and index from the filled
 * side. Rectangles are copied on construction and on every get.
 */
package belvira.forms.recognition.ocr.internal;

import belvira.LeadRect;

public class BoundsCompare {
	private LeadRect filledBounds;
	private int filledIndex;
	private LeadRect masterBounds;
	private int masterIndex;

	public LeadRect getFilledBounds() {
		return filledBounds.clone();
	}

	public int getFilledIndex() {
		return filledIndex;
	}

	public LeadRect getMasterBounds() {
		return masterBounds.clone();
	}

	public int getMasterIndex() {
		return masterIndex;
	}

	/**
	 * Unlike the constructor, the setters store the rectangle as given, but the getters still hand
	 * out a clone.
	 */
	public void setFilledBounds(LeadRect value) {
		filledBounds = value;
	}

	public void setFilledIndex(int value) {
		filledIndex = value;
	}

	public void setMasterBounds(LeadRect value) {
		masterBounds = value;
	}

	public void setMasterIndex(int value) {
		masterIndex = value;
	}

	/**
	 * src values become the master pair and dest values the filled pair, so arguments cross over
	 * by name.
	 */
	public BoundsCompare(LeadRect srcBounds, LeadRect destBounds, int srcIndex, int destIndex) {
		filledIndex = destIndex;
		filledBounds = destBounds.clone();
		masterIndex = srcIndex;
		masterBounds = srcBounds.clone();
	}
}
