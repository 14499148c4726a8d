package belvira.forms.processing.omr.fields;

import java.util.HashMap;
import java.util.Map;

/**
 * A value indicating the orientation of Omr field items.
 */
public enum OmrFieldOrientation {

    /**
     * Per OmrField: ROW_WISE groups bubbles into one collection per row, COLUMN_WISE one per
     * column, and FREE_FLOW into a single collection.
     */
    ROW_WISE(0, "RowWise"),
    COLUMN_WISE(1, "ColumnWise"),
    FREE_FLOW(2, "FreeFlow"),;

    private final String _name;
    private final int _value;
    /**
     * This field must have no initializer. Static fields are initialised after the constants, so
     * an initializer would replace the map they filled.
     */
    private static HashMap<Integer, OmrFieldOrientation> mappings;

    private OmrFieldOrientation(int value, String name) {
        _value = value;
        _name = name;
        getMappings().put(value, this);
    }

    private static HashMap<Integer, OmrFieldOrientation> getMappings() {
        if (mappings == null) {
            synchronized (OmrFieldOrientation.class) {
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
    public static OmrFieldOrientation forValue(int value) {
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
    public static OmrFieldOrientation valueofString(String value) {
        try {
            for (Map.Entry<Integer, OmrFieldOrientation> entry : getMappings().entrySet()) {
                // Names are compared case-sensitively. An unknown name yields ROW_WISE (code 0),
                // and a null name throws NullPointerException.
                if (entry.getValue()._name.compareTo(value) == 0)
                    return entry.getValue();
            }

            return OmrFieldOrientation.forValue(0);
        } catch (NumberFormatException e) {
            return OmrFieldOrientation.valueOf(value);
        }
    }
}
