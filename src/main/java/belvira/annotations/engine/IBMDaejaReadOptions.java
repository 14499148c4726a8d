package belvira.annotations.engine;

import belvira.LeadSizeD;

/**
 * Contains general options for reading IBM Daeja .sip container files
 */
public class IBMDaejaReadOptions 
{

	private AnnContainerMapper mapper = null;
	/**
	 * Starts as the empty size, and both accessors go through clone(), so setPageSize(null) throws
	 * a NullPointerException.
	 */
	private LeadSizeD pageSize = LeadSizeD.getEmpty();
	/**
	 * Documented as 1-based, but setPageNumber stores any int without checking.
	 */
	private int pageNumber = 1;
	
	/**
	 * Gets the mapper to be used
	 * @return the mapper
	 */
	public AnnContainerMapper getMapper() 
	{
		return mapper;
	}
	
	/**
	 *  Gets the page number to read the document
	 * @return 1-based index of the page number 
	 */
	public int getPageNumber() 
	{
		return pageNumber;
	}
	
	/**
	 *  Gets the size of the page used to correctly convert pixels to universal coordinates of annotation objects   
	 * @return Size of the page 
	 */
	public LeadSizeD getPageSize() 
	{
		return pageSize.clone();
	}
	
	/**
	 * Sets the mapper to be used
	 * @param value the mapper
	 */
	public void setMapper(AnnContainerMapper value) 
	{
		mapper = value;
	}
	
	/**
	 * Sets the page number to read the document
	 * @param value 1-based index of the page number
	 */
	public void setPageNumber(int value) 
	{
		pageNumber = value;
	}
	
	/**
	 * Sets the size of the page used to correctly convert pixels to universal coordinates of Annotation objects 
	 * @param value size of the page
	 */
	public void setPageSize(LeadSizeD value) 
	{
		pageSize = value.clone();
	}
}
