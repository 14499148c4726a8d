package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Creates a color halftone effect using dots for the cyan, magenta, yellow, and black color components.
 * This command has the following properties:
 * <ul>
 * <li>	 MaximumRadius: The radius that defines a dot.<br>
 * Valid values are an integer larger than or equal to 5. The default value is 8.
 * <li>	 CyanAngle: The angle of the cyan ink. The default value is 0.
 * <li>	 MagentaAngle: The angle of the magenta ink. The default value is 0.
 * <li>	 YellowAngle: The angle of the yellow ink. The default value is 0.
 * <li>	 BlackAngle: The angle of the black ink. The default value is 0.
 * </ul>
 */
public class ColorHalftoneCommand extends RasterCommand {
	private int _maximumRadius;
	private int _cyanAngle;
	private int _magentaAngle;
	private int _yellowAngle;
	private int _blackAngle;
	
	/**
	 * The radius that defines a dot.
	 * Valid values are an integer larger than or equal to 5. The default value is 8.
	 */
	public int getMaximumRadius () {
		return _maximumRadius;
	}
	public void setMaximumRadius (int value) {
		_maximumRadius = value;
	}
	
	/**
	 * The angle of the cyan ink. The default value is 0.
	 */
	public int getCyanAngle () {
		return _cyanAngle;
	}
	public void setCyanAngle (int value) {
		_cyanAngle = value;
	}
	
	/**
	 * The angle of the magenta ink. The default value is 0.
	 */
	public int getMagentaAngle () {
		return _magentaAngle;
	}
	public void setMagentaAngle (int value) {
		_magentaAngle = value;
	}
	/**
	 * The angle of the yellow ink. The default value is 0.
	 */
	public int getYellowAngle () {
		return _yellowAngle;
	}
	public void setYellowAngle (int value) {
		_yellowAngle = value;
	}
	
	/**
	 * The angle of the black ink. The default value is 0.
	 */
	public int getBlackAngle () {
		return _blackAngle;
	}
	public void setBlackAngle (int value) {
		_blackAngle = value;
	}
	
	/**
	 * Initializes a new instance of the ColorHalftoneCommand class.
	 */
	public ColorHalftoneCommand () {
		_maximumRadius = 8;
		_cyanAngle = 0;
		_magentaAngle = 0;
		_yellowAngle = 0;
		_blackAngle = 0;
	}
	
	/**
	 * Initializes a new instance of the ColorHalftoneCommand class, using the specified values for the
	 * maximum halftone dot radius, and the halftone dot angle for each
	 * of the cyan, magenta, yellow, and black color components, as specified by <b>maximumRadius</b>, <b>angleCy</b>,
	 * <b>angleMg</b>, <b>angleYe</b>, and <b>angleBk</b>, respectively.
	 * 
	 * @param maximumRadius The maximum radius for the halftone dots.
	 * @param angleCy The angle of the cyan ink.
	 * @param angleMg The angle of the magenta ink.
	 * @param angleYe The angle of the yellow ink.
	 * @param angleBk The angle of the black ink.
	 */
	public ColorHalftoneCommand (int maximumRadius, int angleCy, int angleMg, int angleYe, int angleBk) {
		_maximumRadius = maximumRadius;
		_cyanAngle = angleCy;
		_magentaAngle = angleMg;
		_yellowAngle = angleYe;
		_blackAngle = angleBk;
	}
	
	@Override
	public int runCommand (RasterImage instance, long bitmap, int[] changedFlauks) {
		int ret = L_ERROR.SUCCESS.getValue ();
		
		try {
			// A radius below 5 is rejected before the native call. Because the check is inside the
			// try, the finally block still marks DATA.
			if (_maximumRadius < 5) 
				return L_ERROR.ERROR_INV_PARAMETER.getValue (); 
			// The angles are passed without any range check; only the radius is validated.
			ret = LtimgEfx.ColorHalfToneBitmap (bitmap, _maximumRadius, _cyanAngle, _magentaAngle, 
					_yellowAngle, _blackAngle, 0);
		} finally {
			changedFlauks[0] |= RasterImageChangedFlags.DATA;
		}
		
		return ret;
	}
	
	@Override
	public String toString () {
		return "Color Halftone";
	}
}
