package belvira.document;

import belvira.ISvgDocument;
import belvira.RasterImage;

/**
 * A page of a {@link LEADDocument}: its image and, where the page has one, its SVG with the text
 * it holds.
 */
public abstract class DocumentPage {

	/**
	 * Gets the image of the page.
	 * @return The image.
	 */
	public abstract RasterImage getImage();

	/**
	 * Gets a value that indicates whether the page can give its content as SVG.
	 * @return true when {@link #internalGetSvgWithOCRData()} gives the page's SVG.
	 */
	public abstract boolean isSvgSupported();

	/**
	 * Gets the SVG of the page with the text recognized on it.
	 * @return The SVG document.
	 */
	public abstract ISvgDocument internalGetSvgWithOCRData();
}
