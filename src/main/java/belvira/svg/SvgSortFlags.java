package belvira.svg;

import java.util.HashMap;

/**
 * Enumeration for sorting directions and modes.
 * Supported only through BELVIRA SVG toolkit support.
 */
public enum SvgSortFlags {

    /**
     * Shortcut for LeftToRight and TopToBottom.
     */
    DEFAULT(0),
    
    /**
     * Sort from left to right (horizontal).
     */
    LEFT_TO_RIGHT(0),

    /**
     * Sort from right to left (horizontal).
     */
    RIGHT_TO_LEFT(1),

    /**
     * Sort from top to bottom (vertical).
     */
    TOP_TO_BOTTOM(0),

    /**
     * Sort from bottom to top (vertical).
     */
    BOTTOM_TO_TOP(2);

    private int intValue;

    /**
     * DEFAULT, LEFT_TO_RIGHT and TOP_TO_BOTTOM all put 0, and the last put wins, so forValue(0)
     * returns TOP_TO_BOTTOM.
     */
    private static HashMap<Integer, SvgSortFlags> mappings;

    private static HashMap<Integer, SvgSortFlags> getMappings() {
        if (mappings == null) {
            synchronized (SvgSortFlags.class) {
                if (mappings == null) {
                    mappings = new HashMap<Integer, SvgSortFlags>();
                }
            }
        }
        return mappings;
    }

    private SvgSortFlags(int value) {
        intValue = value;
        SvgSortFlags.getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }
    
    /**
     * Creates an SvgSortFlags value out of the integer value. 
     * @param value The integer value. 
     * @return SvgSortFlags created from value.
     */
    public static SvgSortFlags forValue(int value) {
        // Horizontal and vertical choices use separate bits, so RIGHT_TO_LEFT | BOTTOM_TO_TOP = 3
        // has no constant and gives null.
        return getMappings().get(value);
    }
}
