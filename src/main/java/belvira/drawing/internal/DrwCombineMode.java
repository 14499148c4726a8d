package belvira.drawing.internal;

import tallalin.CombineMode;

/**
 * How a new clip combines with the engine's current clip. Each constant wraps its native
 * CombineMode.
 */
public enum DrwCombineMode {
	REPLACE(CombineMode.CombineMode_Replace),
	INTERSECT(CombineMode.CombineMode_Intersect),
	UNION(CombineMode.CombineMode_Union),
	XOR(CombineMode.CombineMode_Xor),
	EXCLUDE(CombineMode.CombineMode_Exclude),
	COMPLEMENT(CombineMode.CombineMode_Complement);

	private CombineMode _value;

	private DrwCombineMode(CombineMode val) {
		this._value = val;
	}

	public CombineMode value() {
		return _value;
	}
}
