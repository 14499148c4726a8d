/*
 * Maps the two text-direction codes to enum constants and back through a lookup map that is built
 * when first needed.
 */
package belvira.svg;

import java.util.HashMap;

public enum SvgCharacterDirection {
    LEFT_TO_RIGHT(DefineConstants.L_SvgCharacterDirection_LeftToRight),
    RIGHT_TO_LEFT(DefineConstants.L_SvgCharacterDirection_RightToLeft);

    private int intValue;
    private static HashMap<Integer, SvgCharacterDirection> mappings;

    /**
     * The map is created lazily because enum constants are constructed before the other static
     * fields get values, so mappings is still null when the first constructor calls this.
     */
    private static HashMap<Integer, SvgCharacterDirection> getMappings() {
        if (mappings == null) {
            synchronized (SvgCharacterDirection.class) {
                if (mappings == null) {
                    mappings = new HashMap<Integer, SvgCharacterDirection>();
                }
            }
        }
        return mappings;
    }

    private SvgCharacterDirection(int value) {
        intValue = value;
        getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    /**
     * Returns null for any code other than 0 or 1.
     */
    public static SvgCharacterDirection forValue(int value) {
        return getMappings().get(value);
    }
}
