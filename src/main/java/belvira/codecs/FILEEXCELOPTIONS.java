/*
 * Internal record holding only a structure size and a flags integer.
 */
package belvira.codecs;

import belvira.internal.IsInternal;

@IsInternal
public class FILEEXCELOPTIONS {
	public int uStructSize;
	public int uFlags;
}
