package belvira.svg;

import java.util.HashMap;

/**
 * Define the SVG ouput format: The SVG text data or the compressed version.
 * Supported only through BELVIRA SVG toolkit support. 
 */
public enum SvgFormat {
    /**
     * Format is SVG.
     */
    SVG(0),

    /**
     * Format is SVGZ.
     */
    SVGZ(1);

    private int intValue;

    /**
     * Filled by the constructors through getMappings; an initializer would run after them and
     * clear it.
     */
    private static HashMap<Integer, SvgFormat> mappings;

    private static HashMap<Integer, SvgFormat> getMappings() {
        if (mappings == null) {
            synchronized (SvgFormat.class) {
                if (mappings == null) {
                    mappings = new HashMap<Integer, SvgFormat>();
                }
            }
        }
        return mappings;
    }

    private SvgFormat(int value) {
        intValue = value;
        SvgFormat.getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    /**
     * Creates an SvgFormat from integer value.
     * @param value The integer value.
     * @return SvgFormat created from value. 
     */
    public static SvgFormat forValue(int value) {
        // 0 is SVG and 1 is SVGZ; any other value gives null.
        return getMappings().get(value);
    }
}
