package belvira.drawing;

import tallalin.ltdrawing;

/**
 * Gives the rendering engine that drawing on images uses by default.
 */
public class RenderingEngineFactory {

	private RenderingEngineFactory() {
	}

	/**
	 * Gets the native engine type used by default.
	 * @return The integer value of the native engine type.
	 */
	public static int getDefaultEngine() {
		return ltdrawing.L_Drw_GetDefaultEngine().swigValue();
	}
}
