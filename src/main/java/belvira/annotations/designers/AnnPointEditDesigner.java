package belvira.annotations.designers;

import belvira.LeadPointD;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnPointObject;
import belvira.annotations.engine.IAnnAutomationControl;

/**
 * Edits a point object through a single thumb.
 */
public class AnnPointEditDesigner extends AnnEditDesigner {
	public AnnPointEditDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnPointObject targetObject) {
		super(automationControl, container, targetObject);
	}

	/**
	 * Get Geometry points that currently used to refer to the design can be rotated. Usually the rotation is determined relative to the center
	 * of the bounding rectangle. In some shapes, it might be better to anchor the rotation on the position of specific control points. This
	 * allows the designer to return 2 points, base and target, that will be used in computing rotation direction and size
	 * 
	 * @return base and target points, both the first point of the target object
	 */
	@Override
	public LeadPointD[] getRotationReferencePoints() {
		LeadPointD location = getTargetObject().getPoints().get(0);
		// Base and target are the same point, so the rotation reference spans no distance.
		LeadPointD[] result = { location, location };
		return result;
	}

	/**
	 * Gets locations to draw thumbs
	 * 
	 * @return locations
	 */
	@Override
	public LeadPointD[] getThumbLocations() {
		// The only thumb sits at the centre point, so thumbIndex can only be 0.
		LeadPointD[] result = { ((AnnPointObject) (getTargetObject() instanceof AnnPointObject ? getTargetObject() : null)).getCenterPoint() };
		return result;
	}

	/**
	 * Moves the specified thumb
	 * 
	 * @param	thumbIndex		thumb index
	 * @param	newLocation		thumb new location
	 */
	@Override
	public void moveThumb(int thumbIndex, LeadPointD newLocation) {
		((AnnPointObject) (getTargetObject() instanceof AnnPointObject ? getTargetObject() : null)).translate(newLocation.getX(), newLocation.getY());
	}
}
