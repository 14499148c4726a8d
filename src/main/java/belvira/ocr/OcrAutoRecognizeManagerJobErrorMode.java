/*
 * Maps the two job error modes to the integer codes that the manager writes to and reads from its
 * options.
 */
package belvira.ocr;

public enum OcrAutoRecognizeManagerJobErrorMode {
	ABORT(0),

	CONTINUE(1);

	private int intValue;
	private static java.util.HashMap<Integer, OcrAutoRecognizeManagerJobErrorMode> mappings;

	private static java.util.HashMap<Integer, OcrAutoRecognizeManagerJobErrorMode> getMappings() {
		if (mappings == null) {
			synchronized (OcrAutoRecognizeManagerJobErrorMode.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, OcrAutoRecognizeManagerJobErrorMode>();
				}
			}
		}
		return mappings;
	}

	private OcrAutoRecognizeManagerJobErrorMode(int value) {
		intValue = value;
		// Enum constructors run before static initializers, so getMappings creates the map lazily
		// for this registration.
		OcrAutoRecognizeManagerJobErrorMode.getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	public static OcrAutoRecognizeManagerJobErrorMode forValue(int value) {
		// Returns null for any code except 0 or 1.
		return getMappings().get(value);
	}
}
