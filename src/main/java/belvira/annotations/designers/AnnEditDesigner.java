package belvira.annotations.designers;

import java.util.ArrayList;

import belvira.LeadCollection;
import belvira.LeadLengthD;
import belvira.LeadMatrix;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnCrossProductObject;
import belvira.annotations.engine.AnnDesignerOperationStatus;
import belvira.annotations.engine.AnnEditContentEvent;
import belvira.annotations.engine.AnnEditContentListener;
import belvira.annotations.engine.AnnEditDesignerEvent;
import belvira.annotations.engine.AnnEditDesignerListener;
import belvira.annotations.engine.AnnEditDesignerOperation;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnPointerEvent;
import belvira.annotations.engine.AnnRectangleObject;
import belvira.annotations.engine.AnnSelectionObject;
import belvira.annotations.engine.ExceptionHelper;
import belvira.annotations.engine.IAnnAutomationControl;
import belvira.annotations.engine.IAnnObjectRenderer;
import belvira.annotations.engine.IAnnThumbStyle;
import belvira.annotations.engine.Utils;

/**
 * Provides design support for editing annotation objects: moving the object,
 * moving its thumbs, moving the rotation center and gripper, and rotating it.
 */
public class AnnEditDesigner extends AnnDesigner {
	
	private ArrayList<AnnEditContentListener> editContentListeners;
	private boolean autoSizeGripper;
	private LeadRectD lastInvalidateRect;
	private LeadPointD rotateStartPoint;
	private ArrayList<AnnEditDesignerListener> editListeners;
	private boolean useRotateThumbs;
	private int thumbsHitTestBuffer;
	private int workingBuffer;
	private boolean maintainAspectRatio;
	private AnnEditDesignerOperation operation;
	private int moveThumbIndex;
	private boolean showThumbs;
	private boolean thumbsEnabled;
	private boolean ignoreHitTestThumbs;
	private boolean modified;	
	private LeadPointD pointerDownLocation;	
	private double dragTolerance;
	

	private LeadPointD lastLocation;

	// Unit vector perpendicular to the reference line, flipped for rectangles so it points toward the fourth point.
	private LeadPointD computeGridSize() {
		// This stays an empty vector when the object has fewer than two points, and no flip is
		// then applied.
		LeadPointD gridDirection = new LeadPointD();

		if (this.getTargetObject().getPoints().size() > 1) {
			LeadPointD[] directionPoints = getRotationReferencePoints();
			if (directionPoints != null) {
				gridDirection = Utils.getUnitVectorPerpendicular(directionPoints[0], directionPoints[1]);
			}

			AnnObject obj = this.getTargetObject();
			AnnRectangleObject rect = obj instanceof AnnRectangleObject ? (AnnRectangleObject) obj : null;
			if (rect != null  && !gridDirection.isEmpty()) {
				// This reads index 3, so a rectangle target is expected to hold at least four
				// points.
				LeadPointD thirdPoint = this.getTargetObject().getPoints().get(3);
				double dxLine = directionPoints[1].getX() - directionPoints[0].getX();
				double dyLine = directionPoints[1].getY() - directionPoints[0].getY();
				double dxPt = thirdPoint.getX() - directionPoints[0].getX();
				double dyPt = thirdPoint.getY() - directionPoints[0].getY();
				// The sign of the cross product of (p1 - p0) and (p3 - p0) says which side of the
				// reference line the fourth point lies on. A negative value flips the vector. For
				// example, p0 = (0,0), p1 = (10,0) and p3 = (0,-5) give 10 * -5 - 0 * 0 = -50, so
				// the vector is negated.
				if ((dxLine * dyPt - dyLine * dxPt) < 0) {
					gridDirection.setX( -gridDirection.getX() );
					gridDirection.setY( -gridDirection.getY() );
				}
			}
		}
		return gridDirection;
	}

	private void updateThumbVisibility() {
		IAnnObjectRenderer renderer = this.getRenderer();
		if (renderer != null) {

			if (renderer.getRotateCenterThumbStyle() != null) {
				// Rotation thumbs are visible only when thumbs are shown and rotate thumbs are in
				// use.
				renderer.getRotateCenterThumbStyle().setVisible(this.getShowThumbs() && this.getUseRotateThumbs());
			}
			if (renderer.getRotateGripperThumbStyle() != null) {
				renderer.getRotateGripperThumbStyle().setVisible(this.getShowThumbs() && this.getUseRotateThumbs());
			}
			if (renderer.getLocationsThumbStyle() != null) {
				renderer.getLocationsThumbStyle().setVisible(this.getShowThumbs());
			}
		}
	}
	
	/**
	 * Allocate and initializes new instance of the AnnEditDesigner class.
	 * @param automationControl Automation Control to host the designer.
	 * @param container Container that is associated with the designer.
	 * @param annObject Annotation object associated with the designer.
	 */
	public AnnEditDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnObject annObject) {
		super(automationControl, container, annObject);
		this.editContentListeners = new ArrayList<AnnEditContentListener>();
		this.autoSizeGripper = true;
		this.lastInvalidateRect = LeadRectD.getEmpty();
		this.rotateStartPoint = new LeadPointD();
		this.editListeners = new ArrayList<AnnEditDesignerListener>();
		this.useRotateThumbs = true;
		// Both buffers are in pixels and are converted through the mapper when used.
		this.thumbsHitTestBuffer = 15;
		this.workingBuffer = 15;
		this.maintainAspectRatio = false;
		this.operation = AnnEditDesignerOperation.NONE;
		// -1 means no thumb is selected.
		this.moveThumbIndex = -1;
		this.showThumbs = true;
		this.thumbsEnabled = true;
		this.pointerDownLocation = LeadPointD.getEmpty();
		this.dragTolerance = 0;

		if (container == null) {
			ExceptionHelper.argumentNullException("container");
		}
		if (annObject == null) {
			ExceptionHelper.argumentNullException("annObject");
		}
	}

	
	/**
	 * Adds an Edit Content listener to the designer.
	 * @param listener Edit Content listener to add.
	 */
	public void addEditContentListener(AnnEditContentListener listener) {
		// Duplicate listeners are ignored, so each one is notified once.
		if (!this.editContentListeners.contains(listener)) {
			this.editContentListeners.add(listener);
		}
	}	
	
	/**
	 * Adds an edit designer listener to the designer.
	 * @param listener Edit designer listener to add.
	 */
	public void addEditListener(AnnEditDesignerListener listener) {
		if (!this.editListeners.contains(listener)) {
			this.editListeners.add(listener);
		}
	}

	/**
	 * Handles AnnContainer's behavior when the user uses the designer to move the target object.
	 * @param deltaX Changed value along x-axis.
	 * @param deltaY Changed value along y-axis.
	 */
	public void callMove(double deltaX, double deltaY) {
		AnnCrossProductEditDesigner crossProductDesigner = (this instanceof AnnCrossProductEditDesigner) ? (AnnCrossProductEditDesigner) this : null;
		if (crossProductDesigner != null) {
			AnnCrossProductObject crossObject = (crossProductDesigner.getTargetObject() instanceof AnnCrossProductObject) ? (AnnCrossProductObject) crossProductDesigner.getTargetObject() : null;
			if (crossObject != null) {
				// Cross-product objects move both lines by the same delta without grid snapping.
				crossObject.moveLine(0, deltaX, deltaY);
				crossObject.moveLine(1, deltaX, deltaY);
			}
		} else {
			this.move(deltaX, deltaY);
			this.snapObjectToGrid(this.getTargetObject(), false);
		}
	}
	
	/**
	 * Resets the rotation center and gripper locations and reverts them to their default locations.
	 * @param redraw Not used by this implementation.
	 */
	public void callResetRotateThumbs(boolean redraw) {
		this.getTargetObject().setRotateCenter(this.getRotateCenterPoint());
		// 240 is the default gripper length, divided by the scale in getRotateGripper.
		this.getTargetObject().setRotateGripper(new LeadLengthD(240));
		IAnnObjectRenderer renderer = this.getRenderer();

		if ((this.getTargetObject() != null) && (this.getTargetObject().canRotate()) && (renderer != null)) {

			this.getTargetObject().setInternalRotateCenterLocation(this.getTargetObject().getRotateCenter());
			if (this.getTargetObject().getInternalRotateCenterLocation().isEmpty()) {
				this.getTargetObject().setInternalRotateCenterLocation(this.getRotateCenterPoint());
			}

			this.getTargetObject().setRotateCenter(this.getTargetObject().getInternalRotateCenterLocation());
			// Clearing the location first makes getRotateGripper compute a fresh position even
			// when autoSizeGripper is false.
			this.getTargetObject().setInternalRotateGripperLocation(LeadPointD.getEmpty());
			this.getTargetObject().setInternalRotateGripperLocation(this.getRotateGripper());

			LeadRectD rect = this.getTargetObject().getInvalidateRect(this.getContainer().getMapper(), this.getRenderer());
			this.invalidate(rect);
		}
	}
	
	/**
	 * Cancels the current operation, raising the canceled event, and deselects the target object.
	 */
	@Override
	public void cancel() {
		if (this.getOperation() != AnnEditDesignerOperation.NONE) {
			// CANCELED is raised before the reset, so listeners still see the operation and thumb
			// index.
			this.onEdit(new AnnEditDesignerEvent(this, this.getTargetObject(), this.getOperation(), this.getMoveThumbIndex(), AnnDesignerOperationStatus.CANCELED));
			this.moveThumbIndex = -1;
			this.operation = AnnEditDesignerOperation.NONE;
		}
		this.getTargetObject().setSelected(false);
	}
	
	/**
	 * Ends the designer, unselecting the target object in the container and invalidating its area.
	 */
	@Override
	public void end() {
		if (this.hasStarted()) {
			LeadRectD rect = this.getTargetObject().getInvalidateRect(this.getContainer().getMapper(), this.getRenderer());
			this.getContainer().unselect(this.getTargetObject());
			this.invalidate(rect);
		}
	}
	
	/**
	 * Ends the current working operation (initiated by startWorking).
	 * @return Boolean indicating whether the operation was executed or canceled.
	 */
	public boolean endWorking() {

		if (!this.hasStarted()) {
			ExceptionHelper.invalidOperationException("Designer not started. Call Start before calling this method");
		}

		AnnEditDesignerEvent eventArgs = new AnnEditDesignerEvent(this, this.getTargetObject(), this.getOperation(), this.getMoveThumbIndex(), AnnDesignerOperationStatus.END);
		this.onEdit(eventArgs);
		// If a listener cancels END, cancel() raises CANCELED and also deselects the target.
		if (!eventArgs.getCancel()) {
			this.moveThumbIndex = -1;
			this.operation = AnnEditDesignerOperation.NONE;
		} else {
			this.cancel();
		}
		LeadRectD rect = this.getTargetObject().getInvalidateRect(this.getContainer().getMapper(), this.getRenderer());
		// Uniting with the last stored area repaints both the final position and the previous one.
		LeadRectD invalidateRect = LeadRectD.unionRects(rect.clone(), lastInvalidateRect);

		this.invalidate(invalidateRect);
		return !eventArgs.getCancel();

	}
	
	/**
	 * Gets a Boolean value indicating whether or not the designer will ignor the Hit Test index thumbs.
	 * @return Boolean value indicating whether or not the designer will ignor the Hit Test index thumbs. The default value is False.
	 */
	public boolean getIgnoreHitTestThumbs() {
		return this.ignoreHitTestThumbs;
	}
	
	/**
	 * Gets the intersection with the reference points.
	 * @return intersection point with the reference points.
	 */
	public LeadPointD getIntersectionWithReferencePoints() {
		LeadPointD[] baseLine = this.getRotationReferencePoints();
		// This is a point at a distance equal to the bounds height from the rotate center, along
		// the grid direction.
		LeadPointD gridReferencePoint = Utils.transformPoint(computeGridSize(), new LeadLengthD(this.getTargetObject().getBounds().getHeight()), this.getTargetObject().getRotateCenter());

		// With a height of zero or less, the rotate center and the reference point would coincide
		// and give no line to intersect, so the reference point is returned directly.
		if (this.getTargetObject().getBounds().getHeight() <= 0) {
			return gridReferencePoint;
		}
		// The result is where the line from the rotate center through the reference point crosses
		// the line through the first two object points.
		return Utils.intersect(this.getTargetObject().getRotateCenter(), gridReferencePoint, baseLine[0], baseLine[1]);
	}
	
	/**
	 * Gets Boolean value indicating whether or not to move the thumbs while maintaining the object's aspect ratio.
	 * @return Boolean value indicating whether or not to move the thumbs while maintaining the object's aspect ratio. The default value is false.
	 */
	public boolean getMaintainAspectRatio() {
		return this.maintainAspectRatio;
	}
	
	/**
	 * Gets the index of the currently selected thumb (if any).
	 * @return Zero-based index of the currently selected thumb, or -1 if no thumb is selected.
	 */
	public int getMoveThumbIndex() {
		return this.moveThumbIndex;
	}
	
	/**
	 * Gets the current <b>AnnEditDesignerOperation</b> being executed by the designer, for thumbs operations only.
	 * @return Current <b>AnnEditDesignerOperation</b> being executed by the designer, for thumbs operations only.
	 */
	public AnnEditDesignerOperation getOperation() {
		return this.operation;
	}
	
	/**
	 * Gets the center point of rotation.
	 * @return Center point of rotation.
	 */
	public LeadPointD getRotateCenterPoint() {
		LeadRectD bounds = this.getTargetObject().getBounds();

		// For bounds (10, 20, 100, 50), the center is (60, 45).
		return new LeadPointD(bounds.getX() + (bounds.getWidth() / 2), bounds.getY() + (bounds.getHeight() / 2));
	}
	
	/**
	 * Gets the Rotation gripper location.
	 * @return Rotation gripper location.
	 */
	public LeadPointD getRotateGripper() {
		LeadPointD rotateGripper = this.getTargetObject().getInternalRotateGripperLocation();
		// When autoSizeGripper is true (the default), any stored gripper location is ignored and
		// the position is recomputed on every call.
		if (rotateGripper.isEmpty() || this.autoSizeGripper) {
			LeadPointD gridReferencePoint = this.getIntersectionWithReferencePoints();
			// The stored gripper length is divided by the mapper scale. A length of 240 at scale 2
			// places the gripper 120 units beyond the reference point.
			double dist = this.getTargetObject().getRotateGripper().getValue() / this.getScale();
			rotateGripper = Utils.transformPoint(computeGridSize(), new LeadLengthD(dist), gridReferencePoint);
		}
		return rotateGripper;
	}
	
	/**
	 * Gets the reference points associated with the target object.
	 * @return An array containing the reference points associated with the target object, or null if these points do not exist.
	 */
	public LeadPointD[] getRotationReferencePoints() {
		// Objects with fewer than two points have no reference line.
		if (this.getTargetObject().getPoints().size() < 2) {
			return null;
		}
		return new LeadPointD[] {this.getTargetObject().getPoints().get(0), this.getTargetObject().getPoints().get(1)};
	}
	
	/**
	 * Gets the scale value associated with the designer.
	 * @return Scale value associated with the designer.
	 */
	public double getScale() {
		LeadMatrix matrix = this.getContainer().getMapper().getTransform();
		// This is the length of the transform's first row, which covers scaling combined with
		// rotation. A 90 degree rotation at scale 2 gives M11 = 0 and M12 = 2, so the result is 2.
		// Only the x axis is measured.
		return Math.sqrt(Math.pow(matrix.getM11(), 2) + Math.pow(matrix.getM12(), 2));
	}
	
	/**
	 * Gets a Boolean value indicating whether or not thumbs are visible.
	 * @return Boolean value indicating whether or not thumbs are visible. The default value is true.
	 */
	public boolean getShowThumbs() {
		return this.showThumbs;
	}
	
	/**
	 * Gets a Boolean value indicating whether or not thumbs are available by adjusting thumbs/rotation gripper location.
	 * @return The default is true otherwise, false. 
	 */
	public boolean getThumbsEnabled() {
		return this.thumbsEnabled;
	}
	
	/**
	 * Gets the size of the thumb hit test bufferer in pixels.
	 * @return Size of the thumb hit test bufferer in pixels. The default buffer is 15 pixels.
	 */
	public int getThumbsHitTestBuffer() {
		return this.thumbsHitTestBuffer;
	}
	
	/**
	 * Gets a Boolean value indicating whether or not to display the rotation thumbs.
	 * @return Boolean value indicating whether or not to display the rotation thumbs.The default value is true.
	 */
	public boolean getUseRotateThumbs() {
		return this.useRotateThumbs;
	}
	
	/**
	 * Gets the working operation buffer, which determines whether or not the mouse click or the drag operation is a working operation or not.
	 * @return Working operation buffer, which determines whether or not the mouse click or the drag operation is a working operation or not. The default Buffer is 15 pixels.
	 */
	public int getWorkingBuffer() {
		return this.workingBuffer;
	}
	
    /**
     * Gets the logical location of the thumbs for hit testing. Returns null in this class.
     * @return The logical location of the thumbs for hit testing.
     */
	public LeadPointD[] getThumbLocations() {
		return null;
	}
	
	/**
	 * Indicates if a certain point hits one of the object's thumbs.
	 * @param point A 2D location point to test against then object's thumbs.
	 * @return Boolean value indicating that the point hits one of the object's thumbs.
	 */
	public boolean hitTestThumbs(LeadPointD point) {
		// Hit testing uses the fixed point and a buffer converted from pixels by the mapper.
		point = Utils.fixPoint(point, this.getContainer().getMapper(), this.getTargetObject().getFixedStateOperations());

		AnnObject targetObject = this.getTargetObject();
		if (targetObject == null) {
			return false;
		}
		IAnnObjectRenderer renderer = this.getRenderer();
		if (renderer == null) {
			return false;
		}
		double bufferDistance = this.getContainer().getMapper().getHitTestBuffer(this.getThumbsHitTestBuffer());

		boolean result = false;
		IAnnThumbStyle labelThumbStyle = renderer.getLocationsThumbStyle();
		// Location thumbs are tested only when no operation is active. Rotation thumbs are tested
		// regardless.
		if (this.getShowThumbs() && labelThumbStyle != null && this.getOperation() == AnnEditDesignerOperation.NONE) {
			LeadPointD[] thumbs = this.getThumbLocations();
			if (thumbs != null) {
				LeadPointD thumbLocation;
				for (int index = 0; index < thumbs.length; index++) {
					thumbLocation = thumbs[index];

					if (labelThumbStyle.renderHitTest(thumbLocation, point, bufferDistance, this.getContainer().getMapper())) {
						result = true;
						break;
					}
				}
			}
		}

		if (!result && this.getShowThumbs() && this.getUseRotateThumbs()) {
			if ((targetObject.getInternalRotateCenterLocation() != null) && (renderer.getRotateCenterThumbStyle() != null) && (renderer.getRotateCenterThumbStyle().renderHitTest(targetObject.getInternalRotateCenterLocation(), point, bufferDistance, this.getContainer().getMapper()))) {
				result = true;
			} else if ((targetObject.getInternalRotateGripperLocation() != null) && (renderer.getRotateGripperThumbStyle() != null) && (renderer.getRotateGripperThumbStyle().renderHitTest(targetObject.getInternalRotateGripperLocation(), point, bufferDistance, this.getContainer().getMapper()))) {
				result = true;
			}
		}

		return result;

	}
	
	
	/**
	 * Updates the thumb and rotation locations of the target object, then invalidates the specified rectangle.
	 * @param rect Invalidated rectangle.
	 */
	@Override
	public void invalidate(LeadRectD rect) {
		IAnnObjectRenderer renderer = this.getRenderer();
		if ((this.getTargetObject() != null) && (renderer != null) && this.getShowThumbs()) {
			// Cached thumb locations are refreshed before the base repaint, so the renderer draws
			// current positions.
			this.getTargetObject().setInternalThumbLocations(this.getThumbLocations());
			if (this.getTargetObject().canRotate()) {
				// An empty rotate center falls back to the bounds center. It is written back so
				// the object and its internal copy agree.
				this.getTargetObject().setInternalRotateCenterLocation(this.getTargetObject().getRotateCenter());
				if (this.getTargetObject().getInternalRotateCenterLocation().isEmpty()){
					this.getTargetObject().setInternalRotateCenterLocation(this.getRotateCenterPoint());
				}
				this.getTargetObject().setRotateCenter(this.getTargetObject().getInternalRotateCenterLocation());
				this.getTargetObject().setInternalRotateGripperLocation(this.getRotateGripper());
			}
		}
		super.invalidate(rect);
	}
	
	/**
	 * Determine if an object has been modified in the edit designer.
	 */
	public boolean isModified() {
		return this.modified;
	}
	
	/**
	 * Handles the AnnContainer's behavior when the user uses the designer to move the target object.
	 * @param deltaX Changed value along x-axis.
	 * @param deltaY Changed value along y-axis.
	 */
	public void move(double deltaX, double deltaY) {
		AnnObject targetObject = this.getTargetObject();
		if (targetObject != null) {
			LeadPointD delta = new LeadPointD(deltaX, deltaY);
			targetObject.translate(delta.getX(), delta.getY());
			this.snapObjectToGrid(this.getTargetObject(), false);
			if (targetObject.canRotate()) {
				targetObject.setInternalRotateCenterLocation(targetObject.getRotateCenter());
				targetObject.setInternalRotateGripperLocation(this.getRotateGripper());
			}
		}
	}	

	/**
	 * Raises <b>AnnEditDesignerListener.onEditDesigner</b> event.
	 * @param e Editing Event arguments.
	 */
	public void onEdit(AnnEditDesignerEvent e) {
		// Only WORKING events with an operation mark the object modified. start() clears the flag.
		if ((e.getOperation() != AnnEditDesignerOperation.NONE) && (e.getOperationStatus() == AnnDesignerOperationStatus.WORKING)){
			this.modified = true;
		}
		if (this.editListeners != null) {
			for (AnnEditDesignerListener l : this.editListeners) {
				l.onEditDesigner(e);
			}
		}
	}
	
	/**
	 * Handles a screen double-Tap event for point.
	 * @param container Container associated with the event.
	 * @param pe Pointer event data.
	 * @return <b>True</b> if the edit content listeners were notified, otherwise, <b>false</b>.
	 */
	@Override
	public boolean onPointerDoubleTap(AnnContainer container, AnnPointerEvent pe) {
		boolean rslt = false;
		AnnObject targetObject = this.getTargetObject();

		if (targetObject == null || targetObject.isLocked()) {
			return false;
		}

		// Listeners receive the bounds converted out of container coordinates. The result is true
		// whenever the object supports content, even with no listeners.
		AnnEditContentEvent e = new AnnEditContentEvent(this, targetObject, getContainer().getMapper().rectFromContainerCoordinates(targetObject.getBounds(), targetObject.getFixedStateOperations()));
		if (this.editContentListeners != null && targetObject.getSupportsContent()) {
			rslt = true;

			for (AnnEditContentListener l : this.editContentListeners) {
				l.onEditContent(e);
			}
		}
		return rslt;
	}
	
	/**
	 * Handles a screen tap event for point.
	 * @param container Container associated with the event.
	 * @param pe Pointer event data.
	 * @return <b>True</b> if the pointer act as a tap, otherwise, <b>false</b>.
	 */
	@Override
	public boolean onPointerDown(AnnContainer container, AnnPointerEvent pe) {
		boolean handled = super.onPointerDown(container, pe);

		AnnObject targetObject = this.getTargetObject();
		if (targetObject == null) {
			this.ignoreHitTestThumbs = false;
			return handled;
		}
		// Without rotate thumbs, dragging a rotatable object rotates it directly
		boolean processRotate = this.getUseRotateThumbs() ? false : targetObject.canRotate();
		boolean processMove = !targetObject.isLocked();

		if (this.hasStarted()) {
			double bufferDistance = this.getContainer().getMapper().getHitTestBuffer(this.getThumbsHitTestBuffer());

			if (!processMove) {
				this.ignoreHitTestThumbs = false;
				return true;
			}
			// A pointer down while an operation is active only cancels that operation. Setting
			// handled skips every hit test below.
			if (this.getOperation() != AnnEditDesignerOperation.NONE) {
				this.cancel();
				handled = true;
			} else {

				// The drag tolerance is measured from this point, with the working buffer
				// converted from pixels through the mapper.
				this.pointerDownLocation = pe.getLocation().clone();
				this.dragTolerance = this.getContainer().getMapper().getHitTestBuffer(this.workingBuffer);
			}
			if (!handled) {
				LeadPointD p = pe.getLocation();
				IAnnObjectRenderer renderer = this.getRenderer();

				// Hit-test order is: direct rotate, then location thumbs, then rotate center, then
				// rotate gripper, then the object body. The first match wins.
				if (processRotate) {
					this.rotateStartPoint = p;
					this.beginOperation(AnnEditDesignerOperation.ROTATE, -1, false);
					handled = true;
				} else if (!handled && !this.ignoreHitTestThumbs && this.getShowThumbs() && renderer != null) {

					IAnnThumbStyle labelThumbStyle = renderer.getLocationsThumbStyle();
					if (!handled && this.getOperation() == AnnEditDesignerOperation.NONE && labelThumbStyle != null) {
						LeadPointD[] thumbs = this.getThumbLocations();
						if (thumbs != null) {
							p = Utils.fixPoint(pe.getLocation(), this.getContainer().getMapper(), this.getTargetObject().getFixedStateOperations());
							for (int i = 0; i < thumbs.length; i++) {
								LeadPointD thumb = thumbs[i];
								if (labelThumbStyle.renderHitTest(thumb, p, bufferDistance, this.getContainer().getMapper())) {
									this.beginOperation(AnnEditDesignerOperation.MOVE_THUMB, i, true);
									handled = true;
									break;
								}
							}
						}
					}

					this.lastLocation = p;

				}

				if (!handled && !this.ignoreHitTestThumbs && this.getOperation() == AnnEditDesignerOperation.NONE && this.getUseRotateThumbs()) {
					if (renderer != null) {
						p = Utils.fixPoint(pe.getLocation(), this.getContainer().getMapper(), this.getTargetObject().getFixedStateOperations());
						if ((renderer.getRotateCenterThumbStyle() != null) && (renderer.getRotateCenterThumbStyle().renderHitTest(targetObject.getInternalRotateCenterLocation(), p, bufferDistance, this.getContainer().getMapper()))) {
							this.beginOperation(AnnEditDesignerOperation.MOVE_ROTATE_CENTER_THUMB, -1, true);
							handled = true;
						}

						if (!handled) {
							p = Utils.fixPoint(pe.getLocation(), this.getContainer().getMapper(), this.getTargetObject().getFixedStateOperations());
							if ((renderer.getRotateGripperThumbStyle() != null) && (renderer.getRotateGripperThumbStyle().renderHitTest(targetObject.getInternalRotateGripperLocation(), p, bufferDistance, this.getContainer().getMapper()))) {
								this.beginOperation(AnnEditDesignerOperation.MOVE_ROTATE_GRIPPER_THUMB, -1, true);
								handled = true;
								// Hitting the gripper also sets processRotate, so a ROTATE
								// operation starts right after and replaces
								// MOVE_ROTATE_GRIPPER_THUMB. START is then raised twice.
								processRotate = true;
							}
						}
					}

					if ((processRotate)) {
						this.rotateStartPoint = p;
						this.beginOperation(AnnEditDesignerOperation.ROTATE, -1, false);
					}
				}

				if (!handled && this.getOperation() == AnnEditDesignerOperation.NONE) {

					// The container hit test takes the raw pointer location, while the rotate
					// start point and lastLocation use the fixed point.
					AnnObject[] hitObjects = this.getContainer().hitTestPoint(pe.getLocation());
					p = Utils.fixPoint(pe.getLocation(), this.getContainer().getMapper(), this.getTargetObject().getFixedStateOperations());
					if ((hitObjects != null) && (hitObjects.length > 0)) {

						if ((processRotate)) {
							this.rotateStartPoint = p;
							this.beginOperation(AnnEditDesignerOperation.ROTATE, -1, false);
						} else {
							LeadPointD anchor = p;
							double deltaX = anchor.getX() - p.getX();
							double deltaY = anchor.getY() - p.getY();


							if ((deltaX != 0) || (deltaY != 0)) {
								this.move(-(deltaX), -(deltaY));
							}


							this.lastLocation = p;
							this.beginOperation(AnnEditDesignerOperation.MOVE, -1, true);
						}


						handled = true;
					}
				}
			}
		}
		// ignoreHitTestThumbs applies to a single pointer down and is cleared however this method
		// returns.
		this.ignoreHitTestThumbs = false;
		return handled;
	}
	
	/**
	 * Handles the AnnContainer's behavior when the user drag the pointer/mouse on the screen.
	 * @param container Container associated with the event.
	 * @param pe Pointer event data.
	 * @return <b>True</b> if the pointer act as a dragged, otherwise, <b>false</b>.
	 */
	@Override
	public boolean onPointerMove(AnnContainer container, AnnPointerEvent pe) {
		boolean handled = super.onPointerMove(container, pe);

		AnnObject targetObject = this.getTargetObject();
		if (targetObject == null) {
			return false;
		}

		if (targetObject.isLocked()) {
			return true;
		}

		if (this.hasStarted()) {
			if (this.getOperation() == AnnEditDesignerOperation.NONE) {
				return handled;
			}


			// Ignore movements that stay within the working buffer around the pointer-down location
			if (dragTolerance > 0 && !pointerDownLocation.isEmpty()){
				// Both axes must stay under the tolerance for a move to be swallowed. With a
				// tolerance of 15, a move of (10, 20) passes because Y exceeds it. The check is
				// made against the pointer-down point for the whole drag.
				if ( (Math.abs( pe.getLocation().getX() - pointerDownLocation.getX()) < dragTolerance) &&
						(Math.abs( pe.getLocation().getY() - pointerDownLocation.getY()) < dragTolerance) ) {
					return true;
				}
			}

			LeadPointD p = pe.getLocation();

			// Rotation-related operations are not snapped to the grid. Other operations snap the
			// raw location before it is fixed.
			if ((this.getOperation() != AnnEditDesignerOperation.MOVE_ROTATE_CENTER_THUMB) && (this.getOperation() != AnnEditDesignerOperation.MOVE_ROTATE_GRIPPER_THUMB) && (this.getOperation() != AnnEditDesignerOperation.ROTATE)) {
				p = this.snapPointToGrid(p, false);
			}


			p = Utils.fixPoint(p, this.getContainer().getMapper(), this.getTargetObject().getFixedStateOperations());

			if ((this.getOperation() == AnnEditDesignerOperation.MOVE_ROTATE_CENTER_THUMB) && thumbsEnabled) {
				// When thumbsEnabled is false, thumb, rotate-center and rotate drags change
				// nothing, but working() still raises WORKING. MOVE and MOVE_NAME ignore the flag.
				this.moveRotateCenter(p);
			} else if ((this.getOperation() == AnnEditDesignerOperation.MOVE_THUMB) && thumbsEnabled) {
				double deltaX;
				double deltaY;

				// The delta is measured from the previous step, and lastLocation advances
				// afterwards, so each move is incremental.
				deltaX = p.getX() - this.lastLocation.getX();
				deltaY = p.getY() - this.lastLocation.getY();

				this.moveThumb(this.getMoveThumbIndex(), new LeadPointD(deltaX, deltaY));
				this.invalidate(this.getTargetObject().getInvalidateRect(this.getContainer().getMapper(), this.getRenderer()));
				this.lastLocation = p;

			} else if ((this.getOperation() == AnnEditDesignerOperation.MOVE) || (this.getOperation() == AnnEditDesignerOperation.MOVE_NAME)) {
				double deltaX;
				double deltaY;

				deltaX = p.getX() - this.lastLocation.getX();
				deltaY = p.getY() - this.lastLocation.getY();

				// MOVE_NAME only advances lastLocation and leaves the object where it is.
				if ((deltaX != 0) || (deltaY != 0)) {

					if ((this.getOperation() == AnnEditDesignerOperation.MOVE)) {

						this.move(deltaX, deltaY);
						this.invalidate(this.getTargetObject().getBounds());

					}
					this.lastLocation = p;
				}
			} else if ((this.getOperation() == AnnEditDesignerOperation.ROTATE) && thumbsEnabled) {
				double oldAngle;
				double newAngle;

				// Both angles are taken around the internal rotate center. Rotating by their
				// difference and then resetting rotateStartPoint makes each step incremental.
				oldAngle = Utils.findAngle(this.rotateStartPoint, targetObject.getInternalRotateCenterLocation());
				newAngle = Utils.findAngle(p, targetObject.getInternalRotateCenterLocation());

				if (oldAngle != newAngle) {

					this.getTargetObject().rotate(newAngle - oldAngle, targetObject.getInternalRotateCenterLocation());

					// Under restriction, a rotation that pushes the bounds outside the clip
					// rectangle is undone by rotating back by the same angle. The gripper and
					// start point are still updated afterwards.
					if (this.getRestrictDesigners() && !this.getClipRectangle().containsRect(this.getTargetObject().getBounds())) {
						this.getTargetObject().rotate((oldAngle - newAngle), targetObject.getInternalRotateCenterLocation());
					}

					targetObject.setInternalRotateGripperLocation(p);
					LeadPointD gridReferencePoint = this.getIntersectionWithReferencePoints();
					if (this.autoSizeGripper) {
						// Multiplying by the scale stores the length in the same units that
						// getRotateGripper divides back out. A distance of 120 at scale 2 stores
						// 240.
						this.getTargetObject().setRotateGripper(new LeadLengthD(Utils.distance(p, gridReferencePoint) * this.getScale()));
					}

					this.rotateStartPoint = p;
					LeadRectD rect = this.getTargetObject().getInvalidateRect(this.getContainer().getMapper(), this.getRenderer());
					this.invalidate(rect);
				}
			}
			
			// WORKING is raised on every move that passes the tolerance, even when nothing
			// changed.
			this.working();

			handled = true;
		}

		return handled;
	}
	
	/**
	 * Handles a screen lift event for point.
	 * @param container Container associated with the event.
	 * @param pe Pointer event data.
	 * @return <b>True</b> if the pointer act as a lift, otherwise, <b>false</b>.
	 */
	@Override
	public boolean onPointerUp(AnnContainer container, AnnPointerEvent pe) {
		// END is raised for the current operation, including NONE, before the base handler runs.
		this.endWorking();
		return super.onPointerUp(container, pe);

	}
	
	/**
	 * Removes an Edit Content listener from the designer.
	 * @param listener Edit Content listener to remove.
	 */
	public void removeEditContentListener(AnnEditContentListener listener) {
		if (this.editContentListeners.contains(listener)) {
			this.editContentListeners.remove(listener);
		}
	}

	/**
	 * Removes an Edit Designer listener from the designer.
	 * @param listener Edit Designer listener to remove.
	 */
	public void removeEditListener(AnnEditDesignerListener listener) {
		if (this.editListeners.contains(listener)) {
			this.editListeners.remove(listener);
		}
	}
	
	/**
	 * Resets the rotation center and gripper locations and reverts them to their default locations.
	 */
	public void resetRotateThumbs() {
		this.callResetRotateThumbs(true);
	}
	
	/**
	 * Sets a Boolean value indicating whether or not the designer will ignor the Hit Test index thumbs.
	 * @param value Boolean value indicating whether or not the designer will ignor the Hit Test index thumbs.
	 */
	public void setIgnoreHitTestThumbs(boolean value) {
		this.ignoreHitTestThumbs = value;
	}
	
	/**
	 * Sets a Boolean value indicating whether or not to move the thumbs while maintaining the object's aspect ratio.
	 * @param value Boolean value indicating whether or not to move the thumbs while maintaining the object's aspect ratio.
	 */
	public void setMaintainAspectRatio(boolean value) {
		this.maintainAspectRatio = value;
	}
	
	/**
	 * Sets whether an object has been modified in the edit designer. Passing false resets the flag.
	 * @param value Boolean value indicating whether or not the object has been modified in the edit designer.
	 */
	public void setModified(boolean value) {
		this.modified = value;
	}
	
	/**
	 * Sets the current <b>AnnEditDesignerOperation</b> being executed by the designer, for thumbs operations only.
	 * @param value Current <b>AnnEditDesignerOperation</b> being executed by the designer, for thumbs operations only.
	 */
	public void setOperation(AnnEditDesignerOperation value) {
		this.operation = value;
	}
	
	/**
	 * Sets a Boolean value indicating whether or not thumbs are visible.
	 * @param value Boolean value indicating whether or not thumbs are visible.
	 */
	public void setShowThumbs(boolean value) {
		this.showThumbs = value;
		this.updateThumbVisibility();
	}
	
	/**
	 * Sets a Boolean value indicating whether or not thumbs are available by adjusting thumbs/rotation gripper location.
	 * @param value <b>True</b> to set thumbs enabled by adjusting thumbs/rotation gripper location, otherwise <b>false</b>.
	 */
	public void setThumbsEnabled(boolean value) {
		this.thumbsEnabled = value;
	}
	
	/**
	 * Sets the hit test buffer used for thumbs.
	 * @param value Hit test buffer(in pixels) used for thumbs.
	 */
	public void setThumbsHitTestBuffer(int value) {
		// Zero is accepted.
		if (value < 0) {
			ExceptionHelper.invalidOperationException("Thumbs hit test buffer must be a value greater than or equal to 0");
		}
		this.thumbsHitTestBuffer = value;
	}
	
	/**
	 * Sets a Boolean value indicating whether or not to display the rotation thumbs.
	 * @param value Boolean value indicating whether or not to display the rotation thumbs.
	 */
	public void setUseRotateThumbs(boolean value) {
		if (this.useRotateThumbs != value) {
			// Visibility is refreshed only when the value actually changes.
			this.useRotateThumbs = value;
			this.updateThumbVisibility();
		}
	}
	
	/**
	 * Sets the working operation buffer, which determines whether or not the mouse click or the drag operation is a working operation or not.
	 * @param value Working operation buffer (in pixels) used for the working operations.
	 */
	public void setWorkingBuffer(int value) {
		if (value < 0) {
			ExceptionHelper.invalidOperationException("Working buffer must be a value greater than or equal to 0");
		}
		this.workingBuffer = value;
	}	
	
	/**
	 * Snaps the designer's target object to the grid by translating it so that a reference point of the
	 * specified object lands on a grid point.
	 * @param targetObject Object whose points are used as reference.
	 * @param nearest Boolean value passed to the grid snapping of the reference point.
	 */
	public void snapObjectToGrid(AnnObject targetObject, boolean nearest) {
		if (targetObject == null) {
			ExceptionHelper.argumentNullException("targetObject");
		}

		if (targetObject.getPoints().size() > 0) {

			LeadCollection points = targetObject.getPoints();
			LeadPointD ptFirst = (LeadPointD) points.get(0);

			if (nearest) {

				LeadRectD rc = targetObject.getBounds();
				LeadPointD ptInside = ptFirst;

				// The object's first point is kept unless one of these corners lies outside the
				// clip rectangle. The first such corner is then snapped instead.
				LeadPointD[] arrPoints = new LeadPointD[] {rc.getTopLeft(), rc.getTopRight(), rc.getBottomLeft(), rc.getBottomRight()};


				for (int i = 0; i < arrPoints.length; i++) {
					LeadPointD pt = arrPoints[i];

					if (!this.getClipRectangle().containsPoint(pt)) {
						ptInside = pt;
						break;
					}
				}
				ptFirst = ptInside;

			}

			LeadPointD ptRslt = this.snapPointToGrid(ptFirst, nearest);

			// The offset from the chosen point to its snapped position is applied to the
			// designer's target, not to the argument.
			LeadPointD delta = new LeadPointD( (ptRslt.getX() - ptFirst.getX()), (ptRslt.getY() - ptFirst.getY()));

			this.getTargetObject().translate(delta.getX(), delta.getY());
		}
	}
			
	/**
	 * Moves the specified thumb by the specified offset. Does nothing in this class.
	 * @param index Index of the thumb to move.
	 * @param point Offset to move the thumb by.
	 */
	public void moveThumb(int index, LeadPointD point) {
	}
	
	/**
	 * Starts the designer, selecting the target object and initializing its thumbs.
	 */
	@Override
	public void start() {

		if (!super.hasStarted()) {

			this.modified = false;

			AnnContainer container = super.getContainer();
			AnnObject targetObject = super.getTargetObject();

			AnnSelectionObject selectObject = container.getSelectionObject();
			// The target is added to the selection list only once, and the selection rectangle is
			// reset to zero size.
			if (targetObject != selectObject) {

				if (!selectObject.getSelectedObjects().contains(targetObject)) {
					selectObject.getSelectedObjects().add(targetObject);
				}
				selectObject.setRect(new LeadRectD(0.0,0.0,0.0,0.0));
			}

			container.select(targetObject);


			this.updateThumbVisibility();

			// Rotation thumb locations are set up only when they are shown.
			if ((targetObject != null) && (targetObject.canRotate())  && this.getShowThumbs() && this.getUseRotateThumbs()) {

				targetObject.setInternalRotateCenterLocation(targetObject.getRotateCenter());
				if (targetObject.getInternalRotateCenterLocation().isEmpty()) {
					targetObject.setInternalRotateCenterLocation(this.getRotateCenterPoint());
				}
				targetObject.setRotateCenter(targetObject.getInternalRotateCenterLocation());
				targetObject.setInternalRotateGripperLocation(this.getRotateGripper());
			}
			
			if ((targetObject != null) && this.getShowThumbs()){
				targetObject.setInternalThumbLocations(this.getThumbLocations());
			}

			LeadRectD rect = targetObject.getInvalidateRect(this.getContainer().getMapper(), this.getRenderer());
			this.invalidate(rect);

		}
		super.start();
	}
	
	/**
	 * Starts a working operation on the target object, raising the start event.
	 * @param operation The current operation being performed.
	 * @param moveThumbIndex The index of the selected thumb.
	 * @return <b>True</b> if the operation was started and <b>false</b> if it was canceled.
	 */
	public boolean startWorking(AnnEditDesignerOperation operation, int moveThumbIndex) {

		if (!this.hasStarted()) {
			ExceptionHelper.invalidOperationException("Designer not started. Call Start before calling this method");
		}
		// This captures the area before the operation, so the first working() call repaints where
		// the object started.
		lastInvalidateRect = this.getTargetObject().getInvalidateRect(this.getContainer().getMapper(), this.getRenderer());
		this.invalidate(lastInvalidateRect);

		AnnEditDesignerEvent eventArgs = new AnnEditDesignerEvent(this, this.getTargetObject(), operation, moveThumbIndex, AnnDesignerOperationStatus.START);
		this.onEdit(eventArgs);
		// If a listener cancels START, the operation and thumb index keep their previous values.
		if (!eventArgs.getCancel()) {
			this.moveThumbIndex = moveThumbIndex;
			this.operation = operation;
		}

		return !eventArgs.getCancel();
	}
	
	/**
	 * Performs an interactive operation on the selected annotation objects.
	 * @return <b>True</b> if the operation is executed and <b>false</b> if the operation is canceled.
	 */
	public boolean working() {
		if (!this.hasStarted()) {
			ExceptionHelper.invalidOperationException("Designer not started. Call Start before calling this method");
		}

		AnnEditDesignerEvent eventArgs = new AnnEditDesignerEvent(this, this.getTargetObject(), this.getOperation(), this.getMoveThumbIndex(), AnnDesignerOperationStatus.WORKING);
		this.onEdit(eventArgs);
		if ((eventArgs.getCancel())) {
			this.cancel();
		}
		
		// The current area is united with the previous one so the region the object left is
		// repainted. The current area is then kept for the next call.
		LeadRectD rcInvalidate =  this.getTargetObject().getInvalidateRect(this.getContainer().getMapper(), this.getRenderer());
		LeadRectD rc = rcInvalidate.clone();
		rc.union(lastInvalidateRect);
		this.invalidate(rc);
		lastInvalidateRect = rcInvalidate;
		return !eventArgs.getCancel();
	}
	
	private void beginOperation(AnnEditDesignerOperation operation, int moveThumbIndex, boolean cancel) {
		startWorking(operation, moveThumbIndex);
	}
	
	private void moveRotateCenter(LeadPointD point) {
		AnnObject targetObject = this.getTargetObject();
		if (targetObject != null ) {
			// The center is read back from the object so the internal copy matches what the object
			// stored. The gripper is then recomputed from it.
			targetObject.setRotateCenter(point);
			targetObject.setInternalRotateCenterLocation(targetObject.getRotateCenter());
			targetObject.setInternalRotateGripperLocation(this.getRotateGripper());
		}
	}
}
