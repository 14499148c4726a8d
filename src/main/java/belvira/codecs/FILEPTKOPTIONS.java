/*
 * Mutable holder pairing a structure size with an integer resolution value.
 */
package belvira.codecs;

import belvira.internal.IsInternal;

@IsInternal
@SuppressWarnings("serial")
public class FILEPTKOPTIONS {
	public int uStructSize;
	public int nPTKResolution;
}
