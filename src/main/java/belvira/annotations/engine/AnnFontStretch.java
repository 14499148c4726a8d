/*
 * Lists font stretch widths from NORMAL to ULTRA_EXPANDED, each with an integer code, and looks
 * codes back up to constants.
 */
package belvira.annotations.engine;

import java.util.HashMap;

public enum AnnFontStretch {
	NORMAL(0),
	ULTRA_CONDENSED(1),
	EXTRA_CONDENSED(2),
	CONDENSED(3),
	SEMI_CONDENSED(4),
	SEMI_EXPANDED(5),
	EXPANDED(6),
	EXTRA_EXPANDED(7),
	ULTRA_EXPANDED(8);

	private static HashMap<Integer, AnnFontStretch> valueMap;

	private AnnFontStretch(int value) {
		this.intValue = value;
		// Each constant adds itself to the shared map while it is built. valueMap has no
		// initializer, so that map is kept, and forValue returns null for a code with no constant,
		// such as 9.
		AnnFontStretch.getValueMap().put(value, this);
	}

	private static HashMap<Integer, AnnFontStretch> getValueMap() {
		if (AnnFontStretch.valueMap == null) {
			synchronized (AnnFontStretch.class) {
				if (AnnFontStretch.valueMap == null) {
					AnnFontStretch.valueMap = new HashMap<Integer, AnnFontStretch>();
				}
			}
		}
		return AnnFontStretch.valueMap;
	}

	public static AnnFontStretch forValue(int value) {
		return AnnFontStretch.getValueMap().get(value);
	}

	private int intValue;

	public int getValue() {
		return intValue;
	}
}
