/*
 * Edit designer for text review annotations: it reports no thumb handles, and it lets a move reach
 * the base designer only when the target object permits translation.
 */
package belvira.annotations.designers;

import belvira.LeadPointD;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnTextReviewObject;
import belvira.annotations.engine.IAnnAutomationControl;

public class AnnTextReviewEditDesigner extends AnnEditDesigner {

	public AnnTextReviewEditDesigner(IAnnAutomationControl container, AnnContainer implementation, AnnObject obj) {
		super(container, implementation, obj);
	}

	@Override
	public LeadPointD[] getThumbLocations() {
		return null; // No thumbs in text review edit designer
	}
	@Override
	public void move(double delta_x, double delta_y) {
		// A target of any other type yields null here and skips the permission check, so its move
		// always reaches the base class.
		AnnTextReviewObject obj = getTargetObject() instanceof AnnTextReviewObject ? (AnnTextReviewObject) getTargetObject() : null;
		if (obj != null) {
			if (!obj.canTranslate()) {
				return;
			}
		}
		super.move(delta_x, delta_y);
	}
}
