package belvira.drawing.internal;

import java.util.HashMap;

import tallalin.DashStyle;

/**
 * Dash pattern of a pen. forValue maps a native DashStyle back and returns null when no
 * constant matches.
 */
public enum DrwDashStyle {
	SOLID(DashStyle.DashStyle_Solid),
	DASH(DashStyle.DashStyle_Dash),
	DOT(DashStyle.DashStyle_Dot),
	DASH_DOT(DashStyle.DashStyle_DashDot),
	DASH_DOT_DOT(DashStyle.DashStyle_DashDotDot),
	CUSTOM(DashStyle.DashStyle_Custom);

	private DashStyle _value;
	private static HashMap<DashStyle, DrwDashStyle> mappings;

	/**
	 * Created on first use because the constructors run before static initializers, and each
	 * constructor registers itself here.
	 */
	private static HashMap<DashStyle, DrwDashStyle> getMappings() {
		if (mappings == null) {
			synchronized (DrwDashStyle.class) {
				if (mappings == null)
					mappings = new HashMap<DashStyle, DrwDashStyle>();
			}
		}
		return mappings;
	}

	private DrwDashStyle(DashStyle val) {
		this._value = val;
		getMappings().put(val, this);
	}

	public DashStyle value() {
		return _value;
	}

	/**
	 * Get an instance based on the native value
	 * @param val The native value
	 * @return The matching instance
	 */
	public static DrwDashStyle forValue(DashStyle val) {
		return getMappings().get(val);
	}
}
