package belvira.imageprocessing.color;

/**
 * One hue range with its own hue, saturation and intensity change, read by
 * ChangeHueSaturationIntensityCommand when it runs. Values are stored as given and passed on
 * unchanged, with no range or ordering checks.
 */
public class ChangeHueSaturationIntensityCommandData {

	private int _hue;

	private int _saturation;

	private int _intensity;

	private int _outerLow;

	private int _outerHigh;

	private int _innerLow;

	private int _innerHigh;

	/**
	 * Creates a new ChangeHueSaturationIntensityCommandData.<p>
	 * Hue, saturation, intensity and outer low are initialized to 0; outer high to 359,
	 * inner low to 90 and inner high to 180.
	 */
	public ChangeHueSaturationIntensityCommandData() {
		_hue = 0;
		_saturation = 0;
		_intensity = 0;
		_outerLow = 0;
		// The inner range 90 to 180 lies within the outer range 0 to 359 by default.
		_outerHigh = 359;
		_innerLow = 90;
		_innerHigh = 180;
	}

	/**
	 * Creates a new ChangeHueSaturationIntensityCommandData with the specified values.
	 * @param hue
	 *        Hue component of the change.
	 * @param saturation 
	 *        Saturation component of the change.
	 * @param intensity 
	 *        Intensity component of the change.
	 * @param outerLow 
	 *        Outer low border of the hue change.
	 * @param outerHigh
	 *        Outer high border of the hue change.
	 * @param innerLow 
	 *        Inner low border of the hue change.
	 * @param innerHigh 
	 *        Inner high border of the hue change.
	 */
	public ChangeHueSaturationIntensityCommandData(int hue, int saturation, int intensity, int outerLow, int outerHigh, int innerLow, int innerHigh) {
		// Nothing checks that the inner borders lie within the outer ones or that each low is
		// below its high.
		_hue = hue;
		_saturation = saturation;
		_intensity = intensity;
		_outerLow = outerLow;
		_outerHigh = outerHigh;
		_innerLow = innerLow;
		_innerHigh = innerHigh;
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
	 * Gets the inner high border of the hue change.
	 * @return
	 *        Inner high border of the hue change.
	 */
	public int getInnerHigh() {
		return _innerHigh;
	}

	/**
	 * Gets the inner low border of the hue change.
	 * @return
	 *        Inner low border of the hue change.
	 */
	public int getInnerLow() {
		return _innerLow;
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
	 * Gets the outer high border of the hue change.
	 * @return
	 *        Outer high border of the hue change.
	 */
	public int getOuterHigh() {
		return _outerHigh;
	}

	/**
	 * Gets the outer low border of the hue change.
	 * @return
	 *        Outer low border of the hue change.
	 */
	public int getOuterLow() {
		return _outerLow;
	}

	/**
	 * Gets the saturation component of the change.
	 * @return
	 *        Saturation component of the change.
	 */
	public int getSaturation() {
		return _saturation;
	}

	/**
	 * Sets the hue component of the change.
	 * @param value
	 *        Hue component of the change.
	 */
	public void setHue(int value) {
		_hue = value;
	}

	/**
	 * Sets the inner high border of the hue change.
	 * @param value 
	 *        Inner high border of the hue change.
	 */
	public void setInnerHigh(int value) {
		// Setting one border alone can leave low above high; the native call receives the values
		// as they are.
		_innerHigh = value;
	}

	/**
	 * Sets the inner low border of the hue change.
	 * @param value 
	 *        Inner low border of the hue change.
	 */
	public void setInnerLow(int value) {
		_innerLow = value;
	}

	/**
	 * Sets the intensity component of the change.
	 * @param value 
	 *        Intensity component of the change.
	 */
	public void setIntensity(int value) {
		_intensity = value;
	}

	/**
	 * Sets the outer high border of the hue change.
	 * @param value
	 *        Outer high border of the hue change.
	 */
	public void setOuterHigh(int value) {
		_outerHigh = value;
	}

	/**
	 * Sets the outer low border of the hue change.
	 * @param value 
	 *        Outer low border of the hue change.
	 */
	public void setOuterLow(int value) {
		_outerLow = value;
	}

	/**
	 * Sets the saturation component of the change.
	 * @param value
	 *        Saturation component of the change.
	 */
	public void setSaturation(int value) {
		_saturation = value;
	}
}
