package belvira.document.writer;

import java.util.AbstractMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 *   Specifies the <b> automatic</b> bookmark options that will be set for the document.
 * 
 */
public class PdfAutoBookmark {
	
	/**
	 * The defaults are false, false, false, a null font face name and a height of 0.0 until they
	 * are set or read from XML.
	 */
	private boolean _boldStyle;
	private String _fontFaceName;
	/**
	 * The height is not range-checked; any double, including zero or a negative value, is stored.
	 */
	private double _fontHeight;
	private boolean _italicStyle;
	private boolean _useStyles;

	/**
	 * Default constructor.
	 */
	public PdfAutoBookmark() {
		
	}

	/**
	 * Indicates whether to use bold style when creating the PDF bookmarks.
	 * @return <b>true</b> to use bold characters; otherwise <b>false</b>.
	 */
	public boolean getBoldStyle() {
		return _boldStyle;
	}

	/**
	 * Returns the name of the font to use when creating the bookmark text.
	 * @return The font used when creating the bookmark text.
	 */
	public String getFontFaceName() {
		return _fontFaceName;
	}

	/**
	 * Returns the height of the font to use when creating the bookmark text.
	 * @return The font height.
	 */
	public double getFontHeight() {
		return _fontHeight;
	}

	/**
	 * Indicates whether to use italic font style when creating the PDF bookmarks.
	 * @return True to use italic font style, otherwise false.
	 */
	public boolean getItalicStyle() {
		return _italicStyle;
	}

	/**
	 * Indicates whether to use font style settings when creating the PDF bookmarks.
	 * @return <b>true</b> to use font style settings; otherwise <b>false</b>.
	 */
	public boolean getUseStyles() {
		return _useStyles;
	}

	/**
	 * Only the five known keys are applied. Others are ignored, and keys that are absent keep
	 * their current values. If a key appears twice, the later entry wins.
	 */
	public void readXml(Node node, List<AbstractMap.SimpleEntry<String, String>> xmlProperties) {
		for (AbstractMap.SimpleEntry<String, String> entry : xmlProperties) {
			if ("use_styles".equals(entry.getKey())) {
				_useStyles = DocumentWriterHelper.stringToBoolean(entry.getValue());
			}
			else if ("bold_style".equals(entry.getKey())) {
				_boldStyle = DocumentWriterHelper.stringToBoolean(entry.getValue());
			}
			else if ("italic_style".equals(entry.getKey())) {
				_italicStyle = DocumentWriterHelper.stringToBoolean(entry.getValue());
			}
			else if ("font_face_name".equals(entry.getKey())) {
				_fontFaceName = DocumentWriterHelper.stringToString(entry.getValue());
			}
			else if ("font_height".equals(entry.getKey())) {
				_fontHeight = DocumentWriterHelper.stringToDouble(entry.getValue());
			}
		}
	}

	/**
	 * Indicates whether to use the bold style when creating the PDF bookmarks.
	 * @param boldStyle <b>true</b> to use bold characters; otherwise <b>false</b>. By default, it is false.
	 */
	public void setBoldStyle(boolean boldStyle) {
		_boldStyle = boldStyle;
	}

	/**
	 * Specifies the name of the font to use when creating the bookmark text.
	 * @param fontFaceName The font to use when creating the bookmark text.
	 */
	public void setFontFaceName(String fontFaceName) {
		// Stored as given, so null is accepted. writeXml passes it to stringFromString.
		_fontFaceName = fontFaceName;
	}

	/**
	 * Specifies the height of the font to use when creating the bookmark text.
	 * @param fontHeight The font height.
	 */
	public void setFontHeight(double fontHeight) {
		_fontHeight = fontHeight;
	}

	/**
	 * Indicates whether to use the italic font style when creating the PDF bookmarks.
	 * @param italicStyle True to use italic font style, otherwise false. By default, it is false.
	 */
	public void setItalicStyle(boolean italicStyle) {
		_italicStyle = italicStyle;
	}

	/**
	 * Indicates whether to use the font style settings when creating the PDF bookmarks.
	 * @param useStyles <b>true</b> to use font style settings; otherwise <b>false</b>.
	 */
	public void setUseStyles(boolean useStyles) {
		_useStyles = useStyles;
	}

	/**
	 * All five values are always written, including defaults. readXml matches by key, so the order
	 * does not matter.
	 */
	public void writeXml(Document document, Element node) {
		node.appendChild(DocumentWriterHelper.createValueElement(document, "value", "use_styles", DocumentWriterHelper.stringFromBoolean(_useStyles)));
		node.appendChild(DocumentWriterHelper.createValueElement(document, "value", "bold_style", DocumentWriterHelper.stringFromBoolean(_boldStyle)));
		node.appendChild(DocumentWriterHelper.createValueElement(document, "value", "italic_style", DocumentWriterHelper.stringFromBoolean(_italicStyle)));
		node.appendChild(DocumentWriterHelper.createValueElement(document, "value", "font_face_name", DocumentWriterHelper.stringFromString(_fontFaceName)));
		node.appendChild(DocumentWriterHelper.createValueElement(document, "value", "font_height", DocumentWriterHelper.stringFromDouble(_fontHeight)));
	}
}
