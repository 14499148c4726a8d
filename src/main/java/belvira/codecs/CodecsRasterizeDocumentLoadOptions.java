package belvira.codecs;

/**
 * The options with which documents (PDF, XPS, office files) would be rasterized on load. The codecs of this
 * engine load raster images only, so they hold these settings without using them.
 */
public class CodecsRasterizeDocumentLoadOptions {
    private int _xResolution;
    private int _yResolution;

    public CodecsRasterizeDocumentLoadOptions(CodecsOptions owner) {
    }

    /**
     * Returns a copy bound to another owner [internal use only - do not call].
     */
    public CodecsRasterizeDocumentLoadOptions copy(CodecsOptions owner) {
        CodecsRasterizeDocumentLoadOptions result = new CodecsRasterizeDocumentLoadOptions(owner);
        result._xResolution = _xResolution;
        result._yResolution = _yResolution;
        return result;
    }

    /**
     * Gets the resolution of the rasterized pages (the horizontal one).
     */
    public int getResolution() {
        return _xResolution;
    }

    /**
     * Sets the horizontal and vertical resolution of the rasterized pages.
     */
    public void setResolution(int value) {
        _xResolution = value;
        _yResolution = value;
    }

    public void setXResolution(int value) {
        _xResolution = value;
    }

    public void setYResolution(int value) {
        _yResolution = value;
    }
}
