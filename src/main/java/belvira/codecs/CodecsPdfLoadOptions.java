package belvira.codecs;

/**
 * The load options of PDF files. The codecs of this engine load raster images only, so they hold these settings
 * without using them.
 */
public class CodecsPdfLoadOptions {
    private int _displayDepth;

    public CodecsPdfLoadOptions(CodecsOptions owner) {
    }

    /**
     * Returns a copy bound to another owner [internal use only - do not call].
     */
    public CodecsPdfLoadOptions copy(CodecsOptions owner) {
        CodecsPdfLoadOptions result = new CodecsPdfLoadOptions(owner);
        result._displayDepth = _displayDepth;
        return result;
    }

    /**
     * Gets the bits per pixel of rendered pages; 0 for the page's own.
     */
    public int getDisplayDepth() {
        return _displayDepth;
    }

    public void setDisplayDepth(int value) {
        _displayDepth = value;
    }
}
