package belvira.imageprocessing.color;

/**
 * Four integer terms for one output channel of ChannelMixerCommand. Each is copied unchanged into
 * the matching COLORDATA field when the command runs, with no range check.
 */
public class ChannelMixerCommandFactor {

	private int _red;

	private int _green;

	private int _blue;

	private int _constant;

	/**
	 * Creates a new ChannelMixerCommandFactor with default values.<p>
	 * Red is initialized to 80, green to 100, blue to -100 and the constant to 0.
	 */
	public ChannelMixerCommandFactor() {
		// Every instance built this way has the same terms, so the default command applies one mix
		// to all three channels.
		_red = 80;
		_green = 100;
		_blue = -100;
		_constant = 0;
	}

	/**
	 * Creates a new ChannelMixerCommandFactor with given values.<p>
	 * @param red
	 *        Term to add to or subtract from the red factor.
	 * @param green
	 *        Term to add to or subtract from the green factor.
	 * @param blue
	 *        Term to add to or subtract from the blue factor.
	 * @param constant
	 *        Term to add to or subtract from all factors.
	 */
	public ChannelMixerCommandFactor(int red, int green, int blue, int constant) {
		// Negative terms are allowed, as the default blue of -100 shows.
		_red = red;
		_green = green;
		_blue = blue;
		_constant = constant;
	}

	/**
	 * Gets the term to add to or subtract from the blue factor.
	 * @return
	 *        Term to add to or subtract from the blue factor.
	 */
	public int getBlue() {
		return _blue;
	}

	/**
	 * Gets the term to add to or subtract from all factors.
	 * @return
	 *        Term to add to or subtract from all factors.
	 */
	public int getConstant() {
		return _constant;
	}

	/**
	 * Gets the term to add to or subtract from the green factor.
	 * @return
	 *        Term to add to or subtract from the green factor.
	 */
	public int getGreen() {
		return _green;
	}

	/**
	 * Gets the term to add to or subtract from the red factor.
	 * @return
	 *        Term to add to or subtract from the red factor.
	 */
	public int getRed() {
		return _red;
	}

	/**
	 * Sets the term to add to or subtract from the blue factor.
	 * @param value
	 *        Term to add to or subtract from the blue factor.
	 */
	public void setBlue(int value) {
		_blue = value;
	}

	/**
	 * Sets the term to add to or subtract from all factors.
	 * @param value
	 *        Term to add to or subtract from all factors.
	 */
	public void setConstant(int value) {
		_constant = value;
	}

	/**
	 * Sets the term to add to or subtract from the green factor.
	 * @param value 
	 *        Term to add to or subtract from the green factor.
	 */
	public void setGreen(int value) {
		_green = value;
	}

	/**
	 * Sets term to add to or subtract from the red factor.
	 * @param value
	 *        Term to add to or subtract from the red factor.
	 */
	public void setRed(int value) {
		_red = value;
	}
}
