package belvira.svg;

import java.util.HashMap;

/**
 * Enumeration for text character flags.
 * Supported only through BELVIRA SVG toolkit support.
 */
public enum SvgTextCharacterFlags {
    /**
     * Default mode.
     */
    NONE(0), 
    
    /**
     * Indicates the end of the word.
     */
    END_OF_WORD(1),
    
    /**
     * Indicates the end of the line.
     */
    END_OF_LINE(2),
    
    /**
     * Indicates the line break.
     */
    LINE_BREAK(4),

    /**
     * Mark the character is from the OCR.
     */
    FROM_OCR(8);

    private int intValue;

    /**
     * Filled by the constructors through getMappings; an initializer would run after them and
     * clear it.
     */
    private static HashMap<Integer, SvgTextCharacterFlags> mappings;

    private static HashMap<Integer, SvgTextCharacterFlags> getMappings() {
        if (mappings == null) {
            synchronized (SvgTextCharacterFlags.class) {
                if (mappings == null) {
                    mappings = new HashMap<Integer, SvgTextCharacterFlags>();
                }
            }
        }
        return mappings;
    }

    private SvgTextCharacterFlags(int value) {
        intValue = value;
        SvgTextCharacterFlags.getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }
    
    /**
     * Creates an SvgTextCharacterFlags enum value out of the integer value.
     * @param value The integer value to use.
     * @return SvgTextCharacterFlags created from value.
     */
    public static SvgTextCharacterFlags forValue(int value) {
        // Only single flags are mapped; a value such as END_OF_WORD | END_OF_LINE = 3 gives null,
        // so test combined values bit by bit.
        return getMappings().get(value);
    }
}
