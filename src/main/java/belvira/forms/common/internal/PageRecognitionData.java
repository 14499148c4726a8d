package belvira.forms.common.internal;

import java.util.List;

/**
 * Holds the data of a recognized page.
 */
public class PageRecognitionData 
{
	/**
	 * The DPI parameter in the horizontal direction.
	 */
	private int dpiX;

	/**
	 * The DPI parameter in the vertical direction.
	 */
	private int dpiY;

	/**
	 * The height of the page.
	 */
	private int height;

	/**
	 * The list of recognized words.
	 */
	private List<Object> ocrWords;
	
	/**
	 * The index of the page.
	 */
	private int pageIndex;

	/**
	 * The width of the page.
	 */
	private int width;

	/**
	 * Gets the DPI parameter in the horizontal direction.
	 * 
	 * @return The DPI parameter in the horizontal direction.
	 */
	public int getDpiX() 
	{
		return this.dpiX;
	}

	/**
	 * Gets the DPI parameter in the vertical direction.
	 * 
	 * @return The DPI parameter in the vertical direction.
	 */
	public int getDpiY() 
	{
		return this.dpiY;
	}

	/**
	 * Gets the height of the page.
	 * 
	 * @return The height of the page.
	 */
	public int getHeight() 
	{
		return this.height;
	}

	/**
	 * Gets the list of recognized words.
	 * 
	 * @return The list of recognized words.
	 */
	public List<Object> getOcrWords() 
	{
		return ocrWords;
	}

	/**
	 * Gets the index of the page.
	 * 
	 * @return The index of the page.
	 */
	public int getPageIndex() 
	{
		return this.pageIndex;
	}

	/**
	 * Gets the width of the page.
	 * 
	 * @return The width of the page.
	 */
	public int getWidth() 
	{
		return this.width;
	}

	/**
	 * Sets the DPI parameter in the horizontal direction.
	 * 
	 * @param value The DPI parameter in the horizontal direction.
	 */
	public void setDpiX(int value) 
	{
		this.dpiX = value;
	}

	/**
	 * Sets the DPI parameter in the vertical direction.
	 * 
	 * @param value The DPI parameter in the vertical direction.
	 */
	public void setDpiY(int value) 
	{
		this.dpiY = value;
	}

	/**
	 * Sets the height of the page.
	 * 
	 * @param value The height of the page.
	 */
	public void setHeight(int value) 
	{
		this.height = value;
	}

	/**
	 * Sets the list of recognized words.
	 * 
	 * @param value The list of recognized words.
	 */
	public void setOcrWords(List<Object> value) 
	{
		this.ocrWords = value;
	}

	/**
	 * Sets the index of the page.
	 * 
	 * @param value The index of the page.
	 */
	public void setPageIndex(int value) 
	{
		this.pageIndex = value;
	}

	/**
	 * Sets the width of the page.
	 * 
	 * @param value The width of the page.
	 */
	public void setWidth(int value) 
	{
		this.width = value;
	}

}
