/*
 * Maps color-type codes 0 to 3 to the constants NONE through COLOR. Each constant registers its
 * code in a lazily created map as it is built, and forValue returns null for any code outside 0 to
 * 3.
 */
package belvira.imageprocessing.core;

public enum ImageColorType {
	NONE(0),	
	BLACK_AND_WHITE(1),
	GRAYSCALE(2),
	COLOR(3);

	private int intValue;
	private static java.util.HashMap<Integer, ImageColorType> mappings;
	private static java.util.HashMap<Integer, ImageColorType> getMappings() {
		if (mappings == null) {
			synchronized (ImageColorType.class) {
				if (mappings == null)
					mappings = new java.util.HashMap<Integer, ImageColorType>();
			}
		}
		return mappings;
	}

	private ImageColorType(int value) {
		intValue = value;
		ImageColorType.getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	public static ImageColorType forValue(int value) {
		return getMappings().get(value);
	}
}
