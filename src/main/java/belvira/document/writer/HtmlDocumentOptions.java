package belvira.document.writer;

import java.util.AbstractMap;
import java.util.List;

import belvira.Platform;
import belvira.RasterColor;
import belvira.RasterImageFormat;

import zenvitec.DOCWRTHTMOPTIONS;
import zenvitec.DOCWRTOPTIONS;
import zenvitec.zenvitecConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 *   Controls the creation of <b>HTML</b> documents.
 * 
 */
public class HtmlDocumentOptions extends DocumentOptions {
	/**
	 * Not read or written by any member here; getDocumentType and setDocumentType do not use it.
	 */
	private HtmlDocumentType _documentType;
	private DocumentFontEmbedMode _fontEmbedMode = DocumentFontEmbedMode.NONE;
	private boolean _useBackgroundColor = false;
	/**
	 * -1 is 0xFFFFFFFF as ARGB, so every channel is 255. The color only takes effect when
	 * _useBackgroundColor is true.
	 */
	private RasterColor _backgroundColor = RasterColor.fromArgb(-1);
	/**
	 * A bit combination of DocumentDropObjects values. It is ORed into the native flags, not
	 * stored on its own.
	 */
	private int _dropObjects = DocumentDropObjects.NONE.getValue();
	private boolean _embedImages;
	private boolean _embedFonts;
	private boolean _embedCSS;
	private int _imageType;
	private int _fontTypes;

	/**
	 * Default constructor. Images are embedded by default on all platforms except Windows.
	 */
	public HtmlDocumentOptions() {
		// The default for embedding images depends on the platform, so two instances on different
		// systems can start with different settings.
		if (Platform.isWindows())
			_embedImages = false;
		else
			_embedImages = true;
		_embedFonts = false;
		_embedCSS = true;
		// Kept as the raw integer because it goes unchanged to the native options and into the
		// XML.
		_imageType = RasterImageFormat.PNG.getValue();
		_fontTypes = DocumentFontTypes.WOFF1.getValue();
	}

	/**
	 * Gets the background color of the document.
	 * @return A RasterColor that specifies the background color of the document.
	 */
	public RasterColor getBackgroundColor() {
		return _backgroundColor;
	}

	/**
	 * Gets the type of the output document.
	 * @return One of the members of HtmlDocumentType which represents the type of the output document.
	 * @deprecated The document type support is deprecated in HTML writer. Setting this property has no effect but it's provided for compatibility.
	 */
	@Deprecated()
	public HtmlDocumentType getDocumentType() {
		// Always IE, whatever was passed to setDocumentType.
		return HtmlDocumentType.IE;
	}
	
	/**
	 * Specifies the objects that will be dropped when creating the output document. Can be any combination of the values
	 * defined in the DocumentDropObjects enumerator.
	 * @return The objects that will be dropped.
	 */
	public int getDropObjects() {
		return _dropObjects;
	}
	 
	/**
	 * Specifies if to embed CSS when creating the document.
	 * @return True to embed CSS, false otherwise.
	 */
	public boolean getEmbedCSS() {
		return _embedCSS;
	}
	
	/**
	 * Specifies if to embed fonts when creating the document.
	 * @return True to embed fonts, false otherwise.
	 */
	public boolean getEmbedFonts() {
		return _embedFonts;
	}

	/**
	 * Specifies if to embed images when creating the document.
	 * @return True to embed images, false otherwise.
	 */
	public boolean getEmbedImages() {
		return _embedImages;
	}

	/**
	 * Specifies how to embed fonts when creating a document.
	 * @return One of the members of DocumentFontEmbedMode, which define how to embed fonts when creating a document.
	 */
	public DocumentFontEmbedMode getFontEmbedMode() {
		return _fontEmbedMode;
	}

	/**
	 * A bit combination of DocumentFontTypes values, passed as the native font flags.
	 */
	public int getFontTypes() {
		return _fontTypes;
	}

	/**
	 * Returns the document format.
	 * @return The document format.
	 */
	public DocumentFormat getFormat() {
		return DocumentFormat.HTML;
	}

	public RasterImageFormat getImageType() {
		return RasterImageFormat.forValue(_imageType);
	}

	/**
	 * Specifies whether to use the document background color.
	 * @return True to use the background color, false otherwise.
	 */
	public boolean getUseBackgroundColor() {
		return _useBackgroundColor;
	}

	@Override
	public void internalFreeUnmanaged(Object options) {
		// Only the HTML native structure is freed. Any other object, or null, is ignored.
		if (options != null && options instanceof DOCWRTHTMOPTIONS) {
			((DOCWRTHTMOPTIONS)options).delete();
		}
	}

	@Override
	public DOCWRTOPTIONS internalGetUnmanagedOptions(Object options) {
		// Returns null for any object that did not come from internalToUnmanagedObj of this class.
		if (options != null && options instanceof DOCWRTHTMOPTIONS) {
			return ((DOCWRTHTMOPTIONS)options).getOptions();
		}
		else {
			return null;
		}
	}

	@Override
	public Object internalToUnmanagedObj(int options) {

		DOCWRTHTMOPTIONS pOptions = new DOCWRTHTMOPTIONS();
		// The general options are filled first, using the size of the HTML structure so the native
		// side sees the full HTML layout.
		super.fillUnmanaged(pOptions.getOptions(), zenvitecConstants.SIZEOF_DOCWRTHTMOPTIONS);

		pOptions.setFontEmbed(_fontEmbedMode.value());
		pOptions.setBUseBackgroundColor(InternalTools.LM_M2UM_BOOL(_useBackgroundColor));
		pOptions.setRgbBackground(_backgroundColor.getColorRef());
		// The order matters: the caller's flags are set first and the drop objects are then ORed
		// in. For example, caller flags 1 and drop objects 4 give 5. Swapping the two lines would
		// lose the drop objects.
		pOptions.setUFlags(options);
		pOptions.setUFlags(pOptions.getUFlags() | _dropObjects);
		pOptions.setBEmbedFonts(InternalTools.LM_M2UM_BOOL(_embedFonts));
		pOptions.setBEmbedCSS(InternalTools.LM_M2UM_BOOL(_embedCSS));
		pOptions.setBEmbedImages(InternalTools.LM_M2UM_BOOL(_embedImages));
		pOptions.setNImageFormat(_imageType);
		pOptions.setUFontFlags(_fontTypes);
		
		return pOptions;
	}

	/**
	 * Keys that are not listed leave their fields unchanged. If a key appears twice, the later
	 * entry wins.
	 */
	public void readXml(Node node, List<AbstractMap.SimpleEntry<String, String>> xmlProperties) {
		for (AbstractMap.SimpleEntry<String, String> entry : xmlProperties) {
			if ("document_type".equals(entry.getKey())) {
				// Deprecated, the value is ignored
			}
			else if ("font_embed_mode".equals(entry.getKey())) {
				_fontEmbedMode = DocumentFontEmbedMode.forValue(entry.getValue());
			}
			else if ("use_background_color".equals(entry.getKey())) {
				_useBackgroundColor = DocumentWriterHelper.stringToBoolean(entry.getValue());
			}
			else if ("background_color".equals(entry.getKey())) {
				_backgroundColor = DocumentWriterHelper.stringToColor(entry.getValue());
			}
			else if ("drop_objects".equals(entry.getKey())) {
				_dropObjects = DocumentDropObjects.forValue(entry.getValue());
			}
			else if ("embed_fonts".equals(entry.getKey())) {
				_embedFonts = DocumentWriterHelper.stringToBoolean(entry.getValue());
			}
			else if ("embed_css".equals(entry.getKey())) {
				_embedCSS = DocumentWriterHelper.stringToBoolean(entry.getValue());
			}
			else if ("embed_images".equals(entry.getKey())) {
				_embedImages = DocumentWriterHelper.stringToBoolean(entry.getValue());
			}
			else if ("image_type".equals(entry.getKey())) {
				// writeXml stores image_type as a number rather than a name, so this must accept
				// the integer form.
				_imageType = RasterImageFormat.internalForValue(entry.getValue()).getValue();
			}
			else if ("font_types".equals(entry.getKey())) {
				_fontTypes = DocumentFontTypes.forValue(entry.getValue());
			}
		}
	}

	/**
	 * Sets the background color of the document.
	 * @param backgroundColor A RasterColor that specifies the background color of the document.
	 */
	public void setBackgroundColor(RasterColor backgroundColor) {
		// Stored as given. internalToUnmanagedObj and writeXml call methods on it, so a null here
		// fails there.
		_backgroundColor = backgroundColor;
	}

	/**
	 * Sets the type of the output document.
	 * @param documentType One of the members of HtmlDocumentType which represents the type of the output document.
	 * @deprecated The document type support is deprecated in HTML writer. Setting this property has no effect but it's provided for compatibility.
	 */
	@Deprecated()
	public void setDocumentType(HtmlDocumentType documentType) {

	}
	
	/**
	 * Specifies the objects that will be dropped when creating the output document. Can be any combination of the values
	 * defined in the DocumentDropObjects enumerator.
	 * @param dropObjects One of the values defined in DocumentDropObjects.
	 */
	public void setDropObjects(int dropObjects) {
		_dropObjects = dropObjects;
	}

	/**
	 * Specifies if to embed CSS when creating the document.
	 * @param embedCSS True to embed CSS, false otherwise.
	 */
	public void setEmbedCSS(boolean embedCSS) {
		_embedCSS = embedCSS;
	}
	
	/**
	 * Specifies if to embed fonts when creating the document.
	 * @param embedFonts True to embed fonts, false otherwise.
	 */
	public void setEmbedFonts(boolean embedFonts) {
		_embedFonts = embedFonts;
	}

	/**
	 * Specifies if to embed images when creating the document.
	 * @param embedImages True to embed images, false otherwise.
	 */
	public void setEmbedImages(boolean embedImages) {
		_embedImages = embedImages;
	}

	/**
	 * Specifies how to embed fonts when creating a document.
	 * @param fontEmbedMode One of the members of DocumentFontEmbedMode, which define how to embed fonts when creating a document.
	 */
	public void setFontEmbedMode(DocumentFontEmbedMode fontEmbedMode) {
		// Stored as given. A null fails later in internalToUnmanagedObj and writeXml.
		_fontEmbedMode = fontEmbedMode;
	}

	public void setFontTypes(int fontTypes) {
		_fontTypes = fontTypes;
	}

	public void setImageType(RasterImageFormat imageType) {
		// A null imageType throws here, at the time it is set.
		_imageType = imageType.getValue();
	}

	/**
	 * Specifies whether to use the document background color.
	 * @param useBackgroundColor True to use the background color, false otherwise.
	 */
	public void setUseBackgroundColor(boolean useBackgroundColor) {
		_useBackgroundColor = useBackgroundColor;
	}

	/**
	 * document_type is never written. readXml matches by key, so the order of these elements does
	 * not matter.
	 */
	public void writeXml(Document document, Element node) {
		node.appendChild(DocumentWriterHelper.createValueElement(document, "value", "font_embed_mode", _fontEmbedMode.getName()));
		node.appendChild(DocumentWriterHelper.createValueElement(document, "value", "use_background_color", DocumentWriterHelper.stringFromBoolean(_useBackgroundColor)));
		node.appendChild(DocumentWriterHelper.createValueElement(document, "value", "background_color", DocumentWriterHelper.stringFromColor(_backgroundColor)));
		node.appendChild(DocumentWriterHelper.createValueElement(document, "value", "drop_objects", DocumentDropObjects.getName(_dropObjects)));
		node.appendChild(DocumentWriterHelper.createValueElement(document, "value", "embed_fonts", DocumentWriterHelper.stringFromBoolean(_embedFonts)));
		node.appendChild(DocumentWriterHelper.createValueElement(document, "value", "embed_css", DocumentWriterHelper.stringFromBoolean(_embedCSS)));
		node.appendChild(DocumentWriterHelper.createValueElement(document, "value", "embed_images", DocumentWriterHelper.stringFromBoolean(_embedImages)));
		node.appendChild(DocumentWriterHelper.createValueElement(document, "value", "image_type", Integer.toString(_imageType)));
		node.appendChild(DocumentWriterHelper.createValueElement(document, "value", "font_types", DocumentFontTypes.getName(_fontTypes)));
	}

	/**
	 * The constructor's platform defaults are overwritten by the copied fields. The background
	 * color reference is shared with the copy, not duplicated.
	 */
	public DocumentOptions clone() {

		HtmlDocumentOptions htmlDocumentOptions = new HtmlDocumentOptions();
		super.copyGeneralTo(htmlDocumentOptions);

		htmlDocumentOptions._fontEmbedMode = _fontEmbedMode;
		htmlDocumentOptions._useBackgroundColor = _useBackgroundColor;
		htmlDocumentOptions._backgroundColor = _backgroundColor;
		htmlDocumentOptions._dropObjects = _dropObjects;
		htmlDocumentOptions._embedImages = _embedImages;
		htmlDocumentOptions._embedFonts = _embedFonts;
		htmlDocumentOptions._embedCSS = _embedCSS;
		htmlDocumentOptions._imageType = _imageType;
		htmlDocumentOptions._fontTypes = _fontTypes;

		return htmlDocumentOptions;
	}
}
