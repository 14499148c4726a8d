/*
 * Holder whose only field is an integer structure size, zero until set.
 */
package belvira.codecs;

import belvira.internal.IsInternal;

@IsInternal
@SuppressWarnings("serial")
public class FILEXPSOPTIONS {
	public int uStructSize;
}
