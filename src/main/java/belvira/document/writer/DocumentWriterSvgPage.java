package belvira.document.writer;

import belvira.ISvgDocument;
import belvira.RasterImage;
import belvira.svg.SvgDocument;

import zenvitec.DOCWRTPAGE;
import zenvitec.DOCWRTSVGPAGE;
import zenvitec.zenvitecConstants;

/**
 * Document Writer SVG Page.
 */
public class DocumentWriterSvgPage extends DocumentWriterPage {
	/** Holds The Image */
	private RasterImage _image = null;

	/** Holds The SVG Document */
	private ISvgDocument _svgDocument = null;

	/** Holds The Annotation container */
	private Object _annContainer;

	/** Holds The SVG Width */
	private double _width = 0;

	/** Holds The SVG Height */
	private double _height = 0;

	/** Gets a deep copy of the page */
	public DocumentWriterPage clone() {
		DocumentWriterSvgPage page = new DocumentWriterSvgPage();
		super.copyGeneralTo(page);

		// The SVG document, image and annotation container are shared with the source page. Only
		// width and height are copied by value.
		page._svgDocument = this._svgDocument;
		page._width = this._width;
		page._height = this._height;
		page._image = this._image;
		page._annContainer = this._annContainer;

		return page;
	}

	/** Frees an unmanaged object resource */
	public void freeUnmanagedObj(Object obj) {
		if (obj != null && obj instanceof DOCWRTSVGPAGE) {
			DOCWRTSVGPAGE page = (DOCWRTSVGPAGE) obj;
			page.delete();
		}
	}

	/** Reads the Document Properties From Unmanaged Structure */
	public void fromUnmanagedObj(Object obj) {
		if (obj != null && obj instanceof DOCWRTSVGPAGE) {
			DOCWRTSVGPAGE svgPage = (DOCWRTSVGPAGE) obj;

			// Zero handles leave the existing image and SVG document unchanged.
			if (svgPage.getPOverlayBitmap() != 0)
				_image = RasterImage.createFromBitmapHandle(svgPage
						.getPOverlayBitmap());

			if (svgPage.getHSvgHandle() != 0)
				_svgDocument = SvgDocument.createFromHandle(svgPage
						.getHSvgHandle());
			// The annotation container is not read back from the unmanaged page
			_annContainer = null;

			// Width and height are always overwritten, even when both handles are zero.
			_height = svgPage.getDPageHeight();
			_width = svgPage.getDPageWidth();
		}
	}

	/** Gets the annotation container */
	public Object getAnnotationContainer() {
		return _annContainer;
	}

	/** Gets the SVG Height */
	public double getHeight() {
		return _height;
	}

	/** Gets the image */
	public RasterImage getImage() {
		return _image;
	}

	/** Gets the SVG Document */
	public ISvgDocument getSvgDocument() {
		return _svgDocument;
	}

	/** Gets the type of the page */
	public DocumentWriterPageType getType() {
		return DocumentWriterPageType.SVG;
	}

	/** Gets the SVG page unmanaged object */
	public DOCWRTPAGE getUnmanagedPage(Object obj) {
		if (obj != null && obj instanceof DOCWRTSVGPAGE) {
			DOCWRTSVGPAGE page = (DOCWRTSVGPAGE) obj;
			return page.getPage();
		}
		return null;
	}

	/** Gets the SVG Width */
	public double getWidth() {
		return _width;
	}

	/** Sets the annotation container */
	public void setAnnotationContainer(Object value) {
		_annContainer = value;
	}

	/** Sets the SVG Height */
	public void setHeight(double value) {
		_height = value;
	}

	/** Sets the image */
	public void setImage(RasterImage image) {
		_image = image;
	}

	/** Sets the SVG document */
	public void setSvgDocument(ISvgDocument value) {
		_svgDocument = value;
	}

	/** Sets the SVG Width */
	public void setWidth(double value) {
		_width = value;
	}

	/** Converts the SVG page to an unmanaged object resource */
	public Object toUnmanagedObj() {
		// The caller releases the returned structure with freeUnmanagedObj.
		DOCWRTSVGPAGE pResult = new DOCWRTSVGPAGE();
		DOCWRTPAGE pPage = pResult.getPage();
		this.fillUnmanaged(pPage, zenvitecConstants.SIZEOF_DOCWRTSVGPAGE);

		pResult.getPage().setUStructSize(zenvitecConstants.SIZEOF_DOCWRTSVGPAGE);

		ISvgDocument svgDocument = _svgDocument;
		if (svgDocument == null)
			svgDocument = null;
		// A missing SVG document is passed as handle 0.
		if (svgDocument != null)
			pResult.setHSvgHandle(svgDocument.getHandle());
		else
			pResult.setHSvgHandle(0);

		// Height and width are passed through unchanged.
		pResult.setDPageHeight(_height);
		pResult.setDPageWidth(_width);

		if (_image != null)
			pResult.setPOverlayBitmap(_image.getCurrentBitmapHandle());

		return pResult;
	}
}
