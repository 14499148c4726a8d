package belvira.barcode;

import belvira.LeadRect;

/**
 * A barcode found by a BarcodeReader: its symbology, where it is and the data it holds.
 */
public class BarcodeData {
    private BarcodeSymbology _symbology = BarcodeSymbology.UNKNOWN;
    private LeadRect _bounds = LeadRect.getEmpty();
    private byte[] _data;

    /**
     * Gets the symbology of the barcode.
     */
    public BarcodeSymbology getSymbology() {
        return _symbology;
    }

    /**
     * Gets the bounds of the barcode, in pixels of the image.
     */
    public LeadRect getBounds() {
        return _bounds;
    }

    /**
     * Gets the data the barcode holds.
     */
    public byte[] getData() {
        return _data;
    }
}
