package belvira.internal;

/**
 * The data the engine passes with an allocation callback: the memory flags and the layout of the image data.
 */
@IsInternal
public class ALLOCATEBITMAPCALLBACKDATA {
    public int Memory;
    public int Width;
    public int Height;
    public int BitsPerPixel;
    public int Order;
    public long Size;
    public int BytesPerLine;
    public int ViewPerspective;
    public long Palette;
}
