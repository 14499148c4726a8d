package belvira.imageprocessing.core;

/**
 * Plain data holder for inverted-text settings. Every field starts at zero, so callers set the
 * minimum sizes and black percents they need.
 */
public class InvertedTextStruct {

	public int _uFlags;  /* L_INVERTEDTEXT_FLAG_xxx */
	public int _iMinInvertWidth;
	public int _iMinInvertHeight;
	public int _iMinBlackPercent;  // Percent of the area of zone which are black pixels
	public int _iMaxBlackPercent;  // Percent of the area of zone which are black pixels
	public long _bitmapRegion;
	public long _rgn;
	public long _leadregion;
	public InvertedTextStruct()
	{
		_uFlags  = 0;  /* L_INVERTEDTEXT_FLAG_xxx */
		_iMinInvertWidth = 0;
		_iMinInvertHeight = 0;
		_iMinBlackPercent = 0;  // Percent of the area of zone which are black pixels
		_iMaxBlackPercent = 0;  // Percent of the area of zone which are black pixels
		_bitmapRegion = 0;
		_rgn = 0;
		_leadregion = 0;
	}
}
