/*
 * Mutable holder for a structure size and an integer flag field.
 */
package belvira.codecs;

import belvira.internal.IsInternal;

@IsInternal
@SuppressWarnings("serial")
public class FILEPOWERPOINTOPTIONS {
	public int uStructSize;
	public int uFlags; /* internal */
}
