package belvira.annotations.designers;

import belvira.LeadPointD;
import belvira.LeadSizeD;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnPointerEvent;
import belvira.annotations.engine.AnnSelectionObject;
import belvira.annotations.engine.IAnnAutomationControl;
import belvira.annotations.engine.IAnnObjectRenderer;
import belvira.annotations.engine.Utils;

/**
 * An edit designer that moves all selected objects as the selection object is moved or resized.
 *
 */
public class AnnSelectionEditDesigner extends AnnRectangleEditDesigner {

	///#region Unit Vectors
	private LeadPointD firstUnitVector;
	/**
	 * Unit vectors of edges 0→1 (width) and 0→3 (height) from the last update. Dot products with
	 * the new edges give the sign of the scale.
	 */
	private LeadPointD secondUnitVector;
	///#endregion

	///#region Size History
	private double previousWidth = 0d;
	/**
	 * Edge lengths from the last start() or moveThumb, cut to whole units. They are the divisors
	 * for the next scale.
	 */
	private double previousHeight = 0d;
	///#endregion

	///#region Constructor
	/**
	 * Initializes a new instance of the AnnSelectionEditDesigner class.
	 * @param automationControl The automation control the designer belongs to.
	 * @param container The automation container the designer belongs to.
	 * @param targetObject The object the designer is working on.
	 */
	public AnnSelectionEditDesigner (IAnnAutomationControl automationControl, AnnContainer container, AnnSelectionObject targetObject) {
		super(automationControl, container, targetObject);

		// The selection box cannot be resized below 90 by 90.
		setMinimumSize(new LeadSizeD (90, 90));
	}
	///#endregion

	///#region Public Methods
	/**
	 * Ends interaction between user and designer and clears the selected objects.
	 */
	@Override
	public void end () {
		super.end();

		// Cleanup
		AnnSelectionObject selectionObj = (AnnSelectionObject)((getTargetObject() instanceof AnnSelectionObject) ? getTargetObject() : null);
		if (selectionObj != null) {
			// Clears the target's list and the container selection object's list, so no object
			// stays selected after end().
			selectionObj.getSelectedObjects().clear();
			getContainer().getSelectionObject().getSelectedObjects().clear();
		}
	}

	/**
	 * Gets an array points representing the thumb locations.
	 * @return Array of points.
	 */
	@Override
	public LeadPointD[] getThumbLocations () {

		LeadPointD[] points = null;
		IAnnObjectRenderer renderer = getRenderer();

		if (renderer != null) {
			AnnContainerMapper mapper = getContainer().getMapper();
			points = renderer.getRenderPoints(mapper, getTargetObject());
		}

		return points;
	}

	/**
	 * Move a thumb from its current location to a new location.
	 * @param index The thumb index being moved.
	 * @param e Relative destination point in device coordinates.
	 */
	@Override
	public void moveThumb (int index, LeadPointD e) {
		// Thumb numbers passed to the base class are doubled: thumb 1 here moves base thumb 2.
		super.moveThumb(index * 2, e);

		final LeadPointD[] pointz = getTargetObject().getPoints().toArray(new LeadPointD[0]);
		// Cut to whole units the same way as in start(), so 120.7 and 120 count as the same width.
		double deviceWidth = (int) Utils.distance(pointz[0], pointz[1]);
		double deviceHeight = (int) Utils.distance(pointz[0], pointz[3]);
		LeadPointD unitVectorWidth = Utils.getUnitVector(getTargetObject().getPoints().get(0), getTargetObject().getPoints().get(1));
		LeadPointD unitVectorHeight = Utils.getUnitVector(getTargetObject().getPoints().get(0), getTargetObject().getPoints().get(3));

		// The dot product is about 1 when an edge keeps its direction and about -1 when it flips
		// past the opposite side. A flip gives a negative scale, which mirrors the objects.
		double dotWidth = (unitVectorWidth.getX() * firstUnitVector.getX()) + (unitVectorWidth.getY() * firstUnitVector.getY());
		double dotHeight = (unitVectorHeight.getX() * secondUnitVector.getX()) + (unitVectorHeight.getY() * secondUnitVector.getY());

		// The magnitude of our scalar.
		double scaleX, scaleY;

		// getMaintainAspectRatio always returns true here, so only the per-axis branch runs.
		// Example: from 100x50 to 150x50 with no flip gives scaleX 1.5 and scaleY 1.0.
		if (!getMaintainAspectRatio()) {
			double newDiagonalLength = Math.sqrt(deviceHeight * deviceHeight + deviceWidth * deviceWidth);
			double previousDiagonalLength = Math.sqrt(previousHeight * previousHeight + previousWidth * previousWidth);

			scaleX = newDiagonalLength / previousDiagonalLength;
			scaleY = scaleX;
		} else {
			scaleY = dotHeight * (deviceHeight / previousHeight);
			scaleX = dotWidth * (deviceWidth / previousWidth);
		}

		LeadPointD[] points = getThumbLocations();

		// Opposite index.
		int oppositeIndex;
		// The opposite thumb sits half the array away. With 8 points, 1 pairs with 5 and 6 pairs
		// with 2.
		if (index >= points.length / 2) {
			oppositeIndex = index - (points.length / 2);
		} else {
			oppositeIndex = index + (points.length / 2);
		}

		AnnSelectionObject selectionObj = (AnnSelectionObject)((getTargetObject() instanceof AnnSelectionObject) ? getTargetObject() : null);
		if (selectionObj != null) {
			// The thumb opposite the dragged one is the pivot, so that corner stays fixed while
			// the objects scale.
			LeadPointD scalingPivot = points[oppositeIndex];

			// Multiselect
			for (AnnObject obj : selectionObj.getSelectedObjects()) {
				// Locked objects keep their size while the rest of the selection scales.
				if (!obj.isLocked()) {
					obj.scaleVector(scaleX, scaleY, unitVectorWidth, unitVectorHeight, scalingPivot);
					obj.setRotateCenter(LeadPointD.getEmpty());
				}
			}
		}

		// Stored as the baseline for the next moveThumb. Each call scales relative to the previous
		// call, not to the start.
		firstUnitVector = new LeadPointD (unitVectorWidth.getX(), unitVectorWidth.getY());
		secondUnitVector = new LeadPointD (unitVectorHeight.getX(), unitVectorHeight.getY());
		previousWidth = deviceWidth;
		previousHeight = deviceHeight;
	}
	///#endregion

	///#region Event Handlers
	/**
	 * Callback event handler for the pointer move event.
	 * @param container The container receiving the event.
	 * @param e Event arguments.
	 * @return True if event was a handled; otherwise, False.
	 */
	@Override
	public boolean onPointerMove (AnnContainer container, AnnPointerEvent e) {
		// Edge directions are recorded before the base class handles the move, so a moveThumb that
		// follows compares against the shape from before this move.
		firstUnitVector = Utils.getUnitVector(getTargetObject().getPoints().get(0), getTargetObject().getPoints().get(1));
		secondUnitVector = Utils.getUnitVector(getTargetObject().getPoints().get(0), getTargetObject().getPoints().get(3));
		return super.onPointerMove(container, e);
	}
	///#endregion

	///#region Overridden Methods
	/**
	 * Starts the designer and records the initial unit vectors and size of the target object.
	 */
	@Override
	public void start () {
		super.start();

		AnnObject targetObject = getTargetObject();

		firstUnitVector = Utils.getUnitVector(targetObject.getPoints().get(0), targetObject.getPoints().get(1));
		secondUnitVector = Utils.getUnitVector(targetObject.getPoints().get(0), targetObject.getPoints().get(3));
		// Cut to whole units, matching moveThumb.
		previousWidth = (int) Utils.distance(targetObject.getPoints().get(0), targetObject.getPoints().get(1));
		previousHeight = (int) Utils.distance(targetObject.getPoints().get(0), targetObject.getPoints().get(3));
	}

	/**
	 * Gets or sets a value indicating whether, if any restrictions exists on the width or height of an object,
	 * the original aspect ratio should be maintained.
	 */
	@Override
	public boolean getMaintainAspectRatio () {
		// Always true. The setter below ignores its argument.
		return true;
	}

	@Override
	public void setMaintainAspectRatio (boolean maintainAspectRatio) {
	}
	///#endregion
}
