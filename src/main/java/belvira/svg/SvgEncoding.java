/*
 * Maps SVG output encodings to integer codes and back. Each constant registers itself in a shared
 * lookup map as it is constructed, and forValue reads that map.
 */
package belvira.svg;

import java.util.HashMap;

/**
 * Define the SVG ouput encoding
 * Supported only through BELVIRA SVG toolkit support
 */
public enum SvgEncoding {
    /**
     * UTF-8 encoding
     */
    UTF8(0),
    
    /**
     * UTF-16 encoding
     */
    UTF16(1);
    
    
    private int intValue;
    
    /**
     * Declared without an initializer, so the entries the constructors add while the enum is set
     * up are not reset afterwards.
     */
    private static HashMap<Integer,SvgEncoding> mappings;
    
    private static HashMap<Integer,SvgEncoding> getMappings()
    {        
        if (mappings == null){
            synchronized (SvgEncoding.class){
                if (mappings == null){
                    mappings = new HashMap<Integer,SvgEncoding>();
                }
            }
        }
        return mappings;
    }
            
    private SvgEncoding(int value)
    {
        intValue = value;
        SvgEncoding.getMappings().put(value, this);
    }
    
    public int getValue()
    {
        return intValue;
    }
    
    /**
     * Returns null for a code with no constant, such as 2.
     */
    public static SvgEncoding forValue(int value) 
    {
        return getMappings().get(value);
    }
}
