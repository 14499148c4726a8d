/*
 * Event describing one metadata tag: its id, raw data type code and value count, plus a cancel
 * flag that a handler can set for the raiser to read.
 */
package belvira.codecs;

import belvira.LeadEvent;
import belvira.RasterTagMetadataDataType;

public class CodecsEnumTagsEvent extends LeadEvent {

	private static final long serialVersionUID = 1L;

	public CodecsEnumTagsEvent(Object source) {
		super(source);
	}

	private int _id;
	private int _type;
	private int _count;
	private boolean _cancel;

	public boolean getCancel() {
		return _cancel;
	}

	public int getCount() {
		return _count;
	}

	public int getId() {
		return _id;
	}

	/**
	 * Converts the stored integer code through forValue on every call rather than caching the enum
	 * constant.
	 */
	public RasterTagMetadataDataType getMetadataType() {
		return RasterTagMetadataDataType.forValue(_type);
	}

	/**
	 * Also resets cancel to false, so reusing one event for the next tag does not carry over an
	 * earlier handler's request.
	 */
	public void init(int id, int type, int count) {
		_id = id;
		_type = type;
		_count = count;
		_cancel = false;
	}

	public void setCancel(boolean value) {
		_cancel = value;
	}

}
