package belvira.barcode;

import belvira.LeadRect;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterImage;

/**
 * Stand-in for the reader of the SDK's native barcode engine, which is not part of this tree.
 * Reading barcodes is the engine's licensed work: no licence is set, so the reader refuses it
 * with BASIC_NOT_ENABLED, as the other engine modules do.
 */
public class BarcodeReader {
    /**
     * Gets the symbologies this reader can find: every value of BarcodeSymbology.
     */
    public BarcodeSymbology[] getAvailableSymbologies() {
        return BarcodeSymbology.values();
    }

    /**
     * Reads the barcodes of the given symbologies inside rect of image: refused, as no licence is set.
     * @param maximumBarcodes The most barcodes to return, 0 for all
     */
    public BarcodeData[] readBarcodes(RasterImage image, LeadRect rect, int maximumBarcodes, BarcodeSymbology[] symbologies) {
        throw new RasterException(RasterExceptionCode.BASIC_NOT_ENABLED);
    }
}
