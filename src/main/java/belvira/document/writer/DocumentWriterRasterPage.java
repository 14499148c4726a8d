package belvira.document.writer;

import belvira.RasterImage;

import zenvitec.DOCWRTPAGE;
import zenvitec.DOCWRTRASTERPAGE;
import zenvitec.zenvitecConstants;

/**
 * Document Writer Raster Page.
 */
public class DocumentWriterRasterPage extends DocumentWriterPage {

	/** Holds The Image */
	private RasterImage _image = null;

	/** Gets a deep copy of the page */
	public DocumentWriterPage clone() {
		DocumentWriterRasterPage page = new DocumentWriterRasterPage();
		super.copyGeneralTo(page);

		// The image reference is shared, not copied, so both pages use the same RasterImage.
		page._image = this._image;

		return page;
	}

	/** Frees an unmanaged object resource */
	public void freeUnmanagedObj(Object obj) {
		if (obj != null && obj instanceof DOCWRTRASTERPAGE) {
			DOCWRTRASTERPAGE page = (DOCWRTRASTERPAGE) obj;
			page.delete();
		}
	}

	/** Reads the Document Properties From Unmanaged Structure */
	public void fromUnmanagedObj(Object obj) {
		if (obj != null && obj instanceof DOCWRTRASTERPAGE) {
			DOCWRTRASTERPAGE rasterPage = (DOCWRTRASTERPAGE) obj;

			// A zero handle means no overlay bitmap, and the current image is kept.
			if (rasterPage.getPOverlayBitmap() != 0)
				_image = RasterImage.createFromBitmapHandle(rasterPage
						.getPOverlayBitmap());
		}
	}

	/** Gets the image */
	public RasterImage getImage() {
		return _image;
	}

	/** Gets the type of the page */
	public DocumentWriterPageType getType() {
		return DocumentWriterPageType.RASTER;
	}

	/** Gets the Raster Page unmanaged object */
	public DOCWRTPAGE getUnmanagedPage(Object obj) {
		if (obj != null && obj instanceof DOCWRTRASTERPAGE) {
			DOCWRTRASTERPAGE page = (DOCWRTRASTERPAGE) obj;
			return page.getPage();
		}
		return null;
	}

	/** Sets the image */
	public void setImage(RasterImage image) {
		_image = image;
	}

	/** Converts the raster page to an unmanaged object resource */
	public Object toUnmanagedObj() {
		// The caller releases the returned structure with freeUnmanagedObj.
		DOCWRTRASTERPAGE pResult = new DOCWRTRASTERPAGE();
		DOCWRTPAGE pPage = pResult.getPage();
		this.fillUnmanaged(pPage, zenvitecConstants.SIZEOF_DOCWRTRASTERPAGE);

		pResult.getPage().setUStructSize(zenvitecConstants.SIZEOF_DOCWRTRASTERPAGE);

		// Without an image, the overlay bitmap field keeps its constructed value.
		if (_image != null)
			pResult.setPOverlayBitmap(_image.getCurrentBitmapHandle());

		return pResult;
	}
}
