package belvira.annotations.engine;

import java.util.HashMap;

/**
 * Specifies the unit of measure of rulers, protractors and container calibration. The values index the factor and abbreviation tables of AnnUnitConverter.
 */
public enum AnnUnit {
    /**
     * Container units: 1/720 of an inch.
     */
    UNIT(0),

    /**
     * Display units: 1/100 of an inch.
     */
    DISPLAY(1),

    /**
     * Document units: 1/300 of an inch.
     */
    DOCUMENT(2),

    /**
     * Inches, feet and yards, whichever fits the length.
     */
    SMART_ENGLISH(3),

    /**
     * Micrometers, millimeters, centimeters and meters, whichever fits the length.
     */
    SMART_METRIC(4),

    /**
     * Inches.
     */
    INCH(5),

    /**
     * Millimeters.
     */
    MILLIMETER(6),

    /**
     * Points: 1/72 of an inch.
     */
    POINT(7),

    /**
     * Feet.
     */
    FEET(8),

    /**
     * Yards.
     */
    YARD(9),

    /**
     * Micrometers.
     */
    MICROMETER(10),

    /**
     * Centimeters.
     */
    CENTIMETER(11),

    /**
     * Meters.
     */
    METER(12),

    /**
     * Twips: 1/1440 of an inch.
     */
    TWIP(13),

    /**
     * Pixels of the image.
     */
    PIXEL(14),

    /**
     * A unit defined by AnnUnitConverter's custom units per inch and abbreviation.
     */
    CUSTOM_UNIT(15);

    private static HashMap<Integer, AnnUnit> valueMap;

    private final int intValue;

    private AnnUnit(int value) {
        intValue = value;
        getValueMap().put(value, this);
    }

    private static HashMap<Integer, AnnUnit> getValueMap() {
        if (valueMap == null) {
            synchronized (AnnUnit.class) {
                if (valueMap == null) {
                    valueMap = new HashMap<Integer, AnnUnit>();
                }
            }
        }
        return valueMap;
    }

    /**
     * Gets the member with the given value.
     *
     * @param value The integer value.
     * @return The member, or null when no member has this value.
     */
    public static AnnUnit forValue(int value) {
        return getValueMap().get(value);
    }

    /**
     * Gets the integer value of this member.
     *
     * @return The integer value.
     */
    public int getValue() {
        return intValue;
    }
}
