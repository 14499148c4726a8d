/*
 * Gives the four directions the integer codes 0 to 3, in the order left, up, right, down. Codes
 * map back through a static map filled by each constant's constructor, and forValue returns null
 * outside 0 to 3.
 */
package belvira.forms.commands;

import java.util.HashMap;
import java.util.Map;

public enum Direction {

    LEFT(0), // 0
    UP(1), // 1
    RIGHT(2), // 2
    DOWN(3); // 3

    private static Map<Integer, Direction> valueMap;

    private static Map<Integer, Direction> getValueMap() {

        if (valueMap == null) {
            synchronized (Direction.class) {
                if (valueMap == null) {
                    valueMap = new HashMap<Integer, Direction>();
                }
            }
        }
        return valueMap;
    }

    public static Direction forValue(int value) {
        return getValueMap().get(value);
    }

    private int value;

    private Direction(int value) {
        this.value = value;
        getValueMap().put(value, this);
    }

    public int getValue() {
        return value;
    }

}
