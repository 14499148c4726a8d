package belvira.annotations.engine;

import belvira.LeadSizeD;

/**
 * Contains general options for writing IBM Daeja .sip  container files
 * 
 */
public class IBMDaejaWriteOptions 
{

	/**
	 * 1-based by the accessor docs, yet stored unchecked.
	 */
	private int pageNumber = 1;	
	/**
	 * Starts as the empty size, and setPageSize(null) throws a NullPointerException from the
	 * clone() call.
	 */
	private LeadSizeD pageSize = LeadSizeD.getEmpty();
	private AnnContainerMapper mapper = null;

	/**
	 * Gets the container mapper
	 * @return the mapper
	 */
	public AnnContainerMapper getMapper()
	{
		return mapper;
	}

	/**
	 * Gets the page number
	 * @return 1-based index of the page number
	 */
	public int getPageNumber()
	{
		return pageNumber;
	}

	/**
	 * Gets the page size
	 * @return the page size
	 */
	public LeadSizeD getPageSize()
	{
		return pageSize.clone();
	}

	/**
	 * Sets the container mapper
	 * @param value the mapper
	 */
	public void setMapper( AnnContainerMapper value )
	{
		mapper = value;
	}

	/**
	 * Sets the page number
	 * @param value 1-based index of the page number
	 */
	public void setPageNumber( int value )
	{
		pageNumber = value;
	}

	/**
	 * Sets the page size
	 * @param value the page size
	 */
	public void setPageSize( LeadSizeD value )
	{
		pageSize = value.clone();
	}
}
