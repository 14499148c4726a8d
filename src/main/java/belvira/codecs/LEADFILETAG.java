package belvira.codecs;

import belvira.internal.IsInternal;

@IsInternal
@SuppressWarnings("serial")
public class LEADFILETAG {
	/**
	 * Tag and type are Java shorts, so they are signed; values above 32767 read as negative.
	 */
	public short uTag; /* tag id number */
	public short uType; /* value type */
	public int uCount; /* number of values */
	public int uDataSize; /* size of the tag data */
	public int uDataOffset; /* offset to the tag data */

	public LEADFILETAG(short uTag, short uType, int uCount, int uDataSize, int uDataOffset) {
		this.uTag = uTag;
		this.uType = uType;
		this.uCount = uCount;
		this.uDataSize = uDataSize;
		this.uDataOffset = uDataOffset;
	}
}
