/*
 * Holds one component's range and flag bits. ColorThresholdCommand reads all three values from
 * each of its three entries into a native record on every run, so changes made before a run take
 * effect in that run.
 */
package belvira.imageprocessing.color;

public class ColorThresholdCommandComponent
{
	private int _maximumRange;
	private int _minimumRange;
	private int _flags;
	
	public int getFlags()
	{
		return _flags;
	}
	
	public int getMaximumRange()
	{
		return _maximumRange;
	}
	
	public int getMinimumRange()
	{
		return _minimumRange;
	}
	
	public void setFlags(int flags)
	{
		this._flags = flags;
	}
	
	public void setMaximumRange(int value)
	{
		this._maximumRange = value;
	}
	
	public void setMinimumRange(int value)
	{
		this._minimumRange = value;
	}
	
	public ColorThresholdCommandComponent(int minimumRange, int maximumRange, int flags)
	{
		this._maximumRange = maximumRange;
		this._minimumRange = minimumRange;
		this._flags = flags;
	}
	
	public ColorThresholdCommandComponent()
	{
		this._maximumRange = 0;
		this._minimumRange = 0;
		// BAND_BASS, SET_TO_MINIMUM and EFFECT_CHANNEL are all 0x0, so the default flags value is
		// 0.
		this._flags = ColorThresholdCommandFlags.BAND_BASS.getValue() | ColorThresholdCommandFlags.SET_TO_MINIMUM.getValue() | ColorThresholdCommandFlags.EFFECT_CHANNEL.getValue();
	}
}
