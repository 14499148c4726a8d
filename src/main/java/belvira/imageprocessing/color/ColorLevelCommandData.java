package belvira.imageprocessing.color;

/**
 * Input range, output range and gamma for one channel of ColorLevelCommand. Values are stored and
 * passed on unchanged, with no range or ordering checks.
 */
public class ColorLevelCommandData {
	private int _minimumInput;

	private int _maximumInput;

	private int _minimumOutput;

	private int _maximumOutput;

	private int _gamma;

	/**
	 * Creates a new ColorLevelCommandData with default settings.
	 */
	public ColorLevelCommandData() {
		// Input and output both span 0 to 255, with gamma 100.
		setColorLevel(0, 255, 0, 255, 100);
	}

	/**
	 * Creates a new ColorLevelCommandData with the specified values.
	 * @param minInput 
	 *        Minimum level for the input image.
	 * @param maxInput
	 *        Maximum level for the input image.
	 * @param minOutput 
	 *        Minimum level for the output image.
	 * @param maxOutput 
	 *        Maximum level for the output image.
	 * @param gamma 
	 *        Exponent used in the gamma operations.
	 */
	public ColorLevelCommandData(int minInput, int maxInput, int minOutput, int maxOutput, int gamma) {
		setColorLevel(minInput, maxInput, minOutput, maxOutput, gamma);
	}

	/**
	 * Gets the taper factor used in the gamma operations.
	 * @return
	 *        Exponent used in the gamma operations.
	 */
	public int getGamma() {
		return _gamma;
	}

	/**
	 * Gets the maximum level for the input image.
	 * @return
	 *        Maximum level for the input image.
	 */

	public int getMaximumInput() {
		return _maximumInput;
	}

	/**
	 * Gets the maximum level for the output image.
	 * @return
	 *        Maximum level for the output image.
	 */
	public int getMaximumOutput() {
		return _maximumOutput;
	}

	/**
	 * Gets the minimum level for the input image.
	 * @return
	 *        Minimum level for the input image.
	 */
	public int getMinimumInput() {
		return _minimumInput;
	}

	/**
	 * Gets the minimum level for the output image.
	 * @return
	 *        Minimum level for the output image.
	 */
	public int getMinimumOutput() {
		return _minimumOutput;
	}

	/**
	 * Sets the levels used in the command.
	 * @param minInput 
	 *        Minimum level for the input image.
	 * @param maxInput 
	 *        Maximum level for the input image.
	 * @param minOutput
	 *        Minimum level for the output image.
	 * @param maxOutput 
	 *        Maximum level for the output image.
	 * @param gamma
	 *        Exponent used in the gamma operations.
	 */
	public void setColorLevel(int minInput, int maxInput, int minOutput, int maxOutput, int gamma) {
		// Sets all five fields together, so a new valid range can be written without passing
		// through an inconsistent one.
		_minimumInput = minInput;
		_maximumInput = maxInput;
		_minimumOutput = minOutput;
		_maximumOutput = maxOutput;
		_gamma = gamma;
	}

	/**
	 * Sets the taper factor used in the gamma operations.
	 * @param value
	 *        Exponent used in the gamma operations.
	 */
	public void setGamma(int value) {
		// The single-field setters can leave a minimum above its maximum; no check is made.
		_gamma = value;
	}

	/**
	 * Sets the maximum level for the input image.
	 * @param value
	 *        Maximum level for the input image.
	 */
	public void setMaximumInput(int value) {
		_maximumInput = value;
	}

	/**
	 * Sets the maximum level for the output image.
	 * @param value
	 *        Maximum level for the output image.
	 */

	public void setMaximumOutput(int value) {
		_maximumOutput = value;
	}

	/**
	 * Sets the minimum level for the input image.
	 * @param value
	 *        Minimum level for the input image.
	 */
	public void setMinimumInput(int value) {
		_minimumInput = value;
	}

	/**
	 * Sets the minimum level for the output image.
	 * @param value
	 *        Minimum level for the output image.
	 */
	public void setMinimumOutput(int value) {
		_minimumOutput = value;
	}

}
