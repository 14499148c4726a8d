package belvira.svg;

import java.util.HashMap;

/**
 * Enumeration for extract text modes. Text can be extracted per character,
 * word or line.
 * Supported only through BELVIRA SVG toolkit support. 
 */
public enum SvgExtractText {
    /**
     * Extract per character.
     */
    CHARACTER(0),
    
    /**
     * Extract per word.
     */
    WORD(1),
    
    /**
     * Extract per line.
     */
    LINE(2),
    
    /**
     * Extract text with exact bounds.
     */
    EXACT_BOUNDS(4);

    private int intValue;
    
    /**
     * Filled by the constructors through getMappings; an initializer would run after them and
     * clear it.
     */
    private static HashMap<Integer,SvgExtractText> mappings;
    
    private static HashMap<Integer,SvgExtractText> getMappings()
    {  
        if (mappings == null){
            synchronized (SvgExtractText.class){
                if (mappings == null){
                    mappings = new HashMap<Integer,SvgExtractText>();
                }
            }
        }
        return mappings;
    }
            
    private SvgExtractText(int value)
    {
        intValue = value;
        SvgExtractText.getMappings().put(value, this);
    }
    
    public int getValue()
    {
        return intValue;
    }
    
    /**
     * Creates an SvgExtractText out of the integer value.
     * @param value The integer value number.
     * @return SvgExtractText created from value.
     */
    public static SvgExtractText forValue(int value) 
    {
        // Only the four declared values are mapped; 3 is unused, and a value such as 6 (LINE plus
        // EXACT_BOUNDS) gives null.
        return getMappings().get(value);
    }
}
