package belvira.codecs;

import belvira.internal.IsInternal;

@IsInternal
@SuppressWarnings("serial")
public class PRIVATETAG {
	public short uTag; /* tag id number */
	public short uType; /* value type */
	public int uCount; /* number of values */
	public byte[] pData; /* the tag data */
	/**
	 * pNext and pPrev link tags in both directions; both start null.
	 */
	public PRIVATETAG pNext;
	public PRIVATETAG pPrev;
}
