package belvira.annotations.engine;

import java.util.HashMap;

/**
 * Specifies the rule used to determine the interior of a shape when filling.
 */
public enum AnnFillRule {
	/**
	 * Constant value representing the even-odd fill rule.
	 */
	EVEN_ODD(0),
	/**
	 * Constant value representing the nonzero fill rule.
	 */
	NONZERO(1);

	/**
	 * Lazily created for the same reason as the other enums: the constants are built before static
	 * initializers run.
	 */
	private static HashMap<Integer, AnnFillRule> valueMap;

	private AnnFillRule(int value) {
		this.intValue = value;
		AnnFillRule.getValueMap().put(value, this);
	}

	private static HashMap<Integer, AnnFillRule> getValueMap() {
		if (AnnFillRule.valueMap == null) {
			synchronized (AnnFillRule.class) {
				if (AnnFillRule.valueMap == null) {
					AnnFillRule.valueMap = new HashMap<Integer, AnnFillRule>();
				}
			}
		}
		return AnnFillRule.valueMap;
	}

	public static AnnFillRule forValue(int value) {
		// Returns null for any value other than 0 or 1.
		return AnnFillRule.getValueMap().get(value);
	}

	private int intValue;

	public int getValue() {
		return intValue;
	}
}
