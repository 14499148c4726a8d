package belvira.svg;

import java.util.HashMap;

/**
 * Enumeration for Load modes.
 * Supported only through BELVIRA SVG toolkit support.
 */
public enum SvgLoadFlags {
    /**
     * Default loading mode.
     */
    DEFAULT(0),

    /**
     * Drops the shapes from the document.
     */
    DROP_SHAPES(1),

    /**
     * Drops all images so they won't be loaded.
     */
    DROP_IMAGES(2),  

    /**
     * Drops all the text elements from the document.
     */
    DROP_TEXT(4),

    /**
     * It allows to parse an XML, which is not 100% valid.
     */
    IGNORE_XML_PARSING_ERRORS(8);

    private int intValue;

    /**
     * Filled by the constructors through getMappings; an initializer would run after them and
     * clear it.
     */
    private static HashMap<Integer, SvgLoadFlags> mappings;

    private static HashMap<Integer, SvgLoadFlags> getMappings() {
        if (mappings == null) {
            synchronized (SvgLoadFlags.class) {
                if (mappings == null) {
                    mappings = new HashMap<Integer, SvgLoadFlags>();
                }
            }
        }
        return mappings;
    }

    private SvgLoadFlags(int value) {
        intValue = value;
        SvgLoadFlags.getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    /**
     * Creates an SvgLoadFlags enum from the integer value.
     * @param value The integer value.
     * @return SvgLoadFlags constructed from value.
     */
    public static SvgLoadFlags forValue(int value) {
        // Only single flags are mapped; a combined value such as DROP_SHAPES | DROP_TEXT = 5 gives
        // null, so keep combined flags as an int.
        return getMappings().get(value);
    }
}
