package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Command used to change the Hue, Saturation, and Intensity of a pixel range on a raster image.<p>
 * @see ChangeHueCommand
 * @see ChangeIntensityCommand
 * @see ChangeSaturationCommand
 */
public class ChangeHueSaturationIntensityCommand extends RasterCommand {

	private int _hue;

	private int _saturation;

	private int _intensity;

	private ChangeHueSaturationIntensityCommandData[] _data;

	/**
	 * Creates a new ChangeHueSaturationIntensityCommand with default settings.
	 */
	public ChangeHueSaturationIntensityCommand() {
		_hue = 80;
		_saturation = 80;
		_intensity = 100;
		// The default holds one entry with the data class defaults, so a run without setData still
		// passes one range.
		_data = new ChangeHueSaturationIntensityCommandData[1];
		_data[0] = new ChangeHueSaturationIntensityCommandData();
	}

	/**
	 * Creates a new ChangeHueSaturationIntensityCommand with the specified values.
	 * @param hue 
	 *        Hue component of the change.
	 * @param saturation
	 *        Saturation component of the change.
	 * @param intensity
	 *        Intensity component of the change.
	 * @param data
	 *        Array of <link>ChangeHueSaturationIntensityCommandData</link> values detailing the data to change.
	 */
	public ChangeHueSaturationIntensityCommand(int hue, int saturation, int intensity, ChangeHueSaturationIntensityCommandData[] data) {
		_hue = hue;
		_saturation = saturation;
		_intensity = intensity;
		// The array is kept by reference, not copied, so later edits to it or its entries affect
		// the next run.
		_data = data;
	}

	/**
	 * Gets the array of <link>ChangeHueSaturationIntensityCommandData</link> values detailing the data to change.
	 * @return
	 *        Array of <link>ChangeHueSaturationIntensityCommandData</link> values detailing the data to change.
	 */
	public ChangeHueSaturationIntensityCommandData[] getData() {
		return _data;
	}

	/**
	 * Gets the hue component of the change.
	 * @return
	 *        Hue component of the change.
	 */
	public int getHue() {
		return _hue;
	}

	/**
	 * Gets the intensity component of the change.
	 * @return
	 *        Intensity component of the change.
	 */
	public int getIntensity() {
		return _intensity;
	}

	/**
	 * Gets the saturation component of the change.
	 * @return
	 *        Saturation component of the change.
	 */
	public int getSaturation() {
		return _saturation;
	}

	@Override
	public int runCommand(RasterImage image, long bitmap, int[] listPaintChangedFlags) {
		int lResult = L_ERROR.SUCCESS.getValue();
		// Stays null when there is no data, so the native call then receives null with a count of
		// 0.
		HSIDATA[] lhsidata = null;

		try {
			// A null array is treated the same as an empty one.
			int dataLength = (_data != null ? _data.length : 0);
			if (dataLength > 0) {
				lhsidata = new HSIDATA[dataLength];
				// A null entry in the array throws NullPointerException here; the finally block
				// still sets the data flag.
				for (int i = 0; i < dataLength; i++) {
					lhsidata[i] = new HSIDATA();
					lhsidata[i]._nHue = _data[i].getHue();
					lhsidata[i]._nSaturation = _data[i].getSaturation();
					lhsidata[i]._nIntensity = _data[i].getIntensity();
					lhsidata[i]._nOuterLow = _data[i].getOuterLow();
					lhsidata[i]._nOuterHigh = _data[i].getOuterHigh();
					lhsidata[i]._nInnerLow = _data[i].getInnerLow();
					lhsidata[i]._nInnerHigh = _data[i].getInnerHigh();
				}
			}

			// The count passed always matches the length of lhsidata, or is 0 when lhsidata is
			// null.
			lResult = LtimgColor.ChangeHueSatIntBitmap(bitmap, _hue, _saturation, _intensity, lhsidata, dataLength, 0);
		} finally {
			listPaintChangedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return lResult;
	}

	/**
	 * Sets the array of <link>ChangeHueSaturationIntensityCommandData</link> values detailing the data to change.
	 * @param value
	 *        Array of <link>ChangeHueSaturationIntensityCommandData</link> values detailing the data to change.
	 */
	public void setData(ChangeHueSaturationIntensityCommandData[] value) {
		// Stored by reference; null is allowed and sends no ranges.
		_data = value;
	}

	/**
	 * Sets the hue component of the change.
	 * @param hue 
	 *        Hue component of the change.
	 */
	public void setHue(int hue) {
		_hue = hue;
	}

	/**
	 * Sets the intensity component of the change.
	 * @param intensity 
	 *        Intensity component of the change.
	 */
	public void setIntensity(int intensity) {
		_intensity = intensity;
	}

	/**
	 * Sets the saturation component of the change.
	 * @param saturation 
	 *        Saturation component of the change.
	 */
	public void setSaturation(int saturation) {
		_saturation = saturation;
	}

	@Override
	public String toString() {
		return "Change Hue Saturation Intensity";
	}
}
