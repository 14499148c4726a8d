/*
 * Draws an underline band in each text-review rectangle. Its offset and thickness are fractions of
 * the rectangle's height, or of its width at a 90 or -90 degree view rotation. For -90 and 180
 * degrees the offset is measured from the right or bottom edge instead of the left or top. That
 * mirrors the band so it keeps the same side of the text when the view is turned. Both settings
 * are limited to 0 to 1 by their setters.
 */
package belvira.annotations.rendering;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import belvira.LeadRectD;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnFixedStateOperations;
import belvira.annotations.engine.AnnTextReviewObject;
import belvira.annotations.engine.AnnTextUnderlineObject;
import belvira.annotations.engine.ExceptionHelper;

public class AnnTextUnderlineObjectRenderer extends AnnTextReviewObjectRenderer {

	/**
	 * 0.85 places the centre of the band 85 percent of the way from the starting edge.
	 */
	private double _position = 0.85;
	private double _thickness = 0.15;

	public double getPosition() {
		return _position;
	}

	public double getThickness() {
		return _thickness;
	}

	@Override
	public void renderShape(AnnContainerMapper mapper, AnnTextReviewObject annTextReviewObject, Canvas canvas, LeadRectD rect){
		AnnAndroidRenderingEngine androidEngine = (getRenderingEngine() instanceof AnnAndroidRenderingEngine) ? (AnnAndroidRenderingEngine)getRenderingEngine() : null;
		if (rect.isEmpty() || annTextReviewObject == null || mapper == null || canvas == null || androidEngine == null)
			return;

		AnnTextUnderlineObject annTextUnderlineObject = (AnnTextUnderlineObject)((annTextReviewObject instanceof AnnTextUnderlineObject) ? annTextReviewObject : null);
		if (annTextUnderlineObject == null) {
			return;
		}

		LeadRectD r = LeadRectD.getEmpty();

		double value, angle;

		angle = getRotationAngle(mapper.getTransform());
		// The angle must equal exactly 90 or -90 to be treated as a quarter turn. Every other
		// angle uses the horizontal branch.
		if (Math.abs(angle) == 90) {
			value = (getThickness() != 0) ? Math.max(rect.getWidth() * getThickness(), 1) : 1;

			double left;
			// With x 0, width 20, position 0.85 and a band of 3, the -90 case gives left = 20 -
			// (17 + 1.5) = 1.5. The +90 case gives 17 - 1.5 = 15.5, the mirror image.
			if (angle == -90)
				left = rect.getRight() - (rect.getWidth() * getPosition() + value / 2);
			else
				left = rect.getWidth() * getPosition() - (value / 2) + rect.getX();

			r = new LeadRectD(left, rect.getY(), value, rect.getHeight());
		} else {
			value = (getThickness() != 0) ? Math.max(rect.getHeight() * getThickness(), 1) : 1;

			double top;
			// A half turn mirrors the band vertically. With height 20 and top 0, the band starts
			// at 20 - 18.5 = 1.5 instead of 15.5.
			if (angle == 180) {
				top = rect.getBottom() - (rect.getHeight() * getPosition() + value / 2);
			}
			else
				top = rect.getHeight() * getPosition() - (value / 2) + rect.getTop();

			r = new LeadRectD(rect.getX(), top, rect.getWidth(), value);
		}

		// Render the underline
		Paint p = AnnAndroidRenderingEngine.toPaint(annTextUnderlineObject.getFill(), annTextUnderlineObject.getOpacity(), mapper.rectFromContainerCoordinates(annTextUnderlineObject.getBounds(), AnnFixedStateOperations.NONE.getValue()));

		// The band is filled with the object's fill and opacity, with the paint built from its
		// whole mapped bounds, as in the strikeout renderer.
		RectF rf = new RectF((float)r.getX(), (float)r.getY(), (float)r.getRight(), (float)r.getBottom());
		canvas.drawRect(rf, p);
	}

	/**
	 * The bounds are inclusive. Values outside 0 to 1 go to argumentOutOfRangeException.
	 */
	public void setPosition(double newVal) {
		if (newVal < 0 || newVal > 1)
			ExceptionHelper.argumentOutOfRangeException("Position", newVal, "Must be a value between 0 and 1");

		_position = newVal;
	}

	/**
	 * The same inclusive 0 to 1 check applies to thickness.
	 */
	public void setThickness(double newVal) {
		if (newVal < 0 || newVal > 1)
			ExceptionHelper.argumentOutOfRangeException("Thickness", newVal, "Must be a value between 0 and 1");

		_thickness = newVal;
	}

}
