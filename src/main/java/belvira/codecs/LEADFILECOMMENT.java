/*
 * Records a comment's type, data size and data offset, and its only constructor requires all three
 * values.
 */
package belvira.codecs;

import belvira.internal.IsInternal;

@IsInternal
@SuppressWarnings("serial")
public class LEADFILECOMMENT {
	public int uType; /* type of the comment */
	public int uDataSize;
	public int uDataOffset;

	public LEADFILECOMMENT(int uType, int uDataSize, int uDataOffset) {
		this.uType = uType;
		this.uDataSize = uDataSize;
		this.uDataOffset = uDataOffset;
	}
}
