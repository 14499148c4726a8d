package belvira.document.writer;

import zenvitec.DOCWRTEMPTYPAGE;
import zenvitec.DOCWRTPAGE;
import zenvitec.zenvitecConstants;

/**
 * Represents a Document Writer empty page object.
 */
public class DocumentWriterEmptyPage extends DocumentWriterPage
{
	/**
	 * Width and height are in inches.
	 */
	private double _width; 
	private double _height;

	/**
	 * Creates a new instance of the DocumentWriterEmptyPage object. This object is used to represent an empty (no image) page.
	 */
	public DocumentWriterEmptyPage() 
	{
		super();
		// The default is 8.5 x 11 inches, the US Letter size.
		_width = 8.5;
		_height = 11d;
	}
	
	/**
	 * Frees any unmanaged memory that was previously allocated 
	 */
	public void freeUnmanagedObj(Object unmanagedObj)
	{
		// Objects of any other type are ignored.
		if (unmanagedObj instanceof DOCWRTEMPTYPAGE) 
		{
			DOCWRTEMPTYPAGE o = (DOCWRTEMPTYPAGE)unmanagedObj;
			o.delete();
		}
	}
	public void fromUnmanagedObj(Object unmanagedObj) 
	{
		// Only width and height are read back, and an object of another type leaves this page
		// unchanged.
		if (unmanagedObj instanceof DOCWRTEMPTYPAGE) 
		{
			DOCWRTEMPTYPAGE obj = (DOCWRTEMPTYPAGE)unmanagedObj;
			this._width = obj.getDPageWidth();
			this._height = obj.getDPageHeight();
		}
	}

	/** 
	 * Returns the height of the empty page represented by this object.
	 * @return The height of this page in inches.
	 */
	public double getHeight()
	{
		return _height;
	}

	/**
	 * Returns DocumentWriterPageType.EMPTY for the page represented by this object
	 * @return DocumentWriterPageType.EMPTY for the page represented by this object
	 */
	public DocumentWriterPageType getType()
	{
		return DocumentWriterPageType.EMPTY;
	}

	/**
	 * Returns the unmanaged page that was previously allocated and filled 
	 */
	public DOCWRTPAGE getUnmanagedPage(Object unmanagedObj)
	{
		DOCWRTPAGE ret = null;
		// Returns null for any other object type.
		if (unmanagedObj instanceof DOCWRTEMPTYPAGE) 
		{
			DOCWRTEMPTYPAGE obj = (DOCWRTEMPTYPAGE)unmanagedObj;
			ret = obj.getPage();
		}
		return ret;
	}
	
	/** 
	 * Returns the width of the empty page represented by this object.
	 * @return The width of this page in inches.
	 */
	public double getWidth()
	{
		return _width;
	}

	/** 
	 * Sets the height of the empty page represented by this object.
	 * @param value The height of this page in inches.
	 */
	public void setHeight(double value)
	{
		_height = value;
	}
	
	/** 
	 * Sets the width of the empty page represented by this object.
	 * @param value The width of this page in inches.
	 */
	public void setWidth(double value)
	{
		_width = value;
	}

	/**
	 * Returns a new allocated unmanaged object for the page represented by this object
	 * @return unmanaged object for the page represented by this object
	 */
	public Object toUnmanagedObj()
	{
		// The caller owns the result and must release it with freeUnmanagedObj, as insertPage
		// does.
		DOCWRTEMPTYPAGE pPage = new DOCWRTEMPTYPAGE();
		DOCWRTPAGE commonHeader = pPage.getPage();
		
		int size = zenvitecConstants.SIZEOF_DOCWRTEMPTYPAGE;
		super.fillUnmanaged(commonHeader, size);
		// Set after the base fill, so the header ends up with the empty-page struct size.
		pPage.getPage().setUStructSize(size);
		pPage.setDPageWidth(this._width);
		pPage.setDPageHeight(this._height);
		
		return pPage;
	}
	
	/** 
	 * Creates a new instance of the DocumentWriterEmptyPage object, and copies all the members of the object from which you have called this method.
	 * This is a deep (complete) copy of the object.
	 * @return A new instance of the DocumentWriterEmptyPage object, and copies all the members of the object from which you have called this method.
	 */
	public DocumentWriterPage clone()
	{
		DocumentWriterPage ret = new DocumentWriterEmptyPage();
		// Base fields are copied first. Width and height are doubles, so plain assignment
		// completes the copy.
		super.copyGeneralTo(ret); // Get the base cloned
		
		((DocumentWriterEmptyPage)ret)._width = _width;
		((DocumentWriterEmptyPage)ret)._height = _height;

		return ret;
	}

}
