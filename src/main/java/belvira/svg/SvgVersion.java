package belvira.svg;

import java.util.HashMap;

/**
 * enumeration for different SVG Versions.
 * Supported only through BELVIRA SVG toolkit support.
 */
public enum SvgVersion {
    /**
     * Unspecified version.
     */
    Unspecified(0),
    
    /**
     * Version SVG 1.0.
     */
    V10(1),
    
    /**
     * Version SVG 1.1.
     */ 
    V11(2);
    
    private int intValue;
    
    /**
     * Filled by the constructors through getMappings; an initializer would run after them and
     * clear it.
     */
    private static HashMap<Integer,SvgVersion> mappings;
    
    private static HashMap<Integer,SvgVersion> getMappings()
    {        
        if (mappings == null){
            synchronized (SvgVersion.class){
                if (mappings == null){
                    mappings = new HashMap<Integer,SvgVersion>();
                }
            }
        }
        return mappings;
    }
            
    private SvgVersion(int value)
    {
        intValue = value;
        SvgVersion.getMappings().put(value, this);
    }
    
    public int getValue()
    {
        return intValue;
    }
    
    /**
     * Turns the integer value SvgVersion enum.
     * @param value The integer value.
     * @return SvgVersion.
     */
    public static SvgVersion forValue(int value) 
    {
        // 0 is Unspecified, 1 is SVG 1.0, 2 is SVG 1.1; any other value gives null, not
        // Unspecified.
        return getMappings().get(value);
    }
}
