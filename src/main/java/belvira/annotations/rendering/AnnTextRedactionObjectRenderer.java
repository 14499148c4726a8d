/*
 * Covers each text-review rectangle that the base renderer passes in with a filled rectangle,
 * using the redaction object's fill brush and opacity.
 */
package belvira.annotations.rendering;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import belvira.LeadRectD;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnFixedStateOperations;
import belvira.annotations.engine.AnnTextRedactionObject;
import belvira.annotations.engine.AnnTextReviewObject;

public class AnnTextRedactionObjectRenderer extends AnnTextReviewObjectRenderer {

	@Override
	public void renderShape(AnnContainerMapper mapper, AnnTextReviewObject annTextReviewObject, Canvas canvas, LeadRectD rect) {
		AnnAndroidRenderingEngine androidEngine = (getRenderingEngine() instanceof AnnAndroidRenderingEngine) ? (AnnAndroidRenderingEngine)getRenderingEngine() : null;
		if (rect.isEmpty() || annTextReviewObject == null || mapper == null || canvas == null || androidEngine == null)
			return;

		// Any other review type passed here draws nothing.
		AnnTextRedactionObject annTextRedactionObject = (AnnTextRedactionObject)((annTextReviewObject instanceof AnnTextRedactionObject) ? annTextReviewObject : null);
		if (annTextRedactionObject == null) {
			return;
		}

		// The object's whole bounds are mapped with no fixed-state operations and given to
		// toPaint, not the single rectangle. So every rectangle of one object gets its paint from
		// the same area.
		Paint fill = AnnAndroidRenderingEngine.toPaint(annTextRedactionObject.getFill(), annTextRedactionObject.getOpacity(), mapper.rectFromContainerCoordinates(annTextRedactionObject.getBounds(), AnnFixedStateOperations.NONE.getValue()));
		
		RectF rf = new RectF((float)rect.getX(), (float)rect.getY(), (float)rect.getRight(), (float)rect.getBottom());
		canvas.drawRect(rf, fill);
	}
}
