package belvira.imageprocessing.core;

import belvira.LeadEvent;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterRegion;

/**
 * Event raised for one dot. It carries the dot's region, bounding rectangle and white and black
 * counts, and the listener may change the status.
 */
public class DotRemoveCommandEvent extends LeadEvent {
	private static final long serialVersionUID = 1L;

	private RasterImage _image;
	private RasterRegion _region;
	private LeadRect _boundingRectangle;
	private int _whiteCount;
	private int _blackCount;
	private RemoveStatus _status;

	/**
	 * 
	 * @param source Source of the event.
	 * @param image Image being worked on
	 * @param region The region of the dot in the image
	 * @param rect Bounding rectangle of the dot
	 * @param whiteCount Count of white area
	 * @param blackCount Count of black area
	 */
	public DotRemoveCommandEvent(Object source, RasterImage image, RasterRegion region, LeadRect rect, int whiteCount, int blackCount) {
		super(source);

		_image = image;
		_region = region;
		_boundingRectangle = rect;
		_whiteCount = whiteCount;
		_blackCount = blackCount;
		// Every event starts out as REMOVE, and it stays that way unless a listener calls
		// setStatus.
		_status = RemoveStatus.REMOVE;
	}
	/**
	 * Count of black area
	 * @return
	 */
	public int getBlackCount() { 
		return _blackCount; 
	}

	/**
	 * Bounding rectangle of the dot
	 * @return
	 */
	public LeadRect getBoundingRectangle() { 
		return _boundingRectangle; 
	}

	/**
	 * Image being worked on
	 * @return
	 */
	public RasterImage getImage() { 
		return _image; 
	}

	/**
	 * Region of the dot in the image
	 * @return
	 */
	public RasterRegion getRegion() { 
		return _region; 
	}

	/**
	 * Reads REMOVE unless setStatus has been called.
	 */
	public RemoveStatus getStatus() { 
		return _status; 
	}

	/**
	 * Count of white area
	 * @return
	 */
	public int getWhiteCount() { 
		return _whiteCount; 
	}

	/**
	 * Set whether the dot is removed
	 * @param status
	 */
	public void setStatus(RemoveStatus status) { 
		_status = status; 
	}
}
