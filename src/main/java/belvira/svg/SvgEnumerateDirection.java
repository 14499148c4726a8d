package belvira.svg;

import java.util.HashMap;

/**
 * Enumeration for sort directions.
 * Supported only through BELVIRA SVG toolkit support.
 */
public enum SvgEnumerateDirection {
    /**
     * Enumerates from top direction.
     */
    TOP(0),

    /**
     * Enumerates from top to bottom.
     */
    TOP_TO_BOTTOM(1),
    
    /**
     * Enumerates from bottom to top.
     */
    BOTTOM_TO_TOP(2);
    
    private int intValue;
    
    /**
     * Filled by the constructors through getMappings; an initializer would run after them and
     * clear it.
     */
    private static HashMap<Integer,SvgEnumerateDirection> mappings;
    
    private static HashMap<Integer,SvgEnumerateDirection> getMappings()
    {
        if (mappings == null){
            synchronized (SvgEnumerateDirection.class){
                if (mappings == null){
                    mappings = new HashMap<Integer,SvgEnumerateDirection>();
                }
            }
        }
        return mappings;
    }
            
    private SvgEnumerateDirection(int value)
    {
        intValue = value;
        SvgEnumerateDirection.getMappings().put(value, this);
    }
    
    public int getValue()
    {
        return intValue;
    }
    
    /**
     * Creates an SvgEnumerateDirection out of the integer value. 
     * @param value the value to use.
     * @return SvgEnumerateDirection.
     */
    public static SvgEnumerateDirection forValue(int value) 
    {
        // Values 0 to 2 map to a constant; any other value gives null.
        return getMappings().get(value);
    }
}
