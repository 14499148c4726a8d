/*
 * Holds one outline point's direction and position, filled in place by fromUnmanaged from a native
 * handle through ltimgcor; until then it holds direction value 0 and an empty point. getPosition
 * hands out a clone.
 */
package belvira.imageprocessing.core;

import belvira.LeadPoint;
import belvira.RasterException;

public class ExObjOutlinePoint
{
	private ExObjDirection _Direction;
	private LeadPoint _Position;

	public ExObjOutlinePoint()
	{
		_Direction = ExObjDirection.forValue(0);
		_Position = LeadPoint.getEmpty();
	}

	public void fromUnmanaged(long value)
	{
		int result = ltimgcor.ExObjOutlinePointFromUnmanaged(value, this);
		RasterException.checkErrorCode(result);
	}

	public ExObjDirection getDirection()
	{
		return _Direction;
	}

	public LeadPoint getPosition()
	{
		return _Position.clone();
	}

	@Override
	public String toString()
	{
		return "Extract Objects Outline Point";
	}

}
