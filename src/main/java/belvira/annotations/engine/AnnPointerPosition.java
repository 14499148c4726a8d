/*
 * Maps the two pointer-end positions to the integer codes 0 and 1, while forValue does the reverse
 * lookup and returns null for any other code.
 */
package belvira.annotations.engine;

import java.util.HashMap;

public enum AnnPointerPosition {
    /**
     * Represents the start of pointer.
     */
    START(0),

    /**
     *  Represents the end of pointer.
     */
    END(1);

    private static HashMap<Integer, AnnPointerPosition> valueMap;
    
    /**
     * The map is created lazily because enum constructors run before any static field initializer,
     * so a directly initialized map would still be null here.
     */
    private static HashMap<Integer, AnnPointerPosition> getValueMap() {
    	if (valueMap == null) {
    		synchronized(AnnPointerPosition.class) {
    			if (valueMap == null) {
    				valueMap = new HashMap<Integer, AnnPointerPosition>();
    			}
    		}
    	}
    	return valueMap;
    }

    private int value;

    private AnnPointerPosition(int value){
        this.value = value;
        AnnPointerPosition.getValueMap().put(value, this);
    }

    public static AnnPointerPosition forValue(int value){
        return AnnPointerPosition.getValueMap().get(value);
    }

    public int getValue(){
        return this.value;
    }
}
