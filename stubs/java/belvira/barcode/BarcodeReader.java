package belvira.barcode;

import belvira.LeadRect;
import belvira.RasterImage;

/**
 * Stand-in for the reader of the SDK's native barcode engine, which is not part of this tree.
 * No barcode recognition is licensed here, so the reader offers no symbology and finds no barcode.
 */
public class BarcodeReader {
    /**
     * Gets the symbologies this reader can find: none.
     */
    public BarcodeSymbology[] getAvailableSymbologies() {
        return new BarcodeSymbology[0];
    }

    /**
     * Reads the barcodes of the given symbologies inside rect of image: none are found.
     * @param maximumBarcodes The most barcodes to return, 0 for all
     */
    public BarcodeData[] readBarcodes(RasterImage image, LeadRect rect, int maximumBarcodes, BarcodeSymbology[] symbologies) {
        return new BarcodeData[0];
    }
}
