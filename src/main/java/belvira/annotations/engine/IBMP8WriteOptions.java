package belvira.annotations.engine;

/**
 * Contains options for writing Annotations to IBM P8 XML files
 */
public class IBMP8WriteOptions 
{
	/**
	 * These underscore fields are public, so code can change them without the setters, and the
	 * getters simply return them.
	 */
	public boolean _inferPageNumberFromMetadata = true;
	private int pageNumber = 1;
	/**
	 * Both infer flags default to true, so by default the page number and the multi-page setting
	 * come from metadata when it exists, and the explicit values are only the fallback.
	 */
	public boolean _inferForMultiPageTiffFromMetadata = true;
	/**
	 * Off by default, and with the infer flag on, metadata can decide it instead.
	 */
	public boolean _forMultiPageTiff = false;
	private boolean formatted = true;
	/**
	 * Default of 3 spaces. setIndentAmount stores any value unchecked, including zero or negative
	 * ones.
	 */
	private int indentAmount = 3;
	/**
	 * Null by default, leaving the container mappings unchanged.
	 */
	private AnnContainerMapper mapper = null;
	public boolean _enableExtended = true;

	/**
	 * Returns whether the "extended" container is enabled. The default is true
	 * @return true or false
	 */
	public boolean getEnableExtended() 
	{
		return _enableExtended;
	}

	/**
	 * Return true if the multi-page TIFF P8 container will be written.
	 * @return true or false
	 */
	public boolean getForMultiPageTiff() 
	{
		return _forMultiPageTiff;
	}

	/**
	 * Returns whether the result XML should be formatted. The default is true
	 * @return true or false
	 */
	public boolean getFormatted() 
	{
		return formatted;
	}
	
	/**
	 *  Returns the number of spaces used to indent the nested elements when formatting is turned on. The default is 3 spaces.
	 * @return the indent amount
	 */
	public int getIndentAmount() 
	{
		return indentAmount;
	}
	
	/**
	 * Returns true if the IBMP8WriteOptions.ForMultiPageTiff value is obtained from the metadata, if it exists. The default is true
	 * @return true or false
	 */
	public boolean getInferForMultiPageTiffFromMetadata() 
	{
		return _inferForMultiPageTiffFromMetadata;
	}
	
	/**
	 * Returns true if the IBMP8WriteOptions_PageNumber value is obtained from the metadata, if it exists. The default is true
	 * @return true or false
	 */
	public boolean getInferPageNumberFromMetadata() 
	{
		return _inferPageNumberFromMetadata;
	}
	
	/**
	 * Returns the mapper object that allows the IBM P8 container mappings to be changed
	 * @return AnnContainerMapper object
	 */
	public AnnContainerMapper getMapper() 
	{
		return mapper;
	}
	
	/**
	 * Returns a 1-based index that specifies the page number into the annotations container
	 * @return the pagenumber
	 */
	public int getPageNumber() 
	{
		return pageNumber;
	}
	
	/**
	 * Sets whether the "extended" container is enabled
	 * @param value true or false
	 */
	public void setEnableExtended(boolean value) 
	{
		_enableExtended = value;
	}
	
	/**
	 * Specifies that the multi-page TIFF P8 container will be written
	 * @param value true or false
	 */
	public void setForMultiPageTiff(boolean value) 
	{
		_forMultiPageTiff = value;
	}
	
	/**
	 * Specifies whether the result XML should be formatted
	 * @param value true or false
	 */
	public void setFormatted(boolean value) 
	{
		formatted = value;
	}
	
	/**
	 * Specifies the number of spaces used to indent the nested elements when formatting is turned on
	 * @param value the indent amount
	 */
	public void setIndentAmount(int value) 
	{
		indentAmount = value;
	}
	
	/**
	 * Specifies that the IBMP8WriteOptions.ForMultiPageTiff value is obtained from the metadata, if it exists
	 * @param value true or false
	 */
	public void setInferForMultiPageTiffFromMetadata(boolean value) 
	{
		_inferForMultiPageTiffFromMetadata = value;
	}
	
	/**
	 *  Specifies that the IBMP8WriteOptions_PageNumber value is obtained from the metadata, if it exists
	 * @param value true or false
	 */
	public void setInferPageNumberFromMetadata(boolean value) 
	{
		_inferPageNumberFromMetadata = value;
	}
	
	/**
	 * Specifies the object that allows the IBM P8 container mappings to be changed
	 * @param value AnnContainerMapper object
	 */
	public void setMapper(AnnContainerMapper value) 
	{
		mapper = value;
	}
	
	/**
	 * Specifies a 1-based index that specifies the page number into the annotations container
	 * @param value the index
	 */
	public void setPageNumber(int value) 
	{
		pageNumber = value;
	}
}
