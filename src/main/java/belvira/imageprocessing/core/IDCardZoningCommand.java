package belvira.imageprocessing.core;

import java.util.ArrayList;
import java.util.List;

import belvira.L_ERROR;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Runs ID card zoning on a bitmap. It keeps the country zone and every field zone that is not
 * marked deleted.
 */
public class IDCardZoningCommand extends RasterCommand {
	/**
	 * The minimum text height of letters, used for letters detection. Set with <b>setMinTextHeight</b>. Greater value means that small 
	 * letters will be filtered. Set to -1 to ignored (default).
	 */
	private int _mintxtheight;
	/**
	 * The maximum text height of letters, used for letters detection. Set with <b>setMaxTextHeight</b>. Smaller value means that bigger 
	 * letters will be filtered. Set to -1 to ignored (default).
	 */
	private int _maxtxtheight;
	/**
	 * Whether to detect the country zone. When not set, the country zone is reported as empty.
	 */
	private boolean _detectcountryzone;
	/**
	 * Whether to detect country in European format.
	 */
	private boolean _isEUcard;
	/**
	 * The country zone; empty until the command detects it.
	 */
	private LeadRect _countryzone = LeadRect.getEmpty();
	/**
	 * The info about the fields zones detected. Each successful run replaces them with the zones that are not marked as deleted.
	 */
	private List<IDZoneInfo> _fieldszones = new ArrayList<IDZoneInfo>();
	/**
	 * Whether to clean up in-between noises. 
	 */
	private boolean _cleanupinbetweennoises = true;

	/**
	 * Both text-height limits start at -1, so no height filtering applies until a limit is set.
	 */
	public IDCardZoningCommand() {		
		_detectcountryzone = true;
		_mintxtheight = -1;
		_maxtxtheight = -1;
		_cleanupinbetweennoises = true;
	}
	
	public boolean getCleanUpNoises() {		
		return _cleanupinbetweennoises;
	}

	public LeadRect getCountryZone() {		
		return _countryzone;
	}

	public boolean getDetectCountryZone() {		
		return _detectcountryzone;
	}

	public boolean getDetectEUCountry() {		
		return _isEUcard;
	}

	/**
	 * Returns the live list, which each later successful run refills.
	 */
	public List<IDZoneInfo> getFieldsZones() {		
		return _fieldszones;
	}

	public int getMaxTextHeight() {		
		return _maxtxtheight;
	}

	public int getMinTextHeight() {		
		return _mintxtheight;
	}	
	
	@Override
	public int runCommand(RasterImage image, long bitmapHandle, int[] changedFlags){
		// The finally block raises DATA in changedFlags even when an error code is returned or an
		// exception is thrown.
		try {
			LeadRect CountryRect = new LeadRect(); 

			// One-element array that receives the error code from the native call.
			int[] errorCode = new int[1];
			IDZoneInfo[] zones = ltimgcor.IDCardZoning(bitmapHandle, _mintxtheight, _maxtxtheight, _detectcountryzone, _isEUcard, CountryRect, _cleanupinbetweennoises,errorCode);
			// On failure the previous country zone and field zones stay unchanged.
			if (errorCode[0] != L_ERROR.SUCCESS.getValue()) {
				return errorCode[0];
			}

			// Forces an empty zone when detection is off, whatever was written into CountryRect.
			setCountryZone(!_detectcountryzone ? LeadRect.getEmpty() : CountryRect);
			_fieldszones.clear();

			// Zones flagged as deleted are dropped, and an empty array adds nothing.
			for (IDZoneInfo zone : zones) {
				if (!zone._isDeleted) {
					_fieldszones.add(zone);
				}
			}
			return errorCode[0];
		} finally {
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
	}

	public void setCleanUpNoises(boolean value) {
		_cleanupinbetweennoises = value; 		
	}

	public void setCountryZone(LeadRect value) {
		_countryzone = value; 		
	}

	public void setDetectCountryZone(boolean value) {
		_detectcountryzone = value; 		
	}

	public void setDetectEUCountry(boolean value) {
		_isEUcard = value;		
	}
	
	public void setMaxTextHeight(int value) {
		_maxtxtheight = value;
	}

	public void setMinTextHeight(int value) {
		_mintxtheight = value;		
	}
	
	public String toString() {
		return "ID Card Zoning";
	}
	
}
