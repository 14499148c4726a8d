/*
 * Holds the options for an object-extraction pass and hands the whole command object to the native
 * ExtractObjectsBitmap call when the command runs. Boolean options are not kept in separate
 * fields: each one owns one bit of _uFlags, read through hasFlag and written through updateFlag,
 * with bits 1 through 2048. Numeric thresholds, the colour array, the ROI and the result holder
 * sit in plain fields. A fresh command has every bit cleared and every number at zero.
 */
package belvira.imageprocessing.core;

import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Processes an image which contains objects and noise entities to separate them to locate all individual items.
 */
public class ExtractObjectsCommand extends RasterCommand
{
	private ExObjColorInfo[] _ColorInfo;
	private int _MaxObjectCount;
	private long _ContainerMinCount;
	private ExObjData _Data;
	private int _LargeNoiseThreshold;
	private boolean _UseROI;
	private LeadRect _ROI;
	private int _SmallNoiseThreshold;
	private double _TableMaxBorderPercent;
	private int _TableSizeThreshold;
	private long _uFlags;

	/**
	 * True only when every bit of the mask is set. Each caller passes a single bit, so this is a
	 * plain bit test: with _uFlags = 5 (binary 101), hasFlag(4) is true and hasFlag(2) is false.
	 */
	private boolean hasFlag (long flag)
	{
		return (_uFlags & flag) == flag;
	}

	/**
	 * Sets or clears only the given bits and leaves the others untouched: from _uFlags = 5,
	 * updateFlag(1, false) gives 4 and updateFlag(2, true) gives 7.
	 */
	private void updateFlag (long flag, boolean state)
	{
		if (state) _uFlags = _uFlags | flag;
		else _uFlags = _uFlags & (~flag);
	}

	/**
	 * _MaxObjectCount is not assigned here, so it keeps Java's default of 0 like the other
	 * numbers.
	 */
	public ExtractObjectsCommand ()
	{
		_ColorInfo = null;
		_ContainerMinCount = 0;
		_Data = null;
		_LargeNoiseThreshold = 0;
		_ROI = LeadRect.getEmpty ();
		_SmallNoiseThreshold = 0;
		_TableMaxBorderPercent = 0;
		_TableSizeThreshold = 0;
		_UseROI = false;
		_uFlags = 0;
	}

	public boolean getCheckContainerSubchildren ()
	{
		return hasFlag (128L);
	}

	public boolean getCheckForTables ()
	{
		return hasFlag (256L);
	}

	public ExObjColorInfo[] getColorInfo ()
	{
		return _ColorInfo;
	}

	public long getContainerMinCount ()
	{
		return _ContainerMinCount;
	}

	public ExObjData getData ()
	{
		return _Data;
	}

	public boolean getDetectChildren ()
	{
		return hasFlag (4L);
	}

	public boolean getEightConnectivity ()
	{
		return hasFlag (1L);
	}

	public boolean getFlatten ()
	{
		return hasFlag (2048L);
	}

	public boolean getIgnoreContainers ()
	{
		return hasFlag (64L);
	}

	public boolean getIgnoreLargeNoise ()
	{
		return hasFlag (32L);
	}

	public boolean getIgnoreSmallNoise ()
	{
		return hasFlag (16L);
	}

	public int getLargeNoiseThreshold ()
	{
		return _LargeNoiseThreshold;
	}

	public int getMaxObjectCount ()
	{
		return _MaxObjectCount;
	}

	public boolean getOutline ()
	{
		return hasFlag (2L);
	}

	/**
	 * Returns a copy, so changing the returned rectangle does not change the command's ROI.
	 */
	public LeadRect getROI ()
	{
		return _ROI.clone ();
	}

	public boolean getReportIgnored ()
	{
		return hasFlag (8L);
	}

	public int getSmallNoiseThreshold ()
	{
		return _SmallNoiseThreshold;
	}

	public boolean getSortTopLeft ()
	{
		return hasFlag (1024L);
	}

	public double getTableMaxBorderPercent ()
	{
		return _TableMaxBorderPercent;
	}

	public int getTableSizeThreshold ()
	{
		return _TableSizeThreshold;
	}

	public boolean getUseMultiColors ()
	{
		return hasFlag (512L);
	}

	public boolean isUseROI ()
	{
		return _UseROI;
	}

	/**
	 * The native call receives the command object itself, not a copy of its fields.
	 */
	@Override public int runCommand (RasterImage image, long handle, int[] changedFlags)
	{
		try
		{
			return ltimgcor.ExtractObjectsBitmap (handle, this);
		}
		finally
		{
			// Runs in finally, so DATA is added to the caller's flags even if the native call
			// throws. It is OR-ed in, so flags already set there are kept.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}

	}

	public void setCheckContainerSubchildren (boolean value)
	{
		updateFlag (128L, value);
	}

	public void setCheckForTables (boolean value)
	{
		updateFlag (256L, value);
	}

	/**
	 * Array of colors to use to extract objects.
	 */
	public void setColorInfo (ExObjColorInfo[] value)
	{
		// Stores the caller's array reference as given, and getColorInfo returns that same
		// reference.
		_ColorInfo = value;
	}

	public void setContainerMinCount (long value)
	{
		// Accepts only the unsigned 32-bit range, 0 to 4294967295. The value is kept in a long
		// because an int cannot hold the upper half of that range.
		if (value < 0 || value > 0xFFFFFFFFL) throw new IllegalArgumentException ("value must be between 0 and 0xFFFFFFFF");
		_ContainerMinCount = value;
	}

	public void setDetectChildren (boolean value)
	{
		updateFlag (4L, value);
	}

	public void setEightConnectivity (boolean value)
	{
		updateFlag (1L, value);
	}

	public void setFlatten (boolean value)
	{
		updateFlag (2048L, value);
	}

	public void setIgnoreContainers (boolean value)
	{
		updateFlag (64L, value);
	}

	public void setIgnoreLargeNoise (boolean value)
	{
		updateFlag (32L, value);
	}

	public void setIgnoreSmallNoise (boolean value)
	{
		updateFlag (16L, value);
	}

	public void setLargeNoiseThreshold (int value)
	{
		_LargeNoiseThreshold = value;
	}

	public void setMaxObjectCount (int value)
	{
		_MaxObjectCount = value;
	}

	public void setOutline (boolean value)
	{
		updateFlag (2L, value);
	}

	public void setROI (LeadRect value)
	{
		// Keeps a copy so later changes to the caller's rectangle do not reach the command. A null
		// value throws NullPointerException.
		_ROI = value.clone ();
	}

	public void setReportIgnored (boolean value)
	{
		updateFlag (8L, value);
	}

	public void setSmallNoiseThreshold (int value)
	{
		_SmallNoiseThreshold = value;
	}

	public void setSortTopLeft (boolean value)
	{
		updateFlag (1024L, value);
	}

	public void setTableMaxBorderPercent (double value)
	{
		_TableMaxBorderPercent = value;
	}

	public void setTableSizeThreshold (int value)
	{
		_TableSizeThreshold = value;
	}

	public void setUseMultiColors (boolean value)
	{
		updateFlag (512L, value);
	}

	public void setUseROI (boolean value)
	{
		// Kept apart from the ROI rectangle, so a ROI can be set while it stays disabled.
		_UseROI = value;
	}
	
	@Override
	public String toString ()
	{
		return "Extract Objects";
	}


}
