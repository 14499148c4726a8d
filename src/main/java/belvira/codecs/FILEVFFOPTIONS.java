/*
 * Mutable holder for a structure size, a CodecsVffView setting and integer flags.
 */
package belvira.codecs;

import belvira.internal.IsInternal;

@IsInternal
@SuppressWarnings("serial")
public class FILEVFFOPTIONS {
	public int uStructSize;
	public CodecsVffView View; /* View options */
	public int uFlags; /* Internal */
}
