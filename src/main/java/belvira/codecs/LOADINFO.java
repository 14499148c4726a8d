/*
 * Mutable description of raw image data: format, resolution, bit depth, flags, offset, strip size
 * and dimensions. The 256-entry palette array starts with every entry null.
 */
package belvira.codecs;

import belvira.RasterColor;
import belvira.internal.IsInternal;

@IsInternal
@SuppressWarnings("serial")
public class LOADINFO {

	public int uStructSize;
	public int Format;
	public int XResolution;
	public int YResolution;
	public int BitsPerPixel;
	public int Flags;
	public RasterColor[] rgbQuad = new RasterColor[256];
	public int[] rgbColorMask = new int[3];
	public long Offset;
	public int uStripSize;
	public int nPhotoInt;
	public int nPlanarConfig;
	public int Width;
	public int Height;

}
