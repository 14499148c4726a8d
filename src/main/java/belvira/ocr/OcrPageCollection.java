package belvira.ocr;

import java.util.ArrayList;
import java.util.List;

import belvira.RasterImage;

/**
 * The pages of an OcrDocument, in document order.
 */
public class OcrPageCollection
{
	private OcrDocument _owner;
	/**
	 * The pages. OcrPageCollectionEnumerator uses this list's identity to mean "no current page".
	 */
	public List<OcrPage> _list = new ArrayList<OcrPage>();

	/**
	 * The empty page list of a document.
	 */
	public OcrPageCollection(OcrDocument owner)
	{
		_owner = owner;
	}

	/**
	 * Gets the document of these pages.
	 */
	public OcrDocument getOwner()
	{
		return _owner;
	}

	/**
	 * Throws when the document's engine is not started.
	 */
	public void checkIfOk()
	{
		_owner.getEngine().checkStarted(false);
	}

	/**
	 * Gets the number of pages.
	 */
	public int size()
	{
		return _list.size();
	}

	/**
	 * Gets the page at a 0-based index.
	 */
	public OcrPage get(int index)
	{
		return _list.get(index);
	}

	/**
	 * Creates a page from an image and appends it to the document.
	 * @param image The page image; the page works on its own copy
	 * @param callback Receives the progress of loading the page, or null
	 */
	public OcrPage addPage(RasterImage image, OcrProgressListener callback)
	{
		checkIfOk();

		ProgressCallbackHelper progress = new ProgressCallbackHelper();
		progress.start(callback);
		OcrPage page = _owner.getEngine().internalCreatePage(image, OcrImageSharingMode.NONE, progress);
		ExceptionHelper.check(Ltocr.OcrDocumentInsertPage(_owner.getOcrDocumentHandle(), _list.size(), page.getOcrPageHandle()));
		add(page);
		return page;
	}

	/**
	 * Adds a page the native document has appended.
	 */
	public void add(OcrPage page)
	{
		doInsertPage(page, _list.size());
	}

	/**
	 * Inserts a page the native document has inserted at a 0-based index. The page then belongs to
	 * the document, which destroys its native page.
	 */
	public void doInsertPage(OcrPage page, int index)
	{
		page.setOwner(this);
		page.setDocument(_owner);
		_list.add(index, page);
	}
}
