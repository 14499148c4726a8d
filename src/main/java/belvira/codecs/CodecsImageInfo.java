package belvira.codecs;

import belvira.RasterImageFormat;

/**
 * Information about an image file, from {@link RasterCodecs#getInformation(belvira.ILeadStream, boolean)}.
 */
public class CodecsImageInfo {
    private final FILEINFO _fileInfo;

    public CodecsImageInfo(FILEINFO fileInfo) {
        _fileInfo = fileInfo;
    }

    public RasterImageFormat getFormat() {
        return RasterImageFormat.forValue(_fileInfo.Format);
    }

    public int getWidth() {
        return _fileInfo.Width;
    }

    public int getHeight() {
        return _fileInfo.Height;
    }

    public int getBitsPerPixel() {
        return _fileInfo.BitsPerPixel;
    }

    public int getXResolution() {
        return _fileInfo.XResolution;
    }

    public int getYResolution() {
        return _fileInfo.YResolution;
    }

    /**
     * Gets the number of pages of the file.
     */
    public int getTotalPages() {
        return _fileInfo.TotalPageNumber;
    }

    /**
     * Gets the bytes an uncompressed image of the file takes in memory.
     */
    public long getSizeMemory() {
        return _fileInfo.SizeMem;
    }

    /**
     * Gets the document information of the file.
     */
    public CodecsDocumentImageInfo getDocument() {
        return new CodecsDocumentImageInfo(_fileInfo);
    }
}
