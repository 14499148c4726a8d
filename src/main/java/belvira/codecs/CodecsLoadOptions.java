package belvira.codecs;

/**
 * The general load options of a {@link RasterCodecs}.
 */
public class CodecsLoadOptions {
    private boolean _compressed;
    private boolean _superCompressed;
    private boolean _diskMemory;
    private boolean _allPages;
    private boolean _autoFixImageResolution;
    private int _xResolution;
    private int _yResolution;

    public CodecsLoadOptions(CodecsOptions owner) {
    }

    /**
     * Returns a copy bound to another owner [internal use only - do not call].
     */
    public CodecsLoadOptions copy(CodecsOptions owner) {
        CodecsLoadOptions result = new CodecsLoadOptions(owner);
        result._compressed = _compressed;
        result._superCompressed = _superCompressed;
        result._diskMemory = _diskMemory;
        result._allPages = _allPages;
        result._autoFixImageResolution = _autoFixImageResolution;
        result._xResolution = _xResolution;
        result._yResolution = _yResolution;
        return result;
    }

    /**
     * Gets whether 1-bit images are kept compressed in memory. This engine keeps every image uncompressed.
     */
    public boolean getCompressed() {
        return _compressed;
    }

    public void setCompressed(boolean value) {
        _compressed = value;
    }

    /**
     * Gets whether color images are kept compressed in memory. This engine keeps every image uncompressed.
     */
    public boolean getSuperCompressed() {
        return _superCompressed;
    }

    public void setSuperCompressed(boolean value) {
        _superCompressed = value;
    }

    /**
     * Gets whether large images may be kept on disk. This engine keeps every image in memory.
     */
    public boolean getDiskMemory() {
        return _diskMemory;
    }

    public void setDiskMemory(boolean value) {
        _diskMemory = value;
    }

    /**
     * Gets whether a load reads all pages of a multi-page file.
     */
    public boolean getAllPages() {
        return _allPages;
    }

    public void setAllPages(boolean value) {
        _allPages = value;
    }

    /**
     * Gets whether a resolution below the minimum of {@link belvira.RasterDefaults#getAutoFixImageResolutionOptions()}
     * is raised to it on load.
     */
    public boolean getAutoFixImageResolution() {
        return _autoFixImageResolution;
    }

    public void setAutoFixImageResolution(boolean value) {
        _autoFixImageResolution = value;
    }

    /**
     * Gets the horizontal resolution given to images whose file holds none; 0 for the default (96).
     */
    public int getXResolution() {
        return _xResolution;
    }

    public void setXResolution(int value) {
        _xResolution = value;
    }

    /**
     * Gets the vertical resolution given to images whose file holds none; 0 for the default (96).
     */
    public int getYResolution() {
        return _yResolution;
    }

    public void setYResolution(int value) {
        _yResolution = value;
    }

    /**
     * Sets the horizontal and vertical resolution given to images whose file holds none.
     */
    public void setResolution(int value) {
        _xResolution = value;
        _yResolution = value;
    }
}
