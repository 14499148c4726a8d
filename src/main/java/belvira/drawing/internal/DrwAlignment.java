package belvira.drawing.internal;

import java.util.HashMap;

import tallalin.Alignment;

/**
 * Alignment of text in a string format, along a line or across lines. forValue maps a native Alignment back and returns null when no
 * constant matches.
 */
public enum DrwAlignment {
	NEAR(Alignment.Alignment_Near),
	CENTER(Alignment.Alignment_Center),
	FAR(Alignment.Alignment_Far),
	BASELINE(Alignment.Alignment_Baseline);

	private Alignment _value;
	private static HashMap<Alignment, DrwAlignment> mappings;

	/**
	 * Created on first use because the constructors run before static initializers, and each
	 * constructor registers itself here.
	 */
	private static HashMap<Alignment, DrwAlignment> getMappings() {
		if (mappings == null) {
			synchronized (DrwAlignment.class) {
				if (mappings == null)
					mappings = new HashMap<Alignment, DrwAlignment>();
			}
		}
		return mappings;
	}

	private DrwAlignment(Alignment val) {
		this._value = val;
		getMappings().put(val, this);
	}

	public Alignment value() {
		return _value;
	}

	/**
	 * Get an instance based on the native value
	 * @param val The native value
	 * @return The matching instance
	 */
	public static DrwAlignment forValue(Alignment val) {
		return getMappings().get(val);
	}
}
