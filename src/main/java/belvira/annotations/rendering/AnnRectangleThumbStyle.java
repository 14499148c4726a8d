package belvira.annotations.rendering;

import android.graphics.Path;

import belvira.LeadRectD;

/**
 * The AnnRectangle thumb style class will be used to draw the thumb as a rectangle on top of an object
 */
public class AnnRectangleThumbStyle extends AnnThumbStyle {
	/**
	 * Adds the regular thumb shape to an existing graphics path
	 * 
	 * @param path
	 * 			 The path to hold the drawn shape
	 * @param r
	 * 			 The rectangle where the shape should be drawn on
	 */
	@Override
	public void addPath(Path path, LeadRectD r) {
		// A null path is ignored. Coordinates are truncated to int, so 3.7 becomes 3, and right
		// and bottom are used as the far edges.
		if (path != null)
			path.addRect((int)r.getX(),(int)r.getY(),(int)r.getRight(),(int)r.getBottom(), Path.Direction.CW);
	}

	/**
	 * Creates a new instance of this thumb style
	 */
	@Override
	public AnnThumbStyle create() {
		// Each call returns a new, independent instance.
		return new AnnRectangleThumbStyle();
	}

}
