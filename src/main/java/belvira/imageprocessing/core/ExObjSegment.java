package belvira.imageprocessing.core;

import belvira.LeadRect;
import belvira.RasterException;

/**
 * Class representing the segments that are formed during ExtractObject operation
 */
public class ExObjSegment
{
	private LeadRect _Bounds;

	public ExObjSegment ()
	{
		_Bounds = LeadRect.getEmpty ();
	}

	/**
	* Fills this segment from a pointer of the unmanaged memory
	*
	* @param unmanaged - The pointer in the unmanaged memory of the object.
	*/
	public void fromUnmanaged (long unmanaged)
	{
		// Native code fills _Bounds in place. A failing code is thrown as a RasterException and
		// may leave the earlier bounds.
		RasterException.checkErrorCode (ltimgcor.ExObjSegmentFromUnmanaged (unmanaged, _Bounds));
	}
	
	/**
	 * Structure containing the segment's rectangle bounds
	 */
	public LeadRect getBounds ()
	{
		// Returns a copy, so callers cannot change the stored bounds.
		return _Bounds.clone ();
	}

	@Override
	public String toString ()
	{
		return "Extract Objects Segment";
	}

}
