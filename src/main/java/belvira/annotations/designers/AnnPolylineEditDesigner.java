package belvira.annotations.designers;

import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnPolylineObject;
import belvira.annotations.engine.AnnProtractorObject;
import belvira.annotations.engine.AnnTransformer;
import belvira.annotations.engine.ExceptionHelper;
import belvira.annotations.engine.IAnnAutomationControl;
import belvira.annotations.engine.Utils;

/**
 * AnnPolylineEditDesigner is designer for AnnPolylineObject.
 */
public class AnnPolylineEditDesigner extends AnnEditDesigner
{
    // Positioning data of center point.
    /** The start offset */
    private double startOffset;

    /** The end offset */
    private double endOffset;

    /** The perpendicular offset */
    private double perpendicularOffset;

    /** The thumbs gap */
    private int thumbsGap;

    /**
     * Initializes a new instance of the {@link AnnPolylineEditDesigner }
     * class.
     * <p>
     * @param automationControl the automation control
     * @param container         the container
     * @param item              the polyline object
     */
	public AnnPolylineEditDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnPolylineObject item)
    {
        super(automationControl, container, item);
        startOffset = endOffset = perpendicularOffset = 0.0;
        thumbsGap = 0;
    }

    /**
     * Converts the polyline collection of points to an array of points
     * <p>
     * @param polyline the polyline
     * @param thumbsGap the thumbs gap
     * @return  points of polyline
     */
    private static LeadPointD[] toPointArray(AnnPolylineObject polyline, int thumbsGap)
    {
        return polyline.getPoints().toArray(new LeadPointD[0]);
    }

    /**
     * Gets the rotate center.
     * <p>
     * @return  point in LeadPointD structure.
     */
    @Override
    public LeadPointD getRotateCenterPoint()
    {
        // A protractor rotates about its center point. Other polylines use the base rotate center.
        LeadPointD center = LeadPointD.getEmpty();

        AnnProtractorObject angleObjectProtractor = (AnnProtractorObject) ((getTargetObject() instanceof AnnProtractorObject) ? getTargetObject() : null);
        if (angleObjectProtractor != null)
        {

            // A clone is returned, so the caller cannot change the protractor's stored center
            // through it.
            center = angleObjectProtractor.getCenterPoint().clone();
        }
        else
        {
            center = super.getRotateCenterPoint();
        }

        return center;
    }

    /**
     * An array of two points to compute the rotation angle.
     * <p>
     * @return  points of LeadPointD structure
     */
    @Override
    public LeadPointD[] getRotationReferencePoints()
    {
        LeadPointD[] points = null;
        AnnProtractorObject angleObjectProtractor = (AnnProtractorObject) ((getTargetObject() instanceof AnnProtractorObject) ? getTargetObject() : null);
        if (angleObjectProtractor != null)
        {
            double distance = 1.0;

            // The reference points lie one unit on each side of the center, along the
            // perpendicular to the center-to-second-point line.
            LeadPointD unitVector = Utils.getUnitVectorPerpendicular(angleObjectProtractor.getCenterPoint(), angleObjectProtractor.getSecondPoint());
            return new LeadPointD[]
            {
                Utils.transformPoint(unitVector, new LeadLengthD(-distance), angleObjectProtractor.getCenterPoint()), Utils.transformPoint(unitVector, new LeadLengthD(distance), angleObjectProtractor.getCenterPoint())
            };
        }
        else
        {
            points = super.getRotationReferencePoints();
        }

        return points;
    }

    /**
     * The currently selected collection of points.
     * <p>
     * @return  array of LeadPointD structure.
     */
    @Override
    public LeadPointD[] getThumbLocations()
    {
        // Each point of the polyline is a thumb. The thumb index matches the point index.
        return toPointArray((AnnPolylineObject)((getTargetObject() instanceof AnnPolylineObject) ? getTargetObject() : null), thumbsGap);
    }

    /**
     * Gets the thumbs gap.
     * <p>
     * @return  gap between thumbs .
     */
    public int getThumbsGap()
    {
        return thumbsGap;
    }

    /**
     * Moves the thumb point.
     * <p>
     * @param thumbIndex the thumb index
     * @param delta      the delta.
     */
    @Override
    public void moveThumb(int thumbIndex, LeadPointD delta)
    {
        AnnObject item = getTargetObject();

        // For a two-point line, record where the rotate center sits relative to the line before
        // the point moves. computeGridSize uses this to put the center back in the same relative
        // place afterwards.
        if (item.getPoints().size() == 2)
        {
            //
            // Project centerRotatePoint on to the perpendicular
            //
            double rotationAngle = Utils.findAngle(item.getPoints().get(0), item.getPoints().get(1));
            double startRotationAngle = rotationAngle - Utils.findAngle(item.getPoints().get(0), item.getRotateCenter());
            double separationDist = Utils.distance(item.getPoints().get(0), item.getRotateCenter());

            // perpendicularOffset is the signed distance of the rotate center from the line.
            // startOffset is how far along the line it lies, measured from point 0.
            perpendicularOffset = (separationDist * Math.sin(Utils.degreesToRadian(startRotationAngle)));
            startOffset = (separationDist * Math.cos(Utils.degreesToRadian(startRotationAngle)));


            // endOffset is measured the same way, but from point 1.
            startRotationAngle = rotationAngle - Utils.findAngle(item.getRotateCenter(), item.getPoints().get(1));
            separationDist = Utils.distance(item.getPoints().get(1), item.getRotateCenter());

            endOffset = (separationDist * Math.cos(Utils.degreesToRadian(startRotationAngle)));
        }

        LeadPointD newPoint = AnnTransformer.translatePoint(item.getPoints().get(thumbIndex), delta.getX(), delta.getY());
        // When designers are restricted, a move that would leave the clip rectangle does not
        // change the point. The base moveThumb still runs.
        if (!getRestrictDesigners() || getClipRectangle().containsPoint(newPoint))
        {
            // The moved point is snapped to the grid before it is stored.
            item.getPoints().set(thumbIndex, snapPointToGrid(newPoint, false));
        }
        super.moveThumb(thumbIndex, delta);

        // Runs after the point has moved, so the rotate center is rebuilt from the new line.
        computeGridSize();
    }

    /**
     * Sets the thumbs gap.
     * <p>
     * @param value the value, must not be negative
     */
    public void setThumbsGap(int value)
    {
        if (value < 0)
        {
            ExceptionHelper.invalidOperationException("Thumbs gap must be a value greater than or equal to 0");
        }

        thumbsGap = value;
    }

    /**
     * Updates the rotate center and rotate gripper location of a two-point line.
     */
    private void computeGridSize()
    {
        AnnObject curObject = getTargetObject();

        //
        // Update grip location
        //
        if (curObject.getPoints().size() == 2)
        {
            LeadPointD a = LeadPointD.getEmpty();
            LeadPointD unitVector = Utils.getUnitVector(curObject.getPoints().get(0), curObject.getPoints().get(1));
            // The line direction turned by 90 degrees. For example, (1, 0) becomes (0, -1).
            LeadPointD unitVectorPerline = new LeadPointD(unitVector.getY(), -unitVector.getX());
            double lineLength = Utils.distance(curObject.getPoints().get(0), curObject.getPoints().get(1));

            // Keeps the center at the same fraction of the line length. For example, startOffset 5
            // and endOffset 5 on a line stretched to length 20 put it at 10 from point 0.
            a = Utils.transformPoint(unitVector, new LeadLengthD((lineLength * startOffset) / (startOffset + endOffset)), curObject.getPoints().get(0));
            curObject.setRotateCenter(Utils.transformPoint(unitVectorPerline, new LeadLengthD(perpendicularOffset), a));

            curObject.setInternalRotateCenterLocation(curObject.getRotateCenter());
            // The stored rotate center and gripper locations follow the new center.
            curObject.setInternalRotateGripperLocation(getRotateGripper());
        }
    }

}
