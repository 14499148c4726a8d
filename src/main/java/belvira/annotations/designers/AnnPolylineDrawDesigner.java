package belvira.annotations.designers;

import belvira.LeadPointD;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnPointerEvent;
import belvira.annotations.engine.AnnPolylineObject;
import belvira.annotations.engine.IAnnAutomationControl;
import belvira.annotations.engine.Utils;

/**
 * Drawing designer for AnnPolylineObject: each pointer down fixes a vertex, the last point follows
 * the pointer, and a double tap ends the line.
 */
public class AnnPolylineDrawDesigner extends AnnDrawDesigner
{
    /** The _start point */
    private LeadPointD _startPoint;
    /** The _last point */
    private LeadPointD _lastPoint;
    // Designer vars
    /** The _started */
    public boolean _started; // have we already started drawing the polyline

    /** The _was closed */
    private boolean _wasClosed; // the polyline's closed property before we started mutating it

    /** The last added point */
    private LeadPointD lastAddedPoint;
    /** The first point on click */
    private boolean firstPointOnClick;

    /**
     * Initializes a new instance of the {@link AnnPolylineDrawDesigner }
     * class.
     * <p>
     * @param automationControl the automation control
     * @param container         the container
     * @param item              the polyline object
     */
	public AnnPolylineDrawDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnPolylineObject item)
    {
        super(automationControl, container, item);
        _startPoint = _lastPoint = LeadPointD.getEmpty();
        _wasClosed = false;
        lastAddedPoint = LeadPointD.getEmpty();
        firstPointOnClick = true;
    }

    /**
     * Restores the closed state the polyline had before drawing started.
     */
    private void computeGridSize()
    {
        // Puts back the closed flag saved on the first pointer down, because drawing clears it so
        // the line is not closed while it is built.
        AnnPolylineObject targetObject = getTargetObject() instanceof AnnPolylineObject ? (AnnPolylineObject)getTargetObject() : null;
        targetObject.setClosed(_wasClosed);

        _wasClosed = true;
    }

    /**
     * Perform any preProcessing before ending working on the designer object.
     * @return  the result of the base implementation
     */
    @Override
    public boolean endWorking()
    {
        // Record the winding order of the points
        AnnPolylineObject polyline = (AnnPolylineObject)getTargetObject();
        // Stores the winding direction of the final point list. On a double tap this runs after
        // the trailing points are removed, so those points do not count.
        polyline.isClockwisePoints(Utils.isClockwise(getTargetObject().getPoints().toArray(new LeadPointD[getTargetObject().getPoints().size()])));

        return super.endWorking();
    }

    /**
     * Gets the first point on click.
     */
    public boolean getFirstPointOnClick()
    {
        return firstPointOnClick;
    }

    /**
     * Handles the Pointer double tap. If the polyline has more than two points, removes the
     * last point and ends working on the designer object, otherwise cancels.
     * <p>
     * @param container the container
     * @param e         the Pointer event
     * @return  true if drawing was ended, else the result of the base implementation.
     */
    @Override
    public boolean onPointerDoubleTap(AnnContainer container, AnnPointerEvent e)
    {
        boolean result = super.onPointerDoubleTap(container, e);

        // Clear the track points and end working
        AnnPolylineObject polyLineObject = (AnnPolylineObject)((getTargetObject() instanceof AnnPolylineObject) ? getTargetObject() : null);

        // More than two points means at least two remain after the removal below. For
        // example, 3 points leave 2, which is a line.
        if (polyLineObject.getPoints().size() > 2)
        {
            // Remove the trailing point
            polyLineObject.getPoints().remove(polyLineObject.getPoints().size() - 1);
            // Clear the started flag first, so later pointer events do not add points to the
            // finished polyline.
            _started = false;
            // The closed state must be put back before endWorking completes the object.
            computeGridSize();
            endWorking();
            return true;
        }
        else
        {
            // With two points or fewer, the removal would leave fewer than two points, so the
            // drawing is discarded.
            cancel();
        }

        return result;
    }

    /**
     * Adds the point to the points collection in the polyline on the pointer down. If drawing was not
     * started, starts it with this point as the starting point.
     * <p>
     * @param container the container
     * @param e         the {@link AnnPointerEvent}.
     * @return  always true
     */
    @Override
    public boolean onPointerDown(AnnContainer container, AnnPointerEvent e)
    {
        super.onPointerDown(container, e);

        if (!_started)
        {
            // This first time
            _lastPoint = _startPoint = clipPoint(e.getLocation(), getClipRectangle());
            // The first press empties the point list and adds the clipped location twice. Entry 0
            // is the fixed start. Entry 1 is the point that onPointerMove drags until the next
            // press.
            AnnPolylineObject polyline = (AnnPolylineObject)((getTargetObject() instanceof AnnPolylineObject) ? getTargetObject() : null);
            // Save the closed flag so computeGridSize can put it back when drawing ends.
            _wasClosed = polyline.isClosed();
            polyline.setClosed(false);
            polyline.getPoints().clear();
            // Add the first
            polyline.getPoints().add(_startPoint);
            // Add the current point we just selected to hold it before we get point moved
            polyline.getPoints().add(_lastPoint);
            _started = true;
            startWorking();
        }
        else
        {
            LeadPointD point = clipPoint(e.getLocation(), getClipRectangle());
            // A press at the same spot as the last added vertex adds nothing. The second press of
            // a double tap therefore adds no duplicate point.
            if (point.getX() != lastAddedPoint.getX() || point.getY() != lastAddedPoint.getY())
            {
                _lastPoint = point;

                // If this is another point, add it to the object points
                AnnPolylineObject polyline = (AnnPolylineObject)((getTargetObject() instanceof AnnPolylineObject) ? getTargetObject() : null);
                polyline.getPoints().add(_lastPoint);
                // Later presses are checked against this point, not against _lastPoint. _lastPoint
                // also changes while the pointer moves.
                lastAddedPoint = _lastPoint;
            }
            working();
        }

        return true;
    }

    /**
     * While the pointer moving, move the last point in the polyline.
     * <p>
     * @param container the container
     * @param e         the {@link AnnPointerEvent}.
     * @return  true if drawing is started, else the result of the base implementation.
     */
    @Override
    public boolean onPointerMove(AnnContainer container, AnnPointerEvent e)
    {
        boolean result = super.onPointerMove(container, e);

        if (getTargetObject() != null)
        {
            AnnObject currentItem = getTargetObject();

            if (_started)
            {
                LeadPointD point = clipPoint(e.getLocation(), getClipRectangle());
                // Skip the update when the clipped position has not changed.
                if (point.getX() != _lastPoint.getX() || point.getY() != _lastPoint.getY())
                {
                    _lastPoint = point;

                    AnnPolylineObject polyLineObject = (AnnPolylineObject)((currentItem instanceof AnnPolylineObject) ? currentItem : null);
                    // Only the last entry is replaced, and only when there are two or more points,
                    // so the start point at index 0 never moves.
                    if (polyLineObject.getPoints().size() > 1)
                    {
                        polyLineObject.getPoints().set(polyLineObject.getPoints().size() - 1, point);
                    }
                    working();
                }
                result = true;
            }
        }

        return result;
    }

    /**
     * Determines whether the pointer is up. Here we can cancel the drawing operation, in case the polyline has only one point.
     * <p>
     * @param container the container
     * @param e         the {@link AnnPointerEvent}
     * @return  always true
     */
    @Override
    public boolean onPointerUp(AnnContainer container, AnnPointerEvent e)
    {
        boolean result = super.onPointerUp(container, e);
        AnnObject currentItem = getTargetObject();
        // The one-click cancel applies only when firstPointOnClick is false.
        if (!getFirstPointOnClick())
        {
            // Cancel if you have one point only
            AnnPolylineObject polyLineObject = (AnnPolylineObject)((currentItem instanceof AnnPolylineObject) ? currentItem : null);
            if (polyLineObject != null)
            {
                // You just clicked one place, we cannot draw anything
                if (polyLineObject.getPoints().size() == 2 && polyLineObject.getPoints().get(0).equals(polyLineObject.getPoints().get(1)))
                {
                    cancel();
                }
            }
        }

        // Repaint the object area after every release, whether or not drawing was cancelled.
        invalidate(getTargetObject().getInvalidateRect(this.getContainer().getMapper(), this.getRenderer()));
        result = true;

        return result;
    }

    /**
     * Sets the first point on click.
     * <p>
     * @param value the value
     */
    public void setFirstPointOnClick(boolean value)
    {
        firstPointOnClick = value;
    }
}
