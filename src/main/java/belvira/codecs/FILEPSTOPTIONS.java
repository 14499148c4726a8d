package belvira.codecs;

import belvira.internal.IsInternal;

@IsInternal
@SuppressWarnings("serial")
public class FILEPSTOPTIONS {
	public int uStructSize;
	public int uFlags; /* Internal use only */
	/**
	 * Held as a long, unlike the int size and flag fields.
	 */
	public long uMessageNumber; /* Internal use only */
}
