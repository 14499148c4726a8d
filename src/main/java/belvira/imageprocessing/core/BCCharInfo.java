/*
 * Describes one character box inside a zone: its bounds, and whether zoning marked it normal,
 * merged or disconnected. A new instance starts with an empty rectangle and NORMAL.
 */
package belvira.imageprocessing.core;

import belvira.LeadRect;

public class BCCharInfo  {

	public LeadRect getBounds () {
		return _bounds;
	}
	private LeadRect  _bounds;

	public BCTextLineQuality getType () {
		return _type;
	}
	private BCTextLineQuality  _type;

	public BCCharInfo () {
		_type = BCTextLineQuality.NORMAL;
		_bounds = LeadRect.getEmpty();
	}

	public void setBounds (LeadRect value) {
		_bounds = value;
	}

	public void setType (BCTextLineQuality value) {
		_type = value;
	}

}
