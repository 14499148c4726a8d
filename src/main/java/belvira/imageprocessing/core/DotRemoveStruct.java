package belvira.imageprocessing.core;

/**
 * Plain holder of public fields. Every flag, size limit and handle starts at zero until the caller
 * sets it.
 */
public class DotRemoveStruct {
	/********************
	 * Flags
	 *******************/
	public int _uFlags = 0;
	/******************
	 * Minimum width for a dot
	 *******************/
	public int _iMinDotWidth = 0;
	/******************
	 * Minimum height for a dot
	 *******************/
	public int _iMinDotHeight = 0;
	/******************
	 * Maximum width for a dot
	 *******************/
	public int _iMaxDotWidth = 0;
	/******************
	 * Maximum height for a dot
	 *******************/
	public int _iMaxDotHeight = 0;
	/******************
	 * Handle of the bitmap region
	 *******************/
	public long _bitmapRegion = 0;
	public long _rgn = 0;
	/**************
	 * Handle of the LEAD region
	 ***************/
	public long _leadregion = 0;

}
