package belvira.document.writer;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import belvira.ArgumentNullException;
import belvira.RasterException;
import belvira.internal.XmlHelper;

import zenvitec.DOCWRTOPTIONS;
import zenvitec.zenvitecConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base class of the options a document writer applies to the documents it creates in one format.
 * Each format with settings of its own has a subclass; the options of any other format are an
 * instance of this class, which holds the general options only.
 * <p>
 * A list of options is saved as XML: a root element {@code doc} with one child element per format,
 * named after the format in lower case, that holds the {@code value} elements the options write.
 * </p>
 */
public class DocumentOptions {
	/** The XML version written to the root element */
	private static final String XML_VERSION = "1";

	/** The format of general options; subclasses give their own in getFormat */
	private DocumentFormat _format;

	/** Creates the options of a subclass */
	protected DocumentOptions() {
	}

	/** Creates the general options of a format that has no options class of its own */
	private DocumentOptions(DocumentFormat format) {
		_format = format;
	}

	/**
	 * Gets the format these options apply to.
	 * @return The document format.
	 */
	public DocumentFormat getFormat() {
		return _format;
	}

	/**
	 * Gets a deep copy of the options.
	 * @return The copy.
	 */
	public DocumentOptions clone() {
		DocumentOptions options = new DocumentOptions(_format);
		copyGeneralTo(options);
		return options;
	}

	/**
	 * Copies the general options to other options. The general options carry nothing beyond the
	 * format and the structure size, which each object sets for itself.
	 * @param options The options to copy to.
	 */
	public void copyGeneralTo(DocumentOptions options) {
	}

	/**
	 * Fills the general part of an unmanaged options structure.
	 * @param options The general options embedded in the format's structure.
	 * @param size The size of the format's whole structure.
	 */
	public void fillUnmanaged(DOCWRTOPTIONS options, long size) {
		options.setUStructSize(size);
	}

	/**
	 * Converts the options to an unmanaged structure, which the caller releases with
	 * internalFreeUnmanaged.
	 * @param flags DocumentWriterFlags values.
	 * @return The unmanaged structure.
	 */
	public Object internalToUnmanagedObj(int flags) {
		DOCWRTOPTIONS options = new DOCWRTOPTIONS();
		fillUnmanaged(options, zenvitecConstants.SIZEOF_DOCWRTOPTIONS);
		return options;
	}

	/**
	 * Gets the general options of an unmanaged structure made by internalToUnmanagedObj.
	 * @param obj The unmanaged structure.
	 * @return The general options, or null for an object of another type.
	 */
	public DOCWRTOPTIONS internalGetUnmanagedOptions(Object obj) {
		return (obj instanceof DOCWRTOPTIONS) ? (DOCWRTOPTIONS) obj : null;
	}

	/**
	 * Releases an unmanaged structure made by internalToUnmanagedObj. Other objects are ignored.
	 * @param obj The unmanaged structure.
	 */
	public void internalFreeUnmanaged(Object obj) {
		if (obj instanceof DOCWRTOPTIONS)
			((DOCWRTOPTIONS) obj).delete();
	}

	/**
	 * Reads the options of the format from the values of its XML element. General options have
	 * none.
	 * @param parent The element of the format.
	 * @param values The names and values read from the element's children.
	 */
	public void readXml(Node parent, List<AbstractMap.SimpleEntry<String, String>> values) {
	}

	/**
	 * Writes the options of the format as children of its XML element. General options have none.
	 * @param doc The XML document.
	 * @param parent The element of the format.
	 */
	public void writeXml(Document doc, Element parent) {
	}

	/**
	 * Gets new options with the default values of a format.
	 * @param format The format.
	 * @return The default options.
	 */
	public static DocumentOptions getDefault(DocumentFormat format) {
		if (format == null)
			throw new ArgumentNullException("format");

		switch (format) {
			case LTD:
				return new LtdDocumentOptions();
			case RTF:
				return new RtfDocumentOptions();
			case HTML:
				return new HtmlDocumentOptions();
			case TEXT:
				return new TextDocumentOptions();
			case EMF:
				return new EmfDocumentOptions();
			case XPS:
				return new XpsDocumentOptions();
			case DOCX:
				return new DocxDocumentOptions();
			case XLS:
				return new XlsDocumentOptions();
			case PUB:
				return new PubDocumentOptions();
			case MOB:
				return new MobDocumentOptions();
			case SVG:
				return new SvgDocumentOptions();
			default:
				return new DocumentOptions(format);
		}
	}

	/**
	 * Checks that options can be used for a format.
	 * @param format The format.
	 * @param options The options.
	 */
	public static void checkOptions(DocumentFormat format, DocumentOptions options) {
		if (options == null)
			throw new ArgumentNullException("options");
		if (options.getFormat() != format)
			throw new IllegalArgumentException("The options are for " + options.getFormat() + ", not for " + format);
	}

	/**
	 * Saves a list of options to an XML file.
	 * @param fileName The name of the file.
	 * @param options The options, one for each format.
	 */
	public static void save(String fileName, List<DocumentOptions> options) {
		if (fileName == null)
			throw new ArgumentNullException("fileName");

		try (OutputStream stream = new FileOutputStream(fileName)) {
			save(stream, options);
		} catch (java.io.IOException ex) {
			throw RasterException.fromThrowable(ex);
		}
	}

	/**
	 * Saves a list of options as XML to a stream, which stays open.
	 * @param stream The stream.
	 * @param options The options, one for each format.
	 */
	public static void save(OutputStream stream, List<DocumentOptions> options) {
		if (stream == null)
			throw new ArgumentNullException("stream");
		if (options == null)
			throw new ArgumentNullException("options");

		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElement("doc");
			root.setAttributeNode(DocumentWriterHelper.createAttribute(doc, "version", XML_VERSION));
			doc.appendChild(root);

			for (DocumentOptions option : options) {
				Element element = doc.createElement(getElementName(option.getFormat()));
				option.writeXml(doc, element);
				root.appendChild(element);
			}

			stream.write(XmlHelper.getDocumentText(doc).getBytes(StandardCharsets.UTF_8));
			stream.flush();
		} catch (Exception ex) {
			throw RasterException.fromThrowable(ex);
		}
	}

	/**
	 * Loads a list of options from XML: one for each format the writer supports, with the values
	 * saved for the format, or its defaults where none were saved.
	 * @param fileName The name of the XML file, or null to read the stream.
	 * @param stream The stream to read when fileName is null; it stays open.
	 * @return The options.
	 */
	public static List<DocumentOptions> load(String fileName, InputStream stream) {
		if (fileName == null && stream == null)
			throw new ArgumentNullException("stream");

		Element root;
		try {
			if (fileName != null) {
				try (InputStream file = new FileInputStream(fileName)) {
					root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
				}
			} else {
				root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getDocumentElement();
			}
		} catch (Exception ex) {
			throw RasterException.fromThrowable(ex);
		}

		List<DocumentOptions> options = new ArrayList<DocumentOptions>();
		for (DocumentFormat format : InternalTools.getSupportedDocumentFormats()) {
			DocumentOptions option = getDefault(format);
			NodeList elements = root.getElementsByTagName(getElementName(format));
			if (elements.getLength() > 0) {
				Node element = elements.item(0);
				option.readXml(element, DocumentWriterHelper.readValues(element, ".", "value"));
			}
			options.add(option);
		}
		return options;
	}

	/** Gets the name of the XML element of a format */
	private static String getElementName(DocumentFormat format) {
		return format.name().toLowerCase(Locale.ROOT);
	}
}
