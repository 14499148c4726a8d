/*
 * Internal field-only record of CSV table styling: header and body fonts, colors, border width,
 * cell width, font sizes and font style switches.
 */
package belvira.codecs;

import belvira.internal.IsInternal;

@IsInternal
public class FILECSVOPTIONS {
	public int uStructSize;
	public String szHeaderFontName;
	public String szBodyFontName;
	public int crFirstBackColor;
	public int crSecondBackColor;
	public int crHeaderFontColor;
	public int crBodyFontColor;
	public int crTableBorderColor;
	public int nTableBorderWidth;
	public int nTableCellWidth;
	public int nHeaderFontSize;
	public int nBodyFontSize;
	public boolean bHeaderFontBold;
	public boolean bHeaderFontItalic;
	public boolean bHeaderFontUnderLine;
	public boolean bBodyFontBold;
	public boolean bBodyFontItalic;
	public boolean bBodyFontUnderLine;
	/**
	 * These three are plain ints rather than enum types, so nothing in this record checks their
	 * range.
	 */
	public int uColorMode;
	public int uHorizontalCellAlignment;
	public int uVerticalCellAlignment;
}
