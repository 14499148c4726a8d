/*
 * Lists extension list flags with their integer codes and maps a code back to its constant.
 */
package belvira.codecs;

import java.util.HashMap;

public enum CodecsExtensionListFlags {

	/** No flags */
	NONE(0x00),
	/** Include only stamp formats */
	STAMP(0x01),
	/** Include only sound formats */
	AUDIO(0x02);

	private int intValue;
	private static HashMap<Integer, CodecsExtensionListFlags> mappings;

	/**
	 * Built lazily because enum constants are constructed before the static fields that follow
	 * them, so the map must be created when the first constant registers itself.
	 */
	private static HashMap<Integer, CodecsExtensionListFlags> getMappings() {
		if (mappings == null) {
			synchronized (CodecsExtensionListFlags.class) {
				if (mappings == null)
					mappings = new HashMap<Integer, CodecsExtensionListFlags>();
			}
		}
		return mappings;
	}

	private CodecsExtensionListFlags(int value) {
		intValue = value;
		getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * Returns null for a code with no constant, such as 3, because HashMap.get yields null for a
	 * missing key.
	 */
	public static CodecsExtensionListFlags forValue(int value) {
		return getMappings().get(value);
	}
}
