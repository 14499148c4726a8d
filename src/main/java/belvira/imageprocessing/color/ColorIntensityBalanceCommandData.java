package belvira.imageprocessing.color;

/**
 * The red, green and blue change for one tone range of ColorIntensityBalanceCommand. Values are
 * stored and passed on unchanged, with no range check.
 */
public class ColorIntensityBalanceCommandData {

	private int _red;

	private int _green;

	private int _blue;

	/**
	 * Creates a new ColorIntensityBalanceCommandData.<p>
	 * Red is initialized to 80; green and blue are initialized to 0.
	 */
	public ColorIntensityBalanceCommandData() {
		// The default changes only red, by 80.
		_red = 80;
		_green = 0;
		_blue = 0;
	}

	/**
	 * Creates a new ColorIntensityBalanceCommandData with given values.
	 * @param red
	 *        Red component of the change to make in color intensity.
	 * @param green 
	 *        Green component of the change to make in color intensity.
	 * @param blue
	 *        Blue component of the change to make in color intensity.
	 */
	public ColorIntensityBalanceCommandData(int red, int green, int blue) {
		_red = red;
		_green = green;
		_blue = blue;
	}

	/**
	 * Gets the blue component of the change to make in color intensity.
	 * @return
	 *        Blue component of the change to make in color intensity.
	 */
	public int getBlue() {
		return _blue;
	}

	/**
	 * Gets the green value of the change to make in color intensity.
	 * @return
	 *        Green component of the change to make in color intensity.
	 */
	public int getGreen() {
		return _green;
	}

	/**
	 * Gets the red value of the change to make in color intensity.
	 * @return
	 *        Red component of the change to make in color intensity.
	 */
	public int getRed() {
		return _red;
	}

	/**
	 * Sets the blue component of the change to make in color intensity.
	 * @param value
	 *        Blue component of the change to make in color intensity.
	 */
	public void setBlue(int value) {
		_blue = value;
	}

	/**
	 * Sets the green component of the change to make in color intensity.
	 * @param value
	 *        Green component of the change to make in color intensity.
	 */
	public void setGreen(int value) {
		_green = value;
	}

	/**
	 * Sets the red component of the change to make in color intensity.
	 * @param value
	 *        Red component of the change to make in color intensity.
	 */
	public void setRed(int value) {
		_red = value;
	}
}
