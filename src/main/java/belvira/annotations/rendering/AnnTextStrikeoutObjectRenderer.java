/*
 * Draws a strikeout bar through each text-review rectangle as a filled band. Its offset and
 * thickness are fractions of the rectangle's height, or of its width when the mapper's transform
 * is rotated by exactly 90 or -90 degrees. Position and thickness are settings on this renderer,
 * and their setters limit them to the range 0 to 1.
 */
package belvira.annotations.rendering;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import belvira.LeadRectD;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnFixedStateOperations;
import belvira.annotations.engine.AnnTextReviewObject;
import belvira.annotations.engine.AnnTextStrikeoutObject;
import belvira.annotations.engine.ExceptionHelper;

public class AnnTextStrikeoutObjectRenderer extends AnnTextReviewObjectRenderer {

	/**
	 * 0.5 puts the centre of the band halfway across the rectangle.
	 */
	private double _position = 0.5;
	/**
	 * The band is 15 percent as thick as the rectangle.
	 */
	private double _thickness = 0.15;

	public double getPosition() {
		return _position;
	}

	public double getThickness() {
		return _thickness;
	}

	@Override
	public void renderShape(AnnContainerMapper mapper, AnnTextReviewObject annTextReviewObject, Canvas canvas, LeadRectD rect) {
		AnnAndroidRenderingEngine androidEngine = (getRenderingEngine() instanceof AnnAndroidRenderingEngine) ? (AnnAndroidRenderingEngine)getRenderingEngine() : null;
		if (rect.isEmpty() || annTextReviewObject == null || mapper == null || canvas == null || androidEngine == null)
			return;

		AnnTextStrikeoutObject annTextStrikeoutObject = (AnnTextStrikeoutObject)((annTextReviewObject instanceof AnnTextStrikeoutObject) ? annTextReviewObject : null);
		if (annTextStrikeoutObject == null) {
			return;
		}

		LeadRectD r = LeadRectD.getEmpty();

		double value, angle;

		angle = getRotationAngle(mapper.getTransform());
		// At a quarter turn the text runs vertically, so the band spans the full height and its
		// thickness comes from the width.
		if (Math.abs(angle) == 90) {
			// The band is never thinner than 1, and a thickness setting of 0 gives exactly 1. A
			// width of 20 with 0.15 gives 3.
			value = (getThickness() != 0) ? Math.max(rect.getWidth() * getThickness(), 1) : 1;
			double left = rect.getWidth() * getPosition() - (value / 2) + rect.getX();

			r = new LeadRectD(left, rect.getY(), value, rect.getHeight());
		}
		else {
			value = (getThickness() != 0) ? Math.max(rect.getHeight() * getThickness(), 1) : 1;
			// With height 20, position 0.5 and thickness 0.15, the band is 3 thick and starts 10 -
			// 1.5 = 8.5 below the top, covering 8.5 to 11.5.
			double top = rect.getHeight() * getPosition() - (value / 2) + rect.getTop();
			r = new LeadRectD(rect.getX(), top, rect.getWidth(), value);
		}

		// Render the strikeout
		Paint p = AnnAndroidRenderingEngine.toPaint(annTextStrikeoutObject.getFill(), annTextStrikeoutObject.getOpacity(), mapper.rectFromContainerCoordinates(annTextStrikeoutObject.getBounds(), AnnFixedStateOperations.NONE.getValue()));
		
		// The band is filled with the object's fill and opacity, with the paint built from its
		// whole mapped bounds.
		RectF rf = new RectF((float)r.getX(), (float)r.getY(), (float)r.getRight(), (float)r.getBottom());
		canvas.drawRect(rf, p);
	}

	public void setPosition(double newVal) {
		// The bounds are inclusive, so 0 and 1 are allowed. Any other value goes to
		// argumentOutOfRangeException.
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
