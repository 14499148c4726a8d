/*
 * Maps the three border styles to integer codes 0 to 2 and back. Each constant adds itself to a
 * lazily created map from its constructor, and forValue returns null for any other code.
 */
package belvira.annotations.engine;

import java.util.HashMap;

public enum AnnBorderStyle {
	NORMAL(0),
	CLOUD(1),
	EXTRA_CLOUD(2);
	
	private int value;  
	private AnnBorderStyle(int value) {
		this.value = value;  
		getValueMap().put(value, this);
	}
	
	private static HashMap<Integer, AnnBorderStyle> valueMap;
	private static HashMap<Integer, AnnBorderStyle> getValueMap() {
		if(valueMap == null){
			synchronized(AnnBorderStyle.class){
				if(valueMap == null)
					valueMap = new HashMap<Integer, AnnBorderStyle>();
			}
		}
		return valueMap;
	}
	
	public static AnnBorderStyle forValue(int value) {
		return getValueMap().get(value);
	}
	public int getValue() {
		return value;
	}
}
