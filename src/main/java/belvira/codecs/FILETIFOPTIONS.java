/*
 * Mutable holder for a structure size plus an image width and height.
 */
package belvira.codecs;

import belvira.internal.IsInternal;

@IsInternal
@SuppressWarnings("serial")
public class FILETIFOPTIONS {
	public int uStructSize;
	public int uWidth; /* Image width */
	public int uHeight; /* Image height */
}
