/*
 * Edits an existing cross-product annotation. It offers five thumbs: the first line's start and
 * end, the second line's start and end, and the intersection. A whole-object move shifts only the
 * line that the object's last hit test picked, and does nothing if neither line was hit. Thumbs 0
 * to 3 move one endpoint, while thumb 4 moves the object through the base designer. Rotation is
 * referenced to the first line's start and the second line's end.
 */
package belvira.annotations.designers;

import belvira.LeadPointD;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnCrossProductObject;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnTransformer;
import belvira.annotations.engine.IAnnAutomationControl;
import belvira.annotations.engine.Utils;

public class AnnCrossProductEditDesigner extends AnnEditDesigner
{
	public AnnCrossProductEditDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnCrossProductObject targetObject)
	{
		super(automationControl, container, targetObject);
	}
	
	@Override
	public LeadPointD[] getRotationReferencePoints()
	{
		AnnObject target  = getTargetObject();
		AnnCrossProductObject selfTarget = (target instanceof AnnCrossProductObject) ? (AnnCrossProductObject)target : null;

		if (selfTarget != null)
		{
			return new LeadPointD[] { selfTarget.getFirstStartPoint(), selfTarget.getSecondEndPoint() };
		}
		return null;
	}
	
	@Override
	public LeadPointD[] getThumbLocations()
	{
		AnnObject  target = this.getTargetObject();

		AnnCrossProductObject selfTarget = (target instanceof AnnCrossProductObject) ? (AnnCrossProductObject)target : null;

		return new LeadPointD[] {
				selfTarget.getFirstStartPoint(),
				selfTarget.getFirstEndPoint(),
				selfTarget.getSecondStartPoint(),
				selfTarget.getSecondEndPoint(),
				selfTarget.getIntersectionPoint()
		};

	}
	
	@Override
	public void move(double dx, double dy)
	{
		AnnObject  target = this.getTargetObject();
		AnnCrossProductObject selfTarget = (target instanceof AnnCrossProductObject) ? (AnnCrossProductObject)target : null;

		if (selfTarget != null)
		{
			int index = -1;
			// The hit-tested ruler name decides which line moves: 0 for the first line, 1 for the
			// second.
			if (Utils.compare(selfTarget.getHitTestedRuler(), AnnCrossProductObject.FIRST_RULER_HIT_TEST_OBJECT, false))
			{
				index = 0;
			}
			else if(Utils.compare(selfTarget.getHitTestedRuler(), AnnCrossProductObject.SECOND_RULER_HIT_TEST_OBJECT, false))
			{
				index = 1;
			}

			if(index != -1)
			{
				selfTarget.moveLine(index, dx, dy);
			}

		}
	}
	
	@Override
	public void moveThumb(int index, LeadPointD point)
	{

		AnnObject  target  = this.getTargetObject();
		AnnCrossProductObject selfTarget = (target instanceof AnnCrossProductObject) ? (AnnCrossProductObject)target : null;

		// The point argument is an offset, not a position. For thumbs 0 to 3, the stored point at
		// that index is translated by its x and y. Example: thumb 2 with (5,-3) shifts the third
		// stored point 5 right and 3 up in value. When designers are restricted, a result outside
		// the clip rectangle is ignored.
		switch (index)
		{
		case 0:
		case 1:
		case 2:
		case 3:
			{
				LeadPointD translatedPoint = AnnTransformer.translatePoint(selfTarget.getPoints().get(index), point.getX(), point.getY());
	
				if (!this.getRestrictDesigners() || this.getClipRectangle().containsPoint(translatedPoint))
				{
					selfTarget.updatePoint(index, translatedPoint);
				}
				break;
			}
		case 4:
			{
				// Calls the base move rather than this class's override, so dragging the
				// intersection shifts the whole object instead of only the hit-tested line.
				super.move(point.getX(), point.getY());
				break;
			}
		}
	}
}
