package belvira.imageprocessing.core;

/**
 * Class used to prohibit objects from merging along their Horizontal or Vertical axes.
 */
public class ExObjRegionOptions
{
	private boolean _Horizontal;
	private boolean _Vertical;

	/**
	 * Both flags start false, so merging is allowed along both axes until a setter changes it.
	 */
	public ExObjRegionOptions ()
	{
		_Horizontal = false;
		_Vertical = false;
	}

	/**
	 * If set to true, will prevent merging along the Horizontal axis.
	 */
	public boolean getHorizontal ()
	{
		// Only stores the choice. Nothing in this class applies it.
		return _Horizontal;
	}

	/**
	 * If set to true, will prevent merging along the Vertical axis.
	 */
	public boolean getVertical ()
	{
		return _Vertical;
	}

	/**
	 * If set to true, will prevent merging along the Horizontal axis.
	 */
	public void setHorizontal (boolean value)
	{
		_Horizontal = value;
	}

	/**
	 * If set to true, will prevent merging along the Vertical axis.
	 *
	 * @param value - if set to true, will prevent merging along the Vertical axis.
	 */
	public void setVertical (boolean value)
	{
		_Vertical = value;
	}
	
	@Override
	public String toString ()
	{
		return "Extract Objects Region Options";
	}

}
