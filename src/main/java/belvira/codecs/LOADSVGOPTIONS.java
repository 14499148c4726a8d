/*
 * Mutable holder for a structure size, flags, an element limit and a handle.
 */
package belvira.codecs;

import belvira.internal.IsInternal;

@IsInternal
@SuppressWarnings("serial")
public class LOADSVGOPTIONS {
	public int uStructSize;
	public int uFlags; /* internal */
	public int uMaximumElements;
	public long SvgHandle;
}
