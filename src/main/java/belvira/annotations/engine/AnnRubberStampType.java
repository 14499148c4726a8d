/*
 * Names the rubber stamp kinds by int codes 0 to 25 and looks them up by code;
 * AnnRubberStampObject stores one, defaulting to STAMP_ASSIGNED, and reads it back from XML
 * through forValue.
 */
package belvira.annotations.engine;

import java.util.HashMap;

public enum AnnRubberStampType {

	STAMP_APPROVED(0),

	STAMP_ASSIGNED(1),

	STAMP_CHECKED(2),

	STAMP_CLIENT(3),

	STAMP_COPY(4),

	STAMP_DRAFT(5),

	STAMP_EXTENDED(6),

	STAMP_FAX(7),

	STAMP_FAXED(8),

	STAMP_IMPORTANT(9),

	STAMP_INVOICE(10),

	STAMP_NOTICE(11),

	STAMP_OFFICIAL(12),

	STAMP_ON_FILE(13),

	STAMP_PAID(14),

	STAMP_PASSED(15),

	STAMP_PENDING(16),

	STAMP_PROCESSED(17),

	STAMP_RECEIVED(18),

	STAMP_REJECTED(19),

	STAMP_RELEASE(20),

	STAMP_SENT(21),

	STAMP_SHIPPED(22),

	STAMP_TOP_SECRET(23),

	STAMP_URGENT(24),

	STAMP_VOID(25);

	/**
	 * Has no initializer because one would run after the constants and replace the map they just
	 * filled; getValueMap creates it on first use instead.
	 */
	private static HashMap<Integer, AnnRubberStampType> valueMap;
	
	/**
	 * Returns null for any code outside 0 to 25.
	 */
	public static AnnRubberStampType forValue(int val) {
		return getValueMap().get(val);
	}
	
	private static HashMap<Integer, AnnRubberStampType> getValueMap() {
		if (valueMap == null) {
			synchronized (AnnRubberStampType.class) {
				if (valueMap == null) {
					valueMap = new HashMap<Integer, AnnRubberStampType>();
				}
			}
		}
		return valueMap;
	}

	private int value;

	AnnRubberStampType(int value) {
		this.value = value;
		getValueMap().put(value, this);
	}
	
	/**
	 * Gets the value of this item in int.
	 * @return int value
	 */
	public int getValue() {
		return value;
	}

}
