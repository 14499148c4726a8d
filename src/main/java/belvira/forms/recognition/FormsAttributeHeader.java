/*
 * Reads and writes the 512-byte header at the front of serialized form data. toData writes a
 * signature, the version, a key string, the FIPS and compression flags and the two block lengths,
 * zero-pads to 512 bytes and inverts every bit. fromData inverts a copy of the first 512 bytes and
 * reads the fields back in the same order. A header is accepted only when the signature matches
 * and the stored key equals the default key.
 */
package belvira.forms.recognition;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Serializable;

import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.internal.BinaryReader;
import belvira.internal.BinaryWriter;

public class FormsAttributeHeader implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * FormRecognitionAttributes uses this size to find where the payload starts.
	 */
	public static int HeaderSize = 512;
	private static String defaultHeaderKey = "BELVIRA FormRecognitionAttributes Header";
	private static final byte[] magic = {(byte)'L',(byte)'T',(byte)'-',(byte)'F',(byte)'O',(byte)'R',(byte)'M'};
	private int version;
	private boolean fipsCompatible;
	private boolean compressed;
	private String currentHeaderKey;
	private int tableHeaderLength;
	private int unStructuredFieldsDataLength;


	/**
	 * Inverts every bit of the given bytes in place.
	 **/
	private static void invertBytes(byte[] bytes) {
		for (int i = 0; i < bytes.length; i++) {
			// XOR with all ones flips every bit, so applying it twice restores the original bytes.
			bytes[i] ^= 0xffffffff;
		}
	}
	public static FormsAttributeHeader fromData(byte[] data) {
		// Data shorter than the header means no header; a wrong signature throws, while a wrong
		// key returns null.
		if (data.length < HeaderSize) {
			return null;
		} else {
			byte[] masterFormData = new byte[HeaderSize];
			System.arraycopy(data, 0, masterFormData, 0, HeaderSize);
			byte[] k = masterFormData;
			invertBytes(k);
			masterFormData = k;
			ByteArrayInputStream input = new ByteArrayInputStream(masterFormData);
			byte[] header = new byte[magic.length];
			input.read(header, 0, header.length);
			{
				boolean valid = true;
				for (int i = 0; i < header.length && valid; i++) {
					valid = header[i] == magic[i];
				}

				if (!valid) {
					throw new RasterException("The format of this master form data is not supported by this platform", RasterExceptionCode.INVALID_FORMAT);
				}
			}
			BinaryReader reader = new BinaryReader(input);
			FormsAttributeHeader tempVar = new FormsAttributeHeader();
			// Fields must be read in the same order toData writes them.
			tempVar.setVersion(reader.readInt32());
			tempVar.setCurrentHeaderKey(reader.readString());
			tempVar.setFipsCompatible(reader.readBoolean());
			tempVar.setCompressed(reader.readBoolean());
			tempVar.setTableHeaderLength(reader.readInt32());
			tempVar.setUnStructuredFieldsDataLength(reader.readInt32());
			FormsAttributeHeader result = tempVar;
			if (defaultHeaderKey.compareTo(result.getCurrentHeaderKey()) == 0) {
				return result;
			} else {
				return null;
			}
		}
	}
	public FormsAttributeHeader() {
	}
	/**
	 * Sets the default key and the engine's current version; both block lengths start at zero.
	 */
	public FormsAttributeHeader(boolean fipsCompatible, boolean compress) {
		this.fipsCompatible = fipsCompatible;
		this.compressed = compress;
		currentHeaderKey = defaultHeaderKey;
		version = FormRecognitionEngine.getVersion();
	}
	public String getCurrentHeaderKey() {
		return currentHeaderKey;
	}

	public int getTableHeaderLength()
	{
		return this.tableHeaderLength;
	}

	public int getUnStructuredFieldsDataLength()
	{
		return this.unStructuredFieldsDataLength;
	}

	public int getVersion() {
		return version;
	}
	public boolean isCompressed() {
		return compressed;
	}
	public boolean isFipsCompatible() {
		return fipsCompatible;
	}
	public void setCompressed(boolean value) {
		compressed = value;
	}
	public void setCurrentHeaderKey(String value) {
		currentHeaderKey = value;
	}
	public void setFipsCompatible(boolean value) {
		fipsCompatible = value;
	}

	/**
	 * Sets the length of the table header data of the master form content
	 **/
	public void setTableHeaderLength(int value)
	{
		this.tableHeaderLength = value;
	}

	/**
	 * Sets the length of the unstructured fields data of the master form content
	 **/
	public void setUnStructuredFieldsDataLength(int value)
	{
		this.unStructuredFieldsDataLength = value;
	}



	public void setVersion(int value) {
		version = value;
	}
	public byte[] toData() {
		byte[] data = new byte[HeaderSize];
		ByteArrayOutputStream output = new ByteArrayOutputStream();

		// Versions below 2 are refused, so a header made with the no-argument constructor and no
		// version set cannot be written.
		if (version < 2) {
			// No Support for older versions
			throw new RasterException("The format of this master form data is not supported by this platform", RasterExceptionCode.INVALID_FORMAT);
		} else {
		
			BinaryWriter writer = new BinaryWriter(output);
			writer.write(magic);
			writer.write(getVersion());
			writer.write(getCurrentHeaderKey());
			writer.write(isFipsCompatible());
			writer.write(isCompressed());
			writer.write(getTableHeaderLength());
			writer.write(getUnStructuredFieldsDataLength());
		}
		byte[] content = output.toByteArray();
		// Bytes past the written content stay zero until inversion; content longer than 512 bytes
		// would make this copy throw.
		System.arraycopy(content, 0, data, 0, content.length);
		byte[] k = data;
		invertBytes(k);
		data = k;
		return data;

	}
}
