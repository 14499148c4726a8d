package belvira.imageprocessing.effects;

/**
 * Receives the results of GetBitmapStatisticsInfo; its fields are written by native code.
 */
public class StatisticsInfo
{
    /// Standard deviation.
	public double _dStdDev;

	/// Mean value.
	public double _dMean;

	/// Median value.
	public int _nMedian;

	/// Maximum intensity value.
	public int _nMax;

	/// Minimum intensity value.
	public int _nMin;

	/// Current pixel count.
	public long _uPixelCnt;

	/// Total pixel count.
	public long _uTotalPixelCnt;

	/// Percent of total pixel count vs. pixel count.
	public double _dPercent;
	
	/**
	 * Every field starts at zero before the native call fills it.
	 */
	public StatisticsInfo()
	{
		_dStdDev = 0;
		_dMean = 0;

		_nMedian = 0;
		_nMax = 0;
		_nMin = 0;
		
		_uPixelCnt = 0;
		_uTotalPixelCnt = 0;
		_dPercent = 0;
	}
}
