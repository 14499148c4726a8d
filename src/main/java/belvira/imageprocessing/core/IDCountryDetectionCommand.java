/*
 * Runs a native country-flag detection on a bitmap and keeps two results: a country rectangle and
 * a list of character rectangles. The preset country rectangle and the image area set beforehand
 * are passed to the call. After the call, the rectangle that was passed in becomes the stored
 * country rectangle, and the shared character list is emptied and refilled.
 */
package belvira.imageprocessing.core;

import java.util.ArrayList;
import java.util.List;

import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class IDCountryDetectionCommand extends RasterCommand{
	private int _imageArea;
	
	private LeadRect  _countryRect;	
	private List<LeadRect>  _charsRects;

	public List<LeadRect> getCharactersRects() {
		return _charsRects;  
	}

	public LeadRect getCountryRect() {
		return _countryRect;  
	}

	public IDCountryDetectionCommand() {
		_countryRect = LeadRect.getEmpty();
		_charsRects = new ArrayList<LeadRect>();
	}
	
	/**
	 * The list set here is the one the next run clears and refills, so the caller's own list
	 * object is changed in place.
	 */
	public void setCharactersRects(List<LeadRect> value) {		
		_charsRects = value;
	}
	
	public void setCountryRect(LeadRect value) {
		_countryRect = value;		
	}
	
	public void setImageArea(int value) {
		_imageArea = value;		 
	}
	
	@Override
	public int runCommand(RasterImage image, long bitmapHandle, int[] changedFlags){	
		try {							
			LeadRect countryrect = new LeadRect();
			// A non-empty preset goes to the call as its clone; an empty preset is replaced by a
			// new LeadRect.
			if (!_countryRect.isEmpty()) {
				countryrect = _countryRect.clone();
			}

			int[] errorCode = new int[1];

			LeadRect[] rects = ltimgcor.DetectCountryFlag(bitmapHandle, countryrect, _imageArea, errorCode);
			
			// This is stored before the error code is looked at, so a failed call still replaces
			// the country rectangle.
			setCountryRect(countryrect);
			
			// The list is cleared, and the new rects are added to it when there are any.
			_charsRects.clear();
			if (rects != null && rects.length != 0) {
				for (LeadRect rect : rects) {
					_charsRects.add(rect);
				}
			}
			return errorCode[0];
		} finally {
			// Because this runs in finally, the DATA flag is set even when the call fails or
			// throws.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
	}
	
	public String toString() {
		return "ID Detect Country Flag Command";
	}
}
