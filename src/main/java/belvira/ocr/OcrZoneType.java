package belvira.ocr;

/**
 * The type of an OCR zone. The first seven values are the native zone types.
 */
public enum OcrZoneType {
	/**
	 * Text zone.
	 */
	TEXT(0),

	/**
	 * Table zone.
	 */
	TABLE(1),

	/**
	 * Graphic zone, not recognized.
	 */
	GRAPHIC(2),

	/**
	 * Optical mark recognition zone.
	 */
	OMR(3),

	/**
	 * Magnetic ink (E-13B) check line.
	 */
	MICR(4),

	/**
	 * Hand-printed characters.
	 */
	ICR(5),

	/**
	 * A zone that is not recognized.
	 */
	NONE(6),

	/**
	 * OCR-A font line.
	 */
	OCR_A(7),

	/**
	 * CMC-7 check line.
	 */
	CMC7(8),

	/**
	 * Field data.
	 */
	FIELD_DATA(9),

	/**
	 * Machine readable zone of a travel document.
	 */
	MRZ(10),

	/**
	 * Barcode zone.
	 */
	BARCODE(11);

	private int intValue;
	private static java.util.HashMap<Integer, OcrZoneType> mappings;

	/**
	 * Created lazily because enum constants are constructed before other static initializers run.
	 */
	private static java.util.HashMap<Integer, OcrZoneType> getMappings() {
		if (mappings == null) {
			synchronized (OcrZoneType.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, OcrZoneType>();
				}
			}
		}
		return mappings;
	}

	private OcrZoneType(int value) {
		intValue = value;
		OcrZoneType.getMappings().put(value, this);
	}

	/**
	 * Gets the integer value of this constant.
	 */
	public int getValue() {
		return intValue;
	}

	/**
	 * Returns the constant with the given value, or null for an unknown value.
	 */
	public static OcrZoneType forValue(int value) {
		return getMappings().get(value);
	}
}
