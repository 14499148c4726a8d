package belvira.imageprocessing.core;

import java.util.List;

import belvira.L_ERROR;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * This command automatically binarizes specified zones in an image. 
 * <p>
 * It runs the BELVIRA native function <b>BinarizeZones</b>.
 * 
 * 
 * @see RasterCommand
 */
public class AutoBinarizeZonesCommand extends RasterCommand {

	/**
	 * No constructor sets this, so it stays null until setZones is called.
	 */
	private List<LeadRect> _zones;

	
	/**
	 * The rectangles collection.
	 * 
	 * @return  The rectangle collection.
	 */
	public List<LeadRect> getZones() {
		return _zones;
	}// end getZones() 

	
	/**
	 * Binarizes specified zones in an image. 
	 * 
	 * @param image  The object represents RasterImage.
	 * @param bitmapHandle   The handle to the bitmap created or loaded previously.
	 * @param changedFlags   Identify whether the image size or data has changed.
	 * 
	 * @return 		SUCCESS or failure code.
	 */
	@Override
	public int runCommand(RasterImage image, long bitmapHandle, int[] changedFlags) {

		try {
			// Null and empty zone lists are both rejected before the native call, but the finally
			// block still marks the data changed.
			if (_zones == null) {
				return L_ERROR.ERROR_INV_PARAMETER.getValue();
			}// end if
			if (_zones.size() == 0) {
				return L_ERROR.ERROR_INV_PARAMETER.getValue();
			}// end if
			// The list is copied into an array sized to it, so later edits to the list do not
			// affect this call.
			return ltimgcor.BinarizeZones(bitmapHandle, _zones.toArray(new LeadRect[_zones.size()]), 0);
		} finally {
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}// end finally

	}// end runCommand()

	/**
	 * Set a rectangles collection.
	 *
	 * @param value The rectangle collection.
	 * 
	 */
	public void setZones(List<LeadRect> value) {
		this._zones = value;
	}// end setZones()

	/*
	 * Returns the name of this command: "Auto Binarize Zones"
	 * 
	 * @return The name of the command.
	 */
	@Override
	public String toString() {
		return "Auto Binarize Zones";
	}

}// end class
