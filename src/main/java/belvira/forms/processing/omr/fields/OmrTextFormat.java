package belvira.forms.processing.omr.fields;

import java.util.HashMap;
import java.util.Map;

/**
 * Chooses how OmrField joins collection values into the result text: CSV uses ", " and AGGREGATED
 * uses nothing.
 */
public enum OmrTextFormat {

    CSV(0, "CSV"),
    AGGREGATED(1, "Aggregated"),;

    private final String _name;
    private final int _value;
    /**
     * This field must have no initializer, or it would replace the map the constructors filled.
     */
    private static HashMap<Integer, OmrTextFormat> mappings;

    private OmrTextFormat(int value, String name) {
        _value = value;
        _name = name;
        getMappings().put(value, this);
    }

    private static HashMap<Integer, OmrTextFormat> getMappings() {
        if (mappings == null) {
            synchronized (OmrTextFormat.class) {
                if (mappings == null) {
                    mappings = new HashMap<>();
                }
            }
        }
        return mappings;
    }

    /**
     * Get the value as an int.
     */
    public int getValue() {
        return _value;
    }

    /**
     * Get the value of the enum.
     *
     * @param value The int value to test.
     * @return the element that matches the value.
     */
    public static OmrTextFormat forValue(int value) {
        return getMappings().get(value);
    }

    /**
     * Get the name of the enum.
     */
    @Override
    public String toString() {
        return _name;
    }

    /**
     * Get the value of the enum.
     *
     * @param value The value to test.
     * @return the element that matches the value.
     */
    public static OmrTextFormat valueofString(String value) {
        try {
            for (Map.Entry<Integer, OmrTextFormat> entry : getMappings().entrySet()) {
                // Names are compared case-sensitively. An unknown name falls back to CSV (code 0).
                if (entry.getValue()._name.compareTo(value) == 0)
                    return entry.getValue();
            }

            return OmrTextFormat.forValue(0);
        } catch (NumberFormatException e) {
            return OmrTextFormat.valueOf(value);
        }
    }
}
