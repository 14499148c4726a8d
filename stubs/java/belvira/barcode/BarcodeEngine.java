package belvira.barcode;

/**
 * Stand-in for the SDK's barcode engine, which is a native engine that is not part of this tree.
 * It only hands out its reader; see BarcodeReader.
 */
public class BarcodeEngine {
    private final BarcodeReader _reader = new BarcodeReader();

    /**
     * Gets the reader of the engine.
     */
    public BarcodeReader getReader() {
        return _reader;
    }
}
