package belvira.annotations.engine;

import java.util.HashMap;

/**
 * Specifies the action performed on a AnnObject object when editing.
 */
public enum AnnEditDesignerOperation {
	/**
	 * Constant value representing no action.
	 */
	NONE(0),
	/**
	 * Constant value representing a point in the selection region being moved.
	 */
	MOVE_THUMB(1),
	/**
	 * Constant value representing the selection region moved.
	 */
	MOVE(2),
	/**
	 * Constant value representing the name text moved.
	 */
	MOVE_NAME(3),
	/**
	 * Constant value representing the selection region rotated.
	 */
	ROTATE(4),
	/**
	 * Constant value representing the rotation center point being moved.
	 */
	MOVE_ROTATE_CENTER_THUMB(5),
	/**
	 * Constant value representing the rotation gripper point being moved.
	 */
	MOVE_ROTATE_GRIPPER_THUMB(6);

	/**
	 * Left without an initializer on purpose. Enum constants are constructed before the enum's
	 * static initializers run, so an initialized map would still be null, or would be replaced,
	 * when the constructors call put.
	 */
	private static HashMap<Integer, AnnEditDesignerOperation> valueMap;

	private AnnEditDesignerOperation(int value) {
		this.intValue = value;
		// Each constant registers itself. Two constants sharing a number would leave only the
		// later one reachable through forValue.
		AnnEditDesignerOperation.getValueMap().put(value, this);
	}

	private static HashMap<Integer, AnnEditDesignerOperation> getValueMap() {
		if (AnnEditDesignerOperation.valueMap == null) {
			synchronized (AnnEditDesignerOperation.class) {
				if (AnnEditDesignerOperation.valueMap == null) {
					AnnEditDesignerOperation.valueMap = new HashMap<Integer, AnnEditDesignerOperation>();
				}
			}
		}
		return AnnEditDesignerOperation.valueMap;
	}

	public static AnnEditDesignerOperation forValue(int value) {
		// Returns null for any number without a constant, for example 7.
		return AnnEditDesignerOperation.getValueMap().get(value);
	}

	private int intValue;

	public int getValue() {
		return intValue;
	}
}
