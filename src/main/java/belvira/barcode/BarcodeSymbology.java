package belvira.barcode;

/**
 * The kinds of barcode a reader can find.
 */
public enum BarcodeSymbology {
    /**
     * Any symbology; as a value read from a form, the symbology was not known.
     */
    UNKNOWN(0);

    private int intValue;

    private BarcodeSymbology(int value) {
        intValue = value;
    }

    /**
     * Returns the symbology with the given value, or null for an unknown value.
     */
    public static BarcodeSymbology forValue(int value) {
        for (BarcodeSymbology symbology : values()) {
            if (symbology.intValue == value) {
                return symbology;
            }
        }
        return null;
    }

    /**
     * Reads a symbology stored by its name (toString), as form attributes keep it.
     */
    public static BarcodeSymbology internalForValue(String value) {
        return valueOf(value.trim());
    }
}
