package belvira.document;

import java.util.List;

/**
 * A document whose pages the form recognition engine can read. The caller hands in the document
 * and its pages.
 */
public abstract class LEADDocument {

	/**
	 * Gets the pages of the document, in order.
	 * @return The pages.
	 */
	public abstract List<DocumentPage> getPages();
}
