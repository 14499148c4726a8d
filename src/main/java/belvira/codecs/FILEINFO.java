package belvira.codecs;

import belvira.internal.IsInternal;

/**
 * What the codecs find out about an image file.
 */
@IsInternal
public class FILEINFO {
    /** A {@link belvira.RasterImageFormat} value. */
    public int Format;
    public int Width;
    public int Height;
    public int BitsPerPixel;
    public int XResolution;
    public int YResolution;
    public int TotalPageNumber;
    /** The bytes an uncompressed image of the file takes in memory. */
    public long SizeMem;
    public int Flags;
    public int Channels;
    public int Layers;
    public boolean bIsDocFile;
    public double dDocPageWidth;
    public double dDocPageHeight;
    public RASTERIZEDOC_UNIT uDocUnit = RASTERIZEDOC_UNIT.RASTERIZEDOC_UNIT_PIXEL;
    /** The filter (codec) that read the file. */
    public int nFilter;
    /** Data the filter keeps for a faster later load, or 0. */
    public long pFilterData;
    public long uFilterDataSize;
}
