/*
 * Runs an automatic level adjustment on the bitmap and records the levels it used. Each run builds
 * a fresh LVLCLR and lets LtimgColor.AutoColorLevelBitmap fill it, using the two clip values and
 * the combined type and flag word. On success, the master, red, green and blue entries are copied
 * into the four ColorLevelCommandData objects, which callers read through the getters after
 * runCommand returns.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class AutoColorLevelCommand extends RasterCommand
{
	/**
	 * Created once with the command and updated in place by each successful run, so a reference
	 * taken from a getter before a run sees the new values afterwards. After a failed run these
	 * objects keep whatever they held before.
	 */
	private ColorLevelCommandData _master = new ColorLevelCommandData();
	private ColorLevelCommandData _red = new ColorLevelCommandData();
	private ColorLevelCommandData _green = new ColorLevelCommandData();
	private ColorLevelCommandData _blue = new ColorLevelCommandData();
	private AutoColorLevelCommandType _type;
	private int _flag;
	/**
	 * Both clip values default to 50 unless the four-argument constructor or a setter changes
	 * them.
	 */
	private int _blackClip;
	private int _whiteClip;
	
	public AutoColorLevelCommand()
	{
		_type = AutoColorLevelCommandType.LEVEL;
		_flag = AutoColorLevelCommandFlags.NONE.getValue();
		_blackClip = 50;
		_whiteClip = 50;
	}

	public int getBlackClip()
	{
		return _blackClip;
	}
	public ColorLevelCommandData getBlue()
	{
		return _blue;
	}
	public int getFlag()
	{
		return _flag;
	}
	public ColorLevelCommandData getGreen()
	{
		return _green;
	}
	public ColorLevelCommandData getMaster()
	{
		return _master;
	}
	public ColorLevelCommandData getRed()
	{
		return _red;
	}
	public AutoColorLevelCommandType getType()
	{
		return _type;
	}
	public int getWhiteClip()
	{
		return _whiteClip;
	}
	
	@Override
	public int runCommand(RasterImage image, long bitmapHandle, int[] changedFlags)
	{
		int ret = L_ERROR.SUCCESS.getValue();
		try
		{
			LVLCLR lvlclr = new LVLCLR();
			// The type codes 0 to 3 fit in the two low bits and NO_PROCESS is 0x0004, so OR-ing
			// them keeps the two apart. For example, CONTRAST with NO_PROCESS sends 2 | 4 = 6.
			ret = LtimgColor.AutoColorLevelBitmap(bitmapHandle, lvlclr, _blackClip, _whiteClip, _flag | _type.getValue());
			if (ret == L_ERROR.SUCCESS.getValue())
			{
				// Each channel receives its minimum input, maximum input, minimum output, maximum
				// output and gamma, in that argument order.
				_master.setColorLevel(lvlclr._masterMinInput, lvlclr._masterMaxInput, lvlclr._masterMinOutput, lvlclr._masterMaxOutput, lvlclr._masterGamma);
				_red.setColorLevel(lvlclr._redMinInput, lvlclr._redMaxInput, lvlclr._redMinOutput, lvlclr._redMaxOutput, lvlclr._redGamma);
				_green.setColorLevel(lvlclr._greenMinInput, lvlclr._greenMaxInput, lvlclr._greenMinOutput, lvlclr._greenMaxOutput, lvlclr._greenGamma);
				_blue.setColorLevel(lvlclr._blueMinInput, lvlclr._blueMaxInput, lvlclr._blueMinOutput, lvlclr._blueMaxOutput, lvlclr._blueGamma);
			}
		}
		finally
		{
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return ret;
	}
	public void setBlackClip(int blackClip)
	{
		_blackClip = blackClip;
	}
	public void setFlag(int flag)
	{
		_flag = flag;
	}
	public void setType(AutoColorLevelCommandType type)
	{
		_type = type;
	}
	public void setWhiteClip(int whiteClip)
	{
		_whiteClip = whiteClip;
	}
	
	public AutoColorLevelCommand(AutoColorLevelCommandType type, int flag)
	{
		_type = type;
		_flag = flag;
		_blackClip = 50;
		_whiteClip = 50;
	}
	public AutoColorLevelCommand(int blackClip, int whiteClip, AutoColorLevelCommandType type, int flag)
	{
		_type = type;
		_flag = flag;
		_blackClip = blackClip;
		_whiteClip = whiteClip;
	}
	
	@Override
	public String toString()
	{
		return "Auto Color Level";
	}
}
