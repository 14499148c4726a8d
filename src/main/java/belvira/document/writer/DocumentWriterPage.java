package belvira.document.writer;

import zenvitec.DOCWRTPAGE;

/** Base class for the Document Writer pages */
public abstract class DocumentWriterPage {

	/** Gets a deep copy of the page */
	public abstract DocumentWriterPage clone();

	/**
	 * Copy The General Properties To Another Object
	 * 
	 * @param page The page to copy to
	 */
	public void copyGeneralTo(DocumentWriterPage page) {
	}

	/** Frees an unmanaged object resource */
	public abstract void freeUnmanagedObj(Object obj);

	/** Reads the page properties from an unmanaged object */
	public abstract void fromUnmanagedObj(Object obj);

	/** Gets the type of the page */
	public abstract DocumentWriterPageType getType();

	/** Gets the page from the unmanaged object */
	public abstract DOCWRTPAGE getUnmanagedPage(Object obj);

	/** Converts the object to an unmanaged object resource */
	public abstract Object toUnmanagedObj();

	/** Fill an unmanaged object resource */
	public void fillUnmanaged(DOCWRTPAGE obj, long size) {
		// Flags always start cleared. Subclasses pass the size of their own native page structure.
		obj.setUFlags(0);
		obj.setUStructSize(size);
	}
}
