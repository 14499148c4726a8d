/*
 * Pairs each dot-matrix text kind with an integer code; the constructors fill a shared map, built
 * on first use, that forValue searches.
 */
package belvira.imageprocessing.core;

public enum DotMatrixType {
	// Text is dot matrix text
	DOT_MATRIX(0),
	// Text is not dot matrix text
	NONE(1)
	;

	private int intValue;
	static private java.util.HashMap<Integer, DotMatrixType> mappings; 
	static private java.util.HashMap<Integer, DotMatrixType> getMappings() {  
		if (mappings == null) {  
			synchronized (DotMatrixType.class) {  
				if (mappings == null) {  
					mappings = new java.util.HashMap<Integer, DotMatrixType>();  
				}  
			}  
		}  
		return mappings;  
	}

	DotMatrixType(int value) {
		intValue = value; 
		DotMatrixType.getMappings().put(value, this); 
	}

	public int getValue() { 
		return intValue; 
	}

	/**
	 * Returns null for any code other than 0 or 1.
	 */
	public static DotMatrixType forValue(int value) {
		return getMappings().get(value);
	}
}
