package belvira.annotations.designers;

import belvira.LeadMatrix;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnFixedStateOperations;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnPointerEvent;
import belvira.annotations.engine.AnnRenderingEngine;
import belvira.annotations.engine.AnnSnapToGridOptions;
import belvira.annotations.engine.IAnnAutomationControl;
import belvira.annotations.engine.IAnnObjectRenderer;

/**
 * Base for annotation designers. It holds the target object, the container, the snap options and
 * the started flag. Every pointer handler here returns false, so subclasses decide which events
 * they handle.
 */
public abstract class AnnDesigner {
	private boolean restrictDesigners = false;
	private boolean started = false;
	private AnnSnapToGridOptions snapToGridOptions;
	private IAnnAutomationControl automationControl;
	private AnnObject targetObject;
	private AnnContainer container;
	/**
	 * Used together with the target DPI to convert between container coordinates and the mapper's
	 * target space. At 96 dpi, 720 becomes 720 * 96 * 5/3600 = 96.
	 */
	private final double unitScale = 5.0 / 3600.0;	
	public AnnDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnObject targetObject) {
		snapToGridOptions = new AnnSnapToGridOptions();
		this.automationControl = automationControl;
		this.targetObject = targetObject;
		this.container = container;
	}

	/**
	 * Rounds to the nearest multiple of step, so 7 with step 5 gives 5 and 8 gives 10. A zero step
	 * gives 0 for any value, so the step must be positive.
	 */
	private double roundToStep(double value, double step) {
		return Math.round(value / step) * step;
	}

	/**
	 * Converts the grid length into the same units the point has when it is rounded. With length
	 * 10 at 96 dpi the result is 10 / 96 / (5/3600) = 75. The size is zero when snapping is off or
	 * there are no options.
	 */
	private LeadSizeD computeGridSize() {
		LeadSizeD res = new LeadSizeD(0, 0);
		AnnSnapToGridOptions options = getSnapToGridOptions();
		if (options != null && options.getEnableSnap()) {
			double length = options.getGridLength();
			// Requires a container once snapping is enabled.
			res.setWidth(length / getContainer().getMapper().getTargetDpiX() / unitScale);
			res.setHeight(length / getContainer().getMapper().getTargetDpiY() / unitScale);
		}
		return res;
	}	

	/**
	 * Automation control this designer works with
	 * 
	 * @return automation control
	 */
	public IAnnAutomationControl getAutomationControl() {
		return automationControl;
	}

	/**
	 * Bounds used to clip the geometry that is modified. By default, this
	 * returns container#getBounds. Overide to use sub areas of the container
	 * 
	 * @return Bounds used to clip the geometry that is modified.
	 */
	public LeadRectD getClipRectangle() {
		// With no container the clip is empty, and clipPoint then skips clamping.
		LeadRectD res = LeadRectD.getEmpty();
		if (container != null)
			res = container.getBounds();
		return res;
	}

	/**
	 * Get container where changes are made.
	 * 
	 * @return container
	 */
	public AnnContainer getContainer() {
		return container;
	}

	/**
	 * Is snapping to the grid enabled?
	 * 
	 * @return true if snap to grid options exist and snapping is enabled
	 */
	public boolean getEnableSnapToGrid() {
		return getSnapToGridOptions() != null && getSnapToGridOptions().getEnableSnap();
	}

	/**
	 * Get the final object that will become part of the hierarchy
	 * 
	 * @return final object
	 */
	public AnnObject getFinalTargetObject() {
		return targetObject;
	}

	/**
	 * Gets the renderer of the target object
	 * 
	 * @return IAnnObjectRenderer instance, or null if none is registered
	 */
	public IAnnObjectRenderer getRenderer() {
		IAnnObjectRenderer renderer;
		// Requires a non-null automation control.
		AnnRenderingEngine re = automationControl.getRenderingEngine();
		// Renderers are looked up by the target object's id and are initialized with the engine on
		// every call before being returned.
		if (re != null && re.getRenderers() != null && re.getRenderers().containsKey(getTargetObject().getId())) {
			renderer = re.getRenderers().get(getTargetObject().getId());
			renderer.initialize(re);
		} else
			renderer = null;
		return renderer;
	}

	/**
	 * Restrict designers to the current container bounds ?
	 * 
	 * @return true if designers should be restricted to container bounds
	 */
	public boolean getRestrictDesigners() {
		return restrictDesigners;
	}

	/**
	 * Gets the rotation angle in degrees of the given transform
	 * 
	 * @return rotation angle of the transform
	 */
	public double getRotationAngle(LeadMatrix transform) {
		double radToDeg = 180.0 / Math.PI;
		// Result is in degrees, from -180 to 180. M11 = 0 and M21 = 1 give 90.
		return Math.atan2(transform.getM21(), transform.getM11()) * radToDeg;
	}

	/**
	 * Snap to grid settings
	 * 
	 * @return SnapToGrid options
	 */
	public AnnSnapToGridOptions getSnapToGridOptions() {
		return snapToGridOptions;
	}

	/**
	 * Object target by the designer. For edit designers, this is the original
	 * target. For draw designers, this is the temp object used to create the
	 * target
	 * 
	 * @return current designer target
	 */
	public AnnObject getTargetObject() {
		return targetObject;
	}

	/**
	 * Has the designer been started with start method?
	 * 
	 * @return true if started the designer
	 */
	public boolean hasStarted() {
		return started;
	}

	/**
	 * Instructs the associated automationcontrol to invalidate a visual area
	 * 
	 * @param rct rectangle to invalidate
	 */
	public void invalidate(LeadRectD rct) {
		if (automationControl != null) {
			AnnRenderingEngine re = automationControl.getRenderingEngine();
			if (re != null) {
				// A stateless engine repaints the area through the control. Otherwise the target
				// is rendered straight into every container that holds it, and rct is not used.
				if (re.getStateless())
					automationControl.automationInvalidate(rct);
				else {
					IAnnObjectRenderer renderer = getRenderer();
					for (AnnContainer c : automationControl.getAutomationGetContainersCallback().getContainers()) {
						if (renderer != null && c.getChildren().contains(getTargetObject())) {
							// The engine is attached to each container before rendering so drawing
							// goes to that container.
							re.attachContainer(c);
							renderer.render(c.getMapper(), getTargetObject());
						}
					}
				}
			}
		}
	}

	/**
	 * Handle double tap
	 * 
	 * @param container container being acted upon
	 * @param ev mouse event
	 * @return true if the designer was affected
	 */
	public boolean onPointerDoubleTap(AnnContainer container, AnnPointerEvent ev) {
		return false;
	}

	/**
	 * Handle mouse down
	 * 
	 * @param container container being acted upon
	 * @param ev mouse event
	 * @return true if the designer was affected
	 */
	public boolean onPointerDown(AnnContainer container, AnnPointerEvent ev) {
		return false;
	}

	/**
	 * Handle mouse move
	 * 
	 * @param container container being acted upon
	 * @param ev mouse event
	 * @return true if the designer was affected
	 */
	public boolean onPointerMove(AnnContainer container, AnnPointerEvent ev) {
		return false;
	}

	/**
	 * Handle mouse up
	 * 
	 * @param container container being acted upon
	 * @param ev mouse event
	 * @return true if the designer was affected
	 */
	public boolean onPointerUp(AnnContainer container, AnnPointerEvent ev) {
		return false;
	}

	/**
	 * Restrict designers to the current container bounds ?
	 * 
	 * @param restrict restrict designers
	 */
	public void setRestrictDesigners(boolean restrict) {
		restrictDesigners = restrict;
	}

	/**
	 * Snap to grid settings
	 * 
	 * @param options SnapToGrid options
	 */
	public void setSnapToGridOptions(AnnSnapToGridOptions options) {
		snapToGridOptions = options;
	}

	/**
	 * Object target by the designer. For edit designers, this is the original
	 * target. For draw designers, this is the temp object used to create the
	 * target
	 * 
	 * @param value current designer target
	 */
	public void setTargetObject(AnnObject value) {
		targetObject = value;
	}

	/**
	 * Snap the point to a grid for the container mapper, taking the mapper
	 * rotation into account
	 * 
	 * @param point point to be snapped to a grid
	 * @param allowClip keep the snapped point inside the clip rectangle
	 * @return Snapped point
	 */
	public LeadPointD snapPointToGrid(LeadPointD point, boolean allowClip) {
		if (point.isEmpty())
			return point;
		// Requires a final target object, because its id decides whether snapping applies.
		int id = getFinalTargetObject().getId();
		// these object ids are never snapped to the grid
		if (id == -10 || id == -19 || id == -1 || id == -33
				|| id == -36 || id == -34 || id == -35)
			return point;
		else if (id == -3) {
			// Objects with id -3 snap only while their first two points share the same Y.
			if (targetObject.getPoints().size() > 1 && targetObject.getPoints().get(0).getY() != targetObject.getPoints().get(1).getY())
				return point;
		}
		LeadPointD res = point.clone();
		AnnSnapToGridOptions options = getSnapToGridOptions();
		if (options != null && options.getEnableSnap()) {
			LeadSizeD size = computeGridSize();
			double angle = getRotationAngle(this.container.getMapper().getTransform());
			// Works on a clone, so resetting its transform leaves the container's mapper as it
			// was.
			AnnContainerMapper mp = this.container.getMapper().clone();
			mp.updateTransform(LeadMatrix.getIdentity());
			LeadRectD originalBounds = mp.rectFromContainerCoordinates(
					new LeadRectD(0, 0, this.container.getSize().getWidth(), this.container.getSize().getHeight()), AnnFixedStateOperations.NONE.getValue());
			LeadMatrix rotationMatrix = new LeadMatrix();
			double dpiX = this.container.getMapper().getTargetDpiX();
			double dpiY = this.container.getMapper().getTargetDpiY();
			// The point is rotated back by the view angle around the centre of the unrotated
			// bounds. It is then shifted by half of the rotated box's growth, so the grid lines up
			// with the rotated view.
			rotationMatrix.rotateAt(-angle, originalBounds.getWidth() / 2, originalBounds.getHeight() / 2);
			LeadRectD rotatedBounds = rotationMatrix.transformRect(originalBounds);
			rotationMatrix.translate((rotatedBounds.getWidth() - originalBounds.getWidth()) / 2, (rotatedBounds.getHeight() - originalBounds.getHeight()) / 2);
			res.setX(res.getX() * dpiX * unitScale);
			res.setY(res.getY() * dpiY * unitScale);
			res = rotationMatrix.transformPoint(res);
			res.setX(res.getX() / dpiX / unitScale);
			res.setY(res.getY() / dpiY / unitScale);
			res.setX(roundToStep(res.getX(), size.getWidth()));
			res.setY(roundToStep(res.getY(), size.getHeight()));
			LeadRectD clipRect = getClipRectangle(); // the clip rectangle
														// should not be
														// transformed
			if (Math.abs(angle) == 90) {
				double clipWidth = clipRect.getWidth();
				clipRect.setWidth(getClipRectangle().getHeight());
				clipRect.setHeight(clipWidth);
			}
			// Draw designers always take this correction, whatever allowClip is. Only an overflow
			// past the right or bottom is pulled back one grid step. Points past the left or top
			// are left as they are.
			if ((allowClip || this instanceof AnnDrawDesigner) && restrictDesigners && !clipRect.containsPoint(res)) {
				if (res.getX() > clipRect.getRight())
					res.setX(res.getX() - size.getWidth());
				if (res.getY() > clipRect.getBottom())
					res.setY(res.getY() - size.getHeight());
			}
			res.setX(res.getX() * dpiX * unitScale);
			res.setY(res.getY() * dpiY * unitScale);
			// The same rotation is undone, with the same unit conversions on each side.
			rotationMatrix.invert();
			res = rotationMatrix.transformPoint(res);
			res.setX(res.getX() / dpiX / unitScale);
			res.setY(res.getY() / dpiY / unitScale);
		}
		return res;
	}
	
	/**
	 * Start the designer
	 */
	public void start() {
		// Calling start again has no further effect.
		if (!hasStarted())
			started = true;
	}
	
	/*
	 * Clip point around the boudaries
	 */
	public LeadPointD clipPoint(LeadPointD point, LeadRectD dcr) {
		// Clamping happens only when restrictions are on and both the point and the rectangle are
		// non-empty. Snapping comes after clamping, and objects with id -26 are never snapped.
		if (!point.isEmpty() && !dcr.isEmpty() && this.getRestrictDesigners()) {
			LeadPointD resPoint = point.clone();
			if (!dcr.containsPoint(resPoint)) {
				// With dcr from 0 to 100 on both axes, (150, -20) becomes (100, 0).
				resPoint.setX(Math.min(dcr.getRight(), Math.max(dcr.getX(), resPoint.getX())));
				resPoint.setY(Math.min(dcr.getBottom(), Math.max(dcr.getY(), resPoint.getY())));
			}
			return (this.getFinalTargetObject().getId() != -26 ) ? this.snapPointToGrid(resPoint, false) : resPoint;
		}
		return (this.getFinalTargetObject().getId() != -26 ) ? this.snapPointToGrid(point, false) : point;
	}
	
	/**
	 * Stop the designer operation
	 */
	public void end() {
		if (hasStarted())
			started = false;
	}
	
	/**
	 * Interrupt drawing short of target
	 */
	public abstract void cancel();
	
}
