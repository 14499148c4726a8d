/*
 * Draws a cross-product annotation with the pointer. Down puts both ends of the first line on the
 * snapped point and derives the second line from it. Move drags the first line's end, derives the
 * second line again, and clips that line's ends to the clip rectangle. Up keeps the object only if
 * the first line has grown beyond one unit in x or y, and otherwise cancels the drawing.
 */
package belvira.annotations.designers;

import belvira.LeadPointD;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnCrossProductObject;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnPointerEvent;
import belvira.annotations.engine.IAnnAutomationControl;

public class AnnCrossProductDrawDesigner extends AnnDrawDesigner
{	
	public AnnCrossProductDrawDesigner(IAnnAutomationControl control, AnnContainer container, AnnCrossProductObject targetObject)
	{
		super(control, container, targetObject);
	}
	
	@Override
	public boolean onPointerDown(AnnContainer container, AnnPointerEvent pe)
	{	
		boolean result = super.onPointerDown(container, pe);
		AnnObject target = this.getTargetObject();

		if (target != null)
		{
			AnnCrossProductObject selfTarget = (target instanceof AnnCrossProductObject) ? (AnnCrossProductObject)target : null;

			if (selfTarget != null)
			{
				LeadPointD point1 = pe.getLocation();

				// Both ends start at the same point, so the first line has zero length until the
				// pointer moves.
				selfTarget.setFirstStartPoint(snapPointToGrid(point1, false));
				selfTarget.setFirstEndPoint(snapPointToGrid(point1, false));

				selfTarget.updateSecondPoints();
				this.startWorking();
			}

			// Any target reports the event as handled, even one that is not a cross product.
			result = true;
		}
		return result;
	}
	
	@Override
	public boolean onPointerMove(AnnContainer container, AnnPointerEvent pe)
	{
		boolean result = super.onPointerMove(container, pe); 
		AnnObject target = this.getTargetObject();

		if (target != null)
		{
			AnnCrossProductObject selfTarget = (target instanceof AnnCrossProductObject) ? (AnnCrossProductObject)target : null;

			if (selfTarget != null)
			{
				LeadPointD point1 = pe.getLocation();

				selfTarget.setFirstEndPoint(snapPointToGrid(point1, false));
				selfTarget.updateSecondPoints();

				// Clipping comes after updateSecondPoints, because that call recomputes both
				// second-line points.
				selfTarget.setSecondStartPoint(clipPoint(selfTarget.getSecondStartPoint(), this.getClipRectangle()));
				selfTarget.setSecondEndPoint(clipPoint(selfTarget.getSecondEndPoint(),  this.getClipRectangle()));

				this.working();

				result = true;
			}
		}
		return result;
	}
	
	@Override
	public boolean onPointerUp(AnnContainer container, AnnPointerEvent pe)
	{
		boolean result = super.onPointerUp(container, pe);
	
		AnnObject target = this.getTargetObject();
	
		if (target != null)
		{
			result = true;
	
			AnnCrossProductObject selfTarget = (target instanceof AnnCrossProductObject) ? (AnnCrossProductObject)target : null;
	
			// The span test is strict. Example: a start of (10,10) and an end of (11,10.5) differ
			// by 1 and 0.5, neither above 1, so the drawing is cancelled.
			if (((Math.abs(selfTarget.getFirstStartPoint().getX() - selfTarget.getFirstEndPoint().getX()) > 1) ||
				(Math.abs(selfTarget.getFirstStartPoint().getY() - selfTarget.getFirstEndPoint().getY()) > 1)))
			{
				this.endWorking();
			}
			else
			{
				this.cancel();
				result = false;
			}
		}
	
		return result;
	}
}
