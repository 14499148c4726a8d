/*
 * Describes a block of document bytes with its size, destination offset and maximum size, and the
 * four-argument constructor keeps the given array itself rather than a copy.
 */
package belvira.codecs;

import belvira.internal.IsInternal;

@IsInternal
@SuppressWarnings("serial")
public class LOADDOCUMENTOPTION {
	public byte[] data;
	public long uDataSize;
	public long uDstOffset;
	public long uMaxDataSize;

	public LOADDOCUMENTOPTION() {

	}

	public LOADDOCUMENTOPTION(byte[] data, long dataSize, long dstOffset, long maxDataSize) {
		this.data = data;
		this.uDataSize = dataSize;
		this.uDstOffset = dstOffset;
		this.uMaxDataSize = maxDataSize;
	}
}
