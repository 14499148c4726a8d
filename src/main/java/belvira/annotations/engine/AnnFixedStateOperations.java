package belvira.annotations.engine;

import java.util.HashMap;

/**
 * Specifies fixed-size operations on the AnnObject
 */
public enum AnnFixedStateOperations
{
	/**
	 * No fixed-state operations; the AnnObject keeps its position relative to the image.
	 */
	NONE(0),

	/**
	 * If a AnnObject has this flag set, scrolling is not applied to the AnnObject.
	 */
	SCROLLING(1),

	/**
	 * If a AnnObject has this flag set, zooming is not applied to the AnnObject.
	 */
	ZOOMING(2),

	/**
	 * If a AnnObject has this flag set, operations performed on a AnnContainer will not be applied to the AnnObject's font size.
	 */
	FONT_SIZE(4),

	/**
	 * If a AnnObject has this flag set, operations performed on a AnnContainer will not be applied to the AnnObject's stroke width.
	 */
	STROKE_WIDTH(8),

	/**
	 * If a AnnObject has this flag set, operations performed on a AnnContainer will not be applied to the AnnObject's length value.
	 */
	LENGTH_VALUE(16);
	/**
	 * Created lazily because the constructors fill it before any static initializer would run.
	 */
	private static HashMap<Integer, AnnFixedStateOperations> valueMap;

	private AnnFixedStateOperations(int value) {
		this.intValue = value;
		// Values are powers of two so they can be ORed into a flag set.
		AnnFixedStateOperations.getValueMap().put(value, this);
	}

	private static HashMap<Integer, AnnFixedStateOperations> getValueMap() {
		if (AnnFixedStateOperations.valueMap == null) {
			synchronized (AnnFixedStateOperations.class) {
				if (AnnFixedStateOperations.valueMap == null) {
					AnnFixedStateOperations.valueMap = new HashMap<Integer, AnnFixedStateOperations>();
				}
			}
		}
		return AnnFixedStateOperations.valueMap;
	}

	public static AnnFixedStateOperations forValue(int value) {
		// Only single flags and 0 resolve. A combined value such as 3 (SCROLLING and ZOOMING)
		// returns null.
		return AnnFixedStateOperations.getValueMap().get(value);
	}

	private int intValue;

	public int getValue() {
		return intValue;
	}
}
