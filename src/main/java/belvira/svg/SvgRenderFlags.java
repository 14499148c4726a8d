package belvira.svg;

import java.util.HashMap;

/**
 * Rendering flags to use with the SvgRenderOptions class.
 * Supported only through BELVIRA SVG toolkit support.
 */
public enum SvgRenderFlags {
    /**
     * Default renderer mode.
     */
    DEFAULT(0),
    
    /**
     * Enables enhancing of thin lines when rendering.
     */
    ENHANCE_THIN_LINES(1);
    
    private int intValue;
    
    /**
     * Filled by the constructors through getMappings; an initializer would run after them and
     * clear it.
     */
    private static HashMap<Integer,SvgRenderFlags> mappings;
    
    private static HashMap<Integer,SvgRenderFlags> getMappings()
    {
        if (mappings == null){
            synchronized (SvgRenderFlags.class){
                if (mappings == null){
                    mappings = new HashMap<Integer,SvgRenderFlags>();
                }
            }
        }
        return mappings;
    }
            
    private SvgRenderFlags(int value)
    {
        intValue = value;
        SvgRenderFlags.getMappings().put(value, this);
    }
        
    public int getValue()
    {
        return intValue;
    }
    
    /**
     * Creates an SvgRenderFlags enum from the integer value. 
     * @param value the integer value of the type to create.
     * @return SvgRenderFlags
     */
    public static SvgRenderFlags forValue(int value) 
    {
        // Only 0 and 1 are mapped; any other value gives null.
        return getMappings().get(value);
    }
}
