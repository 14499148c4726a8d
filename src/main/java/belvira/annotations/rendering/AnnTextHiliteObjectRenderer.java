/*
 * Draws one text rectangle of a text review object per call. It fills the rectangle with the
 * object's fill at its opacity, combined by multiply so that what already lies under it darkens
 * instead of being covered.
 */
package belvira.annotations.rendering;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import belvira.LeadRectD;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnFixedStateOperations;
import belvira.annotations.engine.AnnTextReviewObject;

/**
 * Fills each text rectangle of a text highlight object with its fill, multiplied with the text under
 * it.
 */
public class AnnTextHiliteObjectRenderer extends AnnTextReviewObjectRenderer {

	@Override
	public void renderShape(AnnContainerMapper mapper, AnnTextReviewObject annTextReviewObject, Canvas canvas, LeadRectD rect) {
		if (rect.isEmpty() || annTextReviewObject == null || mapper == null || canvas == null || annTextReviewObject.getFill() == null)
			return;

		// The paint is built from the object's whole display bounds, mapped with no fixed state
		// operations, rather than from the one rectangle being filled.
		Paint p = AnnAndroidRenderingEngine.toPaint(annTextReviewObject.getFill(), annTextReviewObject.getOpacity(), mapper.rectFromContainerCoordinates(annTextReviewObject.getBounds(), AnnFixedStateOperations.NONE.getValue()));
		// Multiply leaves black text black and tints white paper with the fill color.
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		canvas.drawRect(new RectF((float)rect.getX(), (float)rect.getY(), (float)rect.getRight(), (float)rect.getBottom()), p);
	}
}
