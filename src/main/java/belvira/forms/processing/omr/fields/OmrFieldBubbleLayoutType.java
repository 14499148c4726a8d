package belvira.forms.processing.omr.fields;

import java.util.HashMap;
import java.util.Map;

/**
 * A value indicating the type of the bubble layout.
 */
public enum OmrFieldBubbleLayoutType {
    /**
     * Each constant pairs an int code with the display name used by toString and valueofString.
     */
    NONE(0, "None"), BUBBLE_WITH_LABEL(1, "BubbleWithLabel"),;

    private final String _name;
    private final int _value;
    /**
     * This field must have no initializer. Static fields are initialised after the constants, so
     * an initializer would replace the map the constructors filled.
     */
    private static HashMap<Integer, OmrFieldBubbleLayoutType> mappings;

    private OmrFieldBubbleLayoutType(int value, String name) {
        _value = value;
        _name = name;
        getMappings().put(value, this);
    }

    private static HashMap<Integer, OmrFieldBubbleLayoutType> getMappings() {
        if (mappings == null) {
            synchronized (OmrFieldBubbleLayoutType.class) {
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
    public static OmrFieldBubbleLayoutType forValue(int value) {
        // Returns null for a code that has no constant.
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
    public static OmrFieldBubbleLayoutType valueofString(String value) {
        try {
            for (Map.Entry<Integer, OmrFieldBubbleLayoutType> entry : getMappings().entrySet()) {
                // Names are compared case-sensitively. An unknown name yields NONE (code 0), and a
                // null name throws NullPointerException.
                if (entry.getValue()._name.compareTo(value) == 0)
                    return entry.getValue();
            }

            return OmrFieldBubbleLayoutType.forValue(0);
        } catch (NumberFormatException e) {
            return OmrFieldBubbleLayoutType.valueOf(value);
        }
    }
}
