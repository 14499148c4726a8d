/*
 * Run designer for text rollup annotations. Each time a run operation reaches END status, it
 * toggles the target's expanded state, repaints the object's area and then passes the event to the
 * base run designer.
 */
package belvira.annotations.designers;

import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnDesignerOperationStatus;
import belvira.annotations.engine.AnnRunDesignerEvent;
import belvira.annotations.engine.AnnTextRollupObject;
import belvira.annotations.engine.IAnnAutomationControl;

public class AnnTextRollupRunDesigner extends AnnRunDesigner {

	public AnnTextRollupRunDesigner(IAnnAutomationControl container, AnnContainer implementation, AnnTextRollupObject obj) {
		super(container, implementation, obj);
	}

	@Override
	public void onRun(AnnRunDesignerEvent e) {
		if (e.getOperationStatus() == AnnDesignerOperationStatus.END) {
			AnnTextRollupObject obj = getTargetObject() instanceof AnnTextRollupObject ? (AnnTextRollupObject) getTargetObject() : null;
			// Each completed run flips the state, so a collapsed rollup expands and the next
			// completed run collapses it again.
			obj.setExpanded(!obj.getExpanded());
			invalidate(getTargetObject().getInvalidateRect(getContainer().getMapper(), getRenderer()));
		}
		
		super.onRun(e);
	}
}
