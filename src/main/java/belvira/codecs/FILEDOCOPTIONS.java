/*
 * Internal record of structure size, flags and a bits-per-pixel count.
 */
package belvira.codecs;

import belvira.internal.IsInternal;

@IsInternal
public class FILEDOCOPTIONS {
	public int uStructSize;
	public int uFlags;
	public int nBitsPerPixel;
}
