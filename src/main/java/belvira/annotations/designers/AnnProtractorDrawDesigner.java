package belvira.annotations.designers;

import belvira.LeadPointD;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnPointerEvent;
import belvira.annotations.engine.AnnProtractorObject;
import belvira.annotations.engine.IAnnAutomationControl;

/**
 * Handles the drawing and editing of the {@link AnnProtractorObject }.
 */
public class AnnProtractorDrawDesigner extends AnnDrawDesigner
{
    /** The anchor point */
    private LeadPointD anchorPoint;

    /** The current point */
    private LeadPointD currentPoint;

    /** The click count */
    private int clickCount;

    /**
     * Initializes a new instance of the
     * {@link AnnProtractorDrawDesigner }
     * class.
     * <p>
     * @param automationControl the automation control
     * @param container         the container
     * @param item              the protractor object
     */
	public AnnProtractorDrawDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnProtractorObject item)
    {
        super(automationControl, container, item);
        anchorPoint = currentPoint = LeadPointD.getEmpty();
    }

    /**
     * When the pointer down it handles the click sequence: the first click sets the anchor (center) point,
     * later clicks advance to the next point of the protractor.
     * <p>
     * @param container the container
     * @param e         the {@link AnnPointerEvent}.
     * @return  always true.
     */
    @Override
    public boolean onPointerDown(AnnContainer container, AnnPointerEvent e)
    {
        super.onPointerDown(container, e);

        // Check click count
        if (clickCount == 0)
        {
            LeadPointD point = clipPoint(e.getLocation(), getClipRectangle());
            anchorPoint = point;
            currentPoint = point;

            // Setting the object points
            AnnProtractorObject protrator = (AnnProtractorObject) ((getTargetObject() instanceof AnnProtractorObject) ? getTargetObject() : null);
            protrator.setCenterPoint(anchorPoint.clone());
            protrator.setFirstPoint(anchorPoint.clone());
            protrator.setSecondPoint(anchorPoint.clone());

            startWorking();
            // After this, clickCount 1 means pointer moves drag the first point, and clickCount 2
            // means they drag the second point.
            ++clickCount;
        }
        else
        {
            ++clickCount;
        }

        return true;
    }

    /**
     * Moves the first or the second point, depending on the click count.
     * <p>
     * @param container the container
     * @param e         the {@link AnnPointerEvent}.
     * @return  true if a point was moved, else the result of the base implementation.
     */
    @Override
    public boolean onPointerMove(AnnContainer container, AnnPointerEvent e)
    {
        boolean result = super.onPointerMove(container, e);

        // From the third press on, pointer moves no longer change any point.
        if (clickCount < 3)
        {
            LeadPointD point = clipPoint(e.getLocation(), getClipRectangle());
            if (point.getX() != currentPoint.getX() || point.getY() != currentPoint.getY())
            {
                currentPoint = point;

                AnnProtractorObject protrator = (AnnProtractorObject) ((getTargetObject() instanceof AnnProtractorObject) ? getTargetObject() : null);
                LeadPointD lengthPoint2 = new LeadPointD();
                switch (clickCount)
                {
                    case 1:
                        protrator.setFirstPoint(point);
                        break;
                    case 2:
                        protrator.setSecondPoint(point);
                        break;
                }
                working();
                result = true;
            }
        }

        return result;
    }

    /**
     * Handles the Pointer up: cancels a single click without movement and ends working after the second click.
     * <p>
     * @param container the container
     * @param e         the {@link AnnPointerEvent}.
     * @return  false if drawing was cancelled, else true.
     */
    @Override
    public boolean onPointerUp(AnnContainer container, AnnPointerEvent e)
    {
        super.onPointerUp(container, e);
        boolean result = true;

        //A single click - no drawing happened
        if (clickCount == 1 && anchorPoint == currentPoint && getTargetObject() != null)
        {
            result = false;
            cancel();
        }

        // The release after the second press completes the protractor.
        if (clickCount == 2)
        {
            endWorking();
        }

        return result;
    }
}
