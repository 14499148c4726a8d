package belvira.annotations.rendering;

import android.graphics.Path;
import android.graphics.RectF;

import belvira.LeadRectD;

/**
 * The AnnEllipse thumb style class will be used to draw the thumb as an ellipse on top of an object
 */
public class AnnEllipseThumbStyle extends AnnThumbStyle {
	/**
	 * Adds the ellipse inscribed in the rectangle to an existing graphics path
	 * 
	 * @param path
	 * 			 The path to hold the drawn shape
	 * @param r
	 * 			 The rectangle where the shape should be drawn on
	 */
	@Override
	public void addPath(Path path, LeadRectD r) {
		if (path != null)
			path.addOval(new RectF((float)r.getX(), (float)r.getY(), (float)r.getRight(), (float)r.getBottom()), Path.Direction.CW);
	}

	/**
	 * Creates a new instance of this thumb style
	 */
	@Override
	public AnnThumbStyle create() {
		return new AnnEllipseThumbStyle();
	}
}
