/*
 * Converts a recognition form to and from a byte layout, and holds a form's attributes together
 * with its page-processing state. FRFormToData writes the form as XML, turns it into bytes,
 * encrypts and optionally compresses them, appends the table-header and unstructured-field blocks,
 * and puts a 512-byte header in front that records both block lengths. dataToFRForm uses those
 * lengths to split the bytes, then undoes each step in mirror order and parses the XML. The
 * instance side stores a form, an image, raw data with a copy of it, and a list of processing
 * pages addressed by index.
 */
package belvira.forms.recognition;

import java.io.Serializable;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;

import belvira.RasterException;
import belvira.RasterImage;
import belvira.forms.common.FormsResources;
import belvira.forms.common.internal.CryptoHelper;
import belvira.forms.common.internal.ProcessingPage;
import belvira.forms.recognition.internal.FRForm;
import belvira.internal.XmlHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class FormRecognitionAttributes implements Serializable {
	private static final long serialVersionUID = 1L;

	private FRForm form;
	private RasterImage image;
	/**
	 * Set only through setData, which also refreshes originalData with its own copy.
	 */
	private byte[] data = null;
	private byte[] originalData = null;
	public List<ProcessingPage> _processingPages = new ArrayList<ProcessingPage>();

	/**
	 * Produces header, then encrypted payload, then table-header block, then unstructured-field
	 * block, and stores both block lengths in the header so dataToFRForm can split the result. A
	 * form without a header is given a default one, so the form is changed as a side effect.
	 */
	public static byte[] FRFormToData(FRForm form) {
		byte[] data;
		String xmlData;
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document doc = builder.newDocument();

			Element xmlRootElement = doc.createElement("form");
			doc.appendChild(xmlRootElement);
        	
			form.writeXml(doc, xmlRootElement);
			xmlData = XmlHelper.getDocumentText(doc);
        } catch (Throwable e) {
        	throw RasterException.fromThrowable(e);
        }
		data = CryptoHelper.textToData(xmlData);

		byte[] k = null;
		// With no header, the XML bytes are encrypted with FIPS off and no compression, and the
		// new header records exactly those settings.
		if (form.getHeader() == null) {
			form.setHeader(new FormsAttributeHeader(false, false));
			k = CryptoHelper.encrypt(false, "PLACEHOLDER_KEY!", data);
		} else {
		
			// With compression on, the bytes are compressed before encryption and the encrypted
			// result is compressed again; dataToFRForm undoes this as decompress, decrypt,
			// decompress.
			k = CryptoHelper.encrypt(form.getHeader().isFipsCompatible(), "PLACEHOLDER_KEY!", form.getHeader().isCompressed() ? CryptoHelper.compress(data) : data);
			if (form.getHeader().isCompressed())
				k = CryptoHelper.compress(k);
		}
		data = k;
		// Reset first so a form without table headers records zero rather than a length left from
		// an earlier call; the same holds for the fields length below.
		form.getHeader().setTableHeaderLength(0);
		if (form.getTableHeadersCount() > 0) {
			if (form.getHeader() == null)
				form.setHeader(new FormsAttributeHeader(false, false));

			byte[] o;


			int tableHeaderLength = 0;

			// Counts and lengths are stored big-endian: count 3 becomes 03 00 00 00, reversed to
			// 00 00 00 03.
			o = toLittleEndianBytes(form.getTableHeadersCount());
			reverseBytes(o);
			tableHeaderLength += o.length;
			// resizeBytes copies into a longer array, so the new bytes are written into the tail.
			data = resizeBytes(data, o.length + data.length);
			System.arraycopy(o, 0, data, data.length - o.length, o.length);

			// All lengths are written before all data, so the reader takes the lengths first and
			// then cuts the data in the same order.
			for(int i =0;i<form.getTableHeadersCount();i++)
			{
				o = toLittleEndianBytes(form.getTableHeadersLengths().get(i));
				reverseBytes(o);
				tableHeaderLength += o.length;
				data = resizeBytes(data, o.length + data.length);
				System.arraycopy(o, 0, data, data.length - o.length, o.length);
			}

			for(int i = 0; i < form.getTableHeadersCount();i++)
			{
				o = form.getTableHeaderInformation().get(i);
				tableHeaderLength += o.length;
				data = resizeBytes(data, o.length + data.length);
				System.arraycopy(o, 0, data, data.length - o.length, o.length);
			}

			// The total covers count, lengths and data; two headers of 10 and 6 bytes give 4 + 8 +
			// 16 = 28.
			form.getHeader().setTableHeaderLength(tableHeaderLength);
		}
		form.getHeader().setUnStructuredFieldsDataLength(0);
		if (form.getUnStructuredTextFieldsCount() > 0) {
			if (form.getHeader() == null)
				form.setHeader(new FormsAttributeHeader(false, false));

			byte[] o;
			int fieldsDataLength = 0;
			o = toLittleEndianBytes(form.getUnStructuredTextFieldsCount());
			reverseBytes(o);
			fieldsDataLength += o.length;
			data = resizeBytes(data, o.length + data.length);
			System.arraycopy(o, 0, data, data.length - o.length, o.length);

			// No per-entry length is stored; dataToFRForm cuts this block into fixed 448-byte
			// entries.
			for(int i = 0; i < form.getUnStructuredTextFieldsCount(); i++)
			{
				o = form.getUnStructuredTextFieldsData().get(i);

				fieldsDataLength += o.length;
				data = resizeBytes(data, o.length + data.length);

				System.arraycopy(o, 0, data, data.length - o.length, o.length);
			}

			form.getHeader().setUnStructuredFieldsDataLength(fieldsDataLength);
		}

		// The header is always set by this point, since a missing one is filled in above, and it
		// is written after both lengths so its 512 bytes carry them.
		if (form.getHeader() != null) {
			byte[] header = form.getHeader().toData();

			int offset = header.length;
			header = resizeBytes(header, header.length + data.length);
			System.arraycopy(data, 0, header, offset, data.length);
			data = header;
		}
		return data;
	} 

	  /**
   * This method resizes a byte array and returns the resized one.
   **/
	private static byte[] resizeBytes(final byte[] bytes, int length) {
		byte[] resizedBytes = new byte[length];

		int copy = bytes.length;
		System.arraycopy(bytes, 0, resizedBytes, 0, copy);

		return resizedBytes;
	}

	/**
	 * Returns null for null or empty input. A header is used only when the data holds at least 512
	 * bytes with a matching signature and key; without one the whole array is decrypted with FIPS
	 * off. Any failure is rethrown through RasterException.fromThrowable.
	 */
	public static FRForm dataToFRForm(byte[] data) {
		if (data == null || data.length <= 0)
			return null;

		FRForm form = null;
	
		StringReader stream = null;
		try {
			FormsAttributeHeader header = FormsAttributeHeader.fromData(data);
			byte[] compressedData = null;
			byte[] tableHeadersData = null;
			byte[] unStructuredTextFieldsData = null;
			if (header != null) {
				// The stored version is replaced by the running engine's version before the form
				// receives this header.
				header.setVersion(FormRecognitionEngine.getVersion());
				// The sum is taken as a long so two large lengths cannot wrap to a negative int
				// and pass; with 1000 bytes the two blocks may add up to at most 488.
				if (header.getTableHeaderLength() < 0 || header.getUnStructuredFieldsDataLength() < 0
						|| (long) header.getTableHeaderLength() + header.getUnStructuredFieldsDataLength() > data.length - FormsAttributeHeader.HeaderSize)
					throw new RasterException(FormsResources.getString(FormsResources.StringName.INVALID_XML_DATA));
				// The payload is what lies between the header and the two trailing blocks: 1000
				// bytes with blocks of 28 and 452 leave 1000 - 512 - 28 - 452 = 8.
				compressedData = new byte[data.length - FormsAttributeHeader.HeaderSize - header.getTableHeaderLength() - header.getUnStructuredFieldsDataLength()];
				System.arraycopy(data, FormsAttributeHeader.HeaderSize, compressedData, 0, compressedData.length);

				int tableHeaderLength = header.getTableHeaderLength();
				tableHeadersData = new byte[tableHeaderLength];

				System.arraycopy(data, FormsAttributeHeader.HeaderSize + compressedData.length, tableHeadersData, 0, tableHeaderLength);

				int fieldsDataLength = header.getUnStructuredFieldsDataLength();
				unStructuredTextFieldsData = new byte[fieldsDataLength];

				System.arraycopy(data, FormsAttributeHeader.HeaderSize + compressedData.length + tableHeaderLength, unStructuredTextFieldsData, 0, fieldsDataLength);

				byte[] k = header.isCompressed() ? CryptoHelper.decompress(compressedData) : compressedData;
				k = CryptoHelper.decrypt(header.isFipsCompatible(), "PLACEHOLDER_KEY!", k);
				if (header.isCompressed())
					k = CryptoHelper.decompress(k);
				data = k;
			} else {
				byte[] k = CryptoHelper.decrypt(false, "PLACEHOLDER_KEY!", data);
				data = k;
			}

			String xml = CryptoHelper.dataToText(data);
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Reject DOCTYPE declarations so no external entities are resolved
			try {
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException e) {
				// Fallback for a parser that does not know the feature: entity references are then
				// left unexpanded.
				factory.setExpandEntityReferences(false);
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			stream = new StringReader(xml);
			InputSource is = new InputSource();
			is.setCharacterStream(stream);
			Document doc = builder.parse(is);
			XPath xpath = XmlHelper.createXPath();
	
			if (xpath == null)
				throw new RasterException(FormsResources.getString(FormsResources.StringName.INVALID_XML_DATA));
			Node xmlFormNode = (Node) xpath.evaluate("form", doc, XPathConstants.NODE);

			form = new FRForm();
			form.readXml(xmlFormNode);

			// Null when no header was recognised, so the form then carries none.
			form.setHeader(header);

			int tableHeaderLengthLength = 4;
			int unStrucuturedFieldDataLength = 4;

			if(tableHeadersData != null && tableHeadersData.length != 0)
			{
				int offset = 0;
				//get tableHeaderLength and store it
				byte[] tableHeaderLengthBytes= new byte[tableHeaderLengthLength];
				System.arraycopy(tableHeadersData, 0, tableHeaderLengthBytes, 0, tableHeaderLengthLength);
				reverseBytes(tableHeaderLengthBytes);
				// Reversing and then reading little-endian gives the big-endian value FRFormToData
				// wrote: 00 00 00 03 reads as 3.
				int tableHeadersCount = ByteBuffer.wrap(tableHeaderLengthBytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
				// Each header needs 4 length bytes after the count, so a 20-byte block allows at
				// most (20 - 4) / 4 = 4.
				if (tableHeadersCount < 0 || tableHeadersCount > (tableHeadersData.length - tableHeaderLengthLength) / tableHeaderLengthLength)
					throw new RasterException(FormsResources.getString(FormsResources.StringName.INVALID_XML_DATA));
				form.setTableHeadersCount(tableHeadersCount);
				offset += tableHeaderLengthLength;

				for(int i = 0; i < form.getTableHeadersCount();i++)
				{
					tableHeaderLengthBytes = new byte[tableHeaderLengthLength];
					System.arraycopy(tableHeadersData, offset, tableHeaderLengthBytes, 0, tableHeaderLengthLength);
					offset += tableHeaderLengthLength;
					reverseBytes(tableHeaderLengthBytes);
					form.getTableHeadersLengths().add(ByteBuffer.wrap(tableHeaderLengthBytes).order(ByteOrder.LITTLE_ENDIAN).getInt());
				}

				for(int i = 0; i < form.getTableHeadersCount();i++)
				{
					int length = form.getTableHeadersLengths().get(i);
					// Each length is checked against the bytes still left, so a corrupt length
					// fails with the invalid-data message instead of reading past the array.
					if (length < 0 || length > tableHeadersData.length - offset)
						throw new RasterException(FormsResources.getString(FormsResources.StringName.INVALID_XML_DATA));
					tableHeaderLengthBytes = new byte[length];
					System.arraycopy(tableHeadersData, offset, tableHeaderLengthBytes, 0, tableHeaderLengthBytes.length);
					offset += length;
					form.getTableHeaderInformation().add(tableHeaderLengthBytes);
				}
			}

			if(unStructuredTextFieldsData != null && unStructuredTextFieldsData.length != 0)
			{
				byte[] stringLengthBytes = new byte[4];
				System.arraycopy(unStructuredTextFieldsData, 0, stringLengthBytes, 0, stringLengthBytes.length);
				reverseBytes(stringLengthBytes);
				int unStructuredTextFieldsCount = ByteBuffer.wrap(stringLengthBytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
				// Allows at most ceil((length - 4) / 448) entries: a 900-byte block gives (896 +
				// 447) / 448 = 2.
				if (unStructuredTextFieldsCount > (unStructuredTextFieldsData.length - unStrucuturedFieldDataLength + 447) / 448)
					throw new RasterException(FormsResources.getString(FormsResources.StringName.INVALID_XML_DATA));
				form.setUnStructuredTextFieldsCount(unStructuredTextFieldsCount);
				int offset = unStrucuturedFieldDataLength;

				for(int i=0; i<form.getUnStructuredTextFieldsCount();i++)
				{
					stringLengthBytes = new byte[448];
					// A field is left zero-filled when the data is too short to hold it
					if(unStructuredTextFieldsData.length >= offset+stringLengthBytes.length)
					{
						System.arraycopy(unStructuredTextFieldsData, offset, stringLengthBytes, 0, stringLengthBytes.length);
						offset += stringLengthBytes.length;
					}
					// Every counted entry is added, so the list size matches the count even when
					// the slices run short.
					form.getUnStructuredTextFieldsData().add(stringLengthBytes);
				}
			}
				
			
		} catch (Throwable e) {
            throw RasterException.fromThrowable(e);
		} finally {
    		if (stream != null)
    			stream.close();
        }
		return form;
	}

	/**
	 * Reverses the array in place, so 01 02 03 04 becomes 04 03 02 01; null is ignored.
	 */
	private static void reverseBytes(byte[] input)
	{
		if (input == null)
		{
			return;
		}

		List<Byte> byteList = new ArrayList<Byte>();
		for (byte b : input)
		{
			byteList.add(b);
		}
		
		Collections.reverse(byteList);
		for (int i = 0; i < input.length; i++)
		{
			input[i] = byteList.get(i);
		}
	}
	/**
	 * Returns 4 bytes, low byte first: 0x0A0B0C0D gives 0D 0C 0B 0A.
	 */
	private static byte[] toLittleEndianBytes(int i)
	{
		ByteBuffer byteBuffer = ByteBuffer.allocate(4);
		byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
		byteBuffer.putInt(i);
		return byteBuffer.array();
	}

	public void addProcessingPage(ProcessingPage page) {
		if (_processingPages != null)
			_processingPages.add(page);
	}

	/**
	 * True only for an index inside 0..size-1 whose slot holds a non-null page.
	 */
	public boolean doesProcessingPageExist(int index) {
		return index >= 0 && index <= _processingPages.size() - 1 && _processingPages.get(index) != null;
	}
	/**
	 * Frees every page and then empties the list, so no index is valid afterwards.
	 */
	public void freeProcessingPages() {
		for (ProcessingPage page : _processingPages) {
			page.freeProcessingPage();
		}
		_processingPages.clear();
	}
	public byte[] getData() {
		return data;
	}
	public FRForm getFRForm() {
		return form;
	}
	public RasterImage getImage() {
		return image;
	}
	public byte[] getOriginalData() {
		return originalData;
	}
	public ProcessingPage getProcessingPage(int index) {
		if (index >= 0 && index <= _processingPages.size() - 1) {
			return _processingPages.get(index);
		} else {
			return null;
		}
	}
	public boolean isProcessingPagesEmpty() {
		return _processingPages.size() == 0;
	}
	/**
	 * originalData gets its own copy, so later writes through the caller's array do not reach it;
	 * a null argument clears data but leaves the earlier originalData in place.
	 */
	public void setData(byte[] dta) {
		data = dta;
		if (data != null) {
			originalData = new byte[dta.length];
			System.arraycopy(dta, 0, originalData, 0, dta.length);
		}
	}
	public void setFRForm(FRForm form) {
		this.form = form;
	}
	public void setImage(RasterImage image) {
		this.image = image;
	}
	/**
	 * Replaces only an existing non-null slot; other indexes are ignored, so the list never grows
	 * here.
	 */
	public void setProcessingPage(int index, ProcessingPage value) {
		if (!isProcessingPagesEmpty() && doesProcessingPageExist(index)) {
			_processingPages.set(index, value);
		}
	}
}
