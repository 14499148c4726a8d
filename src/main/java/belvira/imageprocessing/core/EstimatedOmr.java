/*
 * Holds a rectangle and a flag marking it valid; starts empty and invalid.
 */
package belvira.imageprocessing.core;

import belvira.LeadRect;

public class EstimatedOmr {
	public LeadRect _rect;
	public boolean _valid;

	/**
	 * Default constructor
	 */
	public EstimatedOmr() {
		_rect = LeadRect.getEmpty();
		_valid = false;

	}
}
