package belvira.annotations.designers;

import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnPointerEvent;
import belvira.annotations.engine.AnnRectangleObject;
import belvira.annotations.engine.AnnSelectionObject;
import belvira.annotations.engine.AnnTextObject;
import belvira.annotations.engine.IAnnAutomationControl;

/**
 * This class is responsible for drawing rectangle items.
 */
public class AnnRectangleDrawDesigner extends AnnDrawDesigner
{

    /** The start point */
    private LeadPointD startPoint;

    /** The end point */
    private LeadPointD endPoint;

    /** The draw on click */
    private boolean drawOnClick;

    /**
     * Initializes a new instance of the
     * {@link AnnRectangleDrawDesigner }
     * class.
     * <p>
     * @param automationControl the automation control
     * @param container         the container
     * @param item              the item
     */
	public AnnRectangleDrawDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnRectangleObject item)
    {
        super(automationControl, container, item);
        startPoint = endPoint = LeadPointD.getEmpty();
        drawOnClick = false;
    }

    /**
     * Gets the draw on click.
     */
    public boolean getDrawOnClick()
    {
        return drawOnClick;
    }

    /**
     * Called when the Pointer down.
     * <p>
     * @param container the container
     * @param e         an {@link AnnPointerEvent}.
     * @return  always true.
     */
    @Override
    public boolean onPointerDown(AnnContainer container, AnnPointerEvent e)
    {
        super.onPointerDown(container, e);

        startPoint = clipPoint(e.getLocation(), getClipRectangle());
        // Start with a zero-size rectangle at the press location. Pointer moves then stretch it.
        endPoint = startPoint;

        ((AnnRectangleObject) ((getTargetObject() instanceof AnnRectangleObject) ? getTargetObject() : null)).setRect(new LeadRectD(startPoint.getX(), startPoint.getY(), endPoint.getX() - startPoint.getX(), endPoint.getY() - startPoint.getY()));
        startWorking();
        return true;
    }

    /**
     * Called when the pointer moved.
     * <p>
     * @param container the container
     * @param e         the {@link AnnPointerEvent}.
     * @return  true if there is a target object, else the result of the base implementation.
     */
    @Override
    public boolean onPointerMove(AnnContainer container, AnnPointerEvent e)
    {
        boolean result = super.onPointerMove(container, e);

        if (getTargetObject() != null)
        {
			LeadPointD point = clipPoint(e.getLocation(), getClipRectangle());
			if (point.getX() != endPoint.getX() || point.getY() != endPoint.getY())
            {
                endPoint = point;
                ((AnnRectangleObject) ((getTargetObject() instanceof AnnRectangleObject) ? getTargetObject() : null)).setRect(LeadRectD.fromLTRB(startPoint.getX(), startPoint.getY(), endPoint.getX(), endPoint.getY()));

                working();
            }
            result = true;
        }

        return result;
    }
	/**
     * Called when the pointer up.
     * <p>
     * @param container the container
     * @param e         the {@link AnnPointerEvent}.
     * @return  true if an empty rectangle was expanded on click, the result of the base implementation
     *          if there is no target object, else false.
     */
    @Override
    public boolean onPointerUp(AnnContainer container, AnnPointerEvent e)
    {
        boolean result = super.onPointerUp(container, e);

        if (getTargetObject() != null)
        {
            AnnRectangleObject rectObject = (AnnRectangleObject) ((getTargetObject() instanceof AnnRectangleObject) ? getTargetObject() : null);
            // Abs is used so the size test does not depend on which way the pointer was dragged.
            // Anything under one unit on both sides counts as a click.
            if (Math.abs(rectObject.getBounds().getWidth()) < 1.0 && Math.abs(rectObject.getBounds().getHeight()) < 1.0)
            {
                // Define a minimum rectangle == 100x100
                if (getDrawOnClick())
                {
                    AnnRectangleObject rectItem = (AnnRectangleObject) getTargetObject();
                    if (rectItem != null)
                    {
                        // Only an exactly zero-size rectangle grows to 100 x 100. A rectangle
                        // under one unit but not zero falls through and returns false without
                        // cancelling.
                        if (rectItem.getRect().getWidth() == 0 && rectItem.getRect().getHeight() == 0)
                        {
                            rectItem.setRect(LeadRectD.create(rectItem.getRect().getX(), rectItem.getRect().getY(), 100, 100));
                            AnnTextObject textObject = (AnnTextObject) ((rectItem instanceof AnnTextObject) ? rectItem : null);
                            if (textObject != null)
                            {
                                // The area is taken and invalidated on both sides
                                // of the resize.
                                LeadRectD area = textObject.getInvalidateRect(getContainer().getMapper(), getRenderer());
                                invalidate(area);
                                textObject.autoSize();
                                invalidate(textObject.getInvalidateRect(getContainer().getMapper(), getRenderer()));
                            }

                            // True here means drawing is not ended. The object keeps working at
                            // its default size.
                            return true;
                        }
                    }
                }
                else
                {
                    // Too small, cancel
                    cancel();
                }
            }
            else // adjust bounds and end working
            {
                AnnSelectionObject selObject = (AnnSelectionObject) ((getTargetObject() instanceof AnnSelectionObject) ? getTargetObject() : null);

                if (selObject != null)
                {
                    // A selection rectangle adjusts its bounds before the drawing ends.
                    selObject.adjustBounds();
                }

                endWorking();
                return false;
            }
            // Reached after a cancel, or after a click-size rectangle that was not grown.
            result = false;
        }

        return result;
    }

    /**
     * Sets the draw on click.
     * <p>
     * @param value the value
     */
    public void setDrawOnClick(boolean value)
    {
        drawOnClick = value;
    }

}
