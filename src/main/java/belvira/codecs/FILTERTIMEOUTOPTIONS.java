package belvira.codecs;

import belvira.internal.IsInternal;

@IsInternal
@SuppressWarnings("serial")
public class FILTERTIMEOUTOPTIONS {
	public int uStructSize;
	/**
	 * Value is in milliseconds and stays zero until a caller sets it.
	 */
	public int uTimeoutMilliseconds; /* number of milliseconds a filter may take */
}
