/*
 * Maps integer window-level flag codes to enum constants and back, using a lookup table that is
 * filled as each constant is constructed.
 */
package belvira;

import java.util.HashMap;

public enum RasterPaletteWindowLevelFlags {
    /**
     * Does nothing.
     */
    NONE (0),

    /**
     * Inside scale.
     */
    INSIDE (0x00000001),

    /**
     * Outside scale.
     */
    OUTSIDE (0x00000002),

    /**
     * Linear scale.
     */
    LINEAR (0x00000010),

    /**
     * Exponential scale.
     */
    EXPONENTIAL (0x00000020),

    /**
     * Logarithmic scale.
     */
    LOGARITHMIC (0x00000030),

    /**
     * Sigmoid scale.
     */
    SIGMOID (0x00000040),

    /**
     * Signed image.
     */
    SIGNED (0x00000100),

    DICOM_STYLE (0x00001000);

    /**
     * This is the raw code. LOGARITHMIC's 0x30 shares both bits of LINEAR (0x10) and EXPONENTIAL
     * (0x20).
     */
    private int intValue;
    private static HashMap<Integer, RasterPaletteWindowLevelFlags> mappings;
    /**
     * The table is created lazily because the constructors run before static initializers, and an
     * initialized field would replace the table the constructors filled.
     */
    private static HashMap<Integer, RasterPaletteWindowLevelFlags> getMappings() {
        if (mappings == null) {
            synchronized (RasterPaletteWindowLevelFlags.class) {
                if (mappings == null) {
                    mappings = new HashMap<Integer, RasterPaletteWindowLevelFlags>();
                }
            }
        }
        return mappings;
    }

    private RasterPaletteWindowLevelFlags(int value) {
        intValue = value;
        RasterPaletteWindowLevelFlags.getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    /**
     * Only exact codes are found, so a combination such as 0x11 returns null.
     */
    public static RasterPaletteWindowLevelFlags forValue(int value) {
        return getMappings().get(value);
    }
}
