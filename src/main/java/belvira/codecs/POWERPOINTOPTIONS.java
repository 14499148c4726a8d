/*
 * Mutable holder for an integer structure size and integer flags.
 */
package belvira.codecs;

import belvira.internal.IsInternal;

@IsInternal
@SuppressWarnings("serial")
public class POWERPOINTOPTIONS {
	public int uStructSize;
	public int uFlags;
}
