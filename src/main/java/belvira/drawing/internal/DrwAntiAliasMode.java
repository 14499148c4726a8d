package belvira.drawing.internal;

import java.util.HashMap;

import tallalin.AntiAliasMode;

/**
 * Anti-aliasing of shapes or text drawn by an engine. forValue maps a native AntiAliasMode back and returns null when no
 * constant matches.
 */
public enum DrwAntiAliasMode {
	DEFAULT(AntiAliasMode.AntiAliasMode_Default),
	DISABLED(AntiAliasMode.AntiAliasMode_Disabled),
	ENABLED(AntiAliasMode.AntiAliasMode_Enabled);

	private AntiAliasMode _value;
	private static HashMap<AntiAliasMode, DrwAntiAliasMode> mappings;

	/**
	 * Created on first use because the constructors run before static initializers, and each
	 * constructor registers itself here.
	 */
	private static HashMap<AntiAliasMode, DrwAntiAliasMode> getMappings() {
		if (mappings == null) {
			synchronized (DrwAntiAliasMode.class) {
				if (mappings == null)
					mappings = new HashMap<AntiAliasMode, DrwAntiAliasMode>();
			}
		}
		return mappings;
	}

	private DrwAntiAliasMode(AntiAliasMode val) {
		this._value = val;
		getMappings().put(val, this);
	}

	public AntiAliasMode value() {
		return _value;
	}

	/**
	 * Get an instance based on the native value
	 * @param val The native value
	 * @return The matching instance
	 */
	public static DrwAntiAliasMode forValue(AntiAliasMode val) {
		return getMappings().get(val);
	}
}
