package belvira.annotations.engine;

import belvira.LeadPointD;
import belvira.LeadRectD;

public class AnnRoundLineEnding extends AnnSquareLineEnding {

	/**
	 * Returns this subclass so that copies keep the round shape.
	 */
	public AnnLineEnding create() {
		return new AnnRoundLineEnding();
	}

	/**
	 * Checks if the specified point is contained inside the line ending.
	 * 
	 * @param point
	 *            A {@link LeadPointD} to be checked.
	 * @param size
	 *            the LineEnding size
	 * @param first
	 *            First point of the line used to calculate angle of rotation
	 * @param last
	 *            Last point of the line used to calculate angle of rotation
	 * @return True if such point(s) exists; False otherwise.
	 */
	@Override
	public boolean hitTest(LeadPointD point, double size, LeadPointD first,
			LeadPointD last) {
		// Points 0 and 2 of the inherited square shape are used as opposite corners. The round
		// ending is the ellipse inscribed in that rectangle, so hit testing reuses the ellipse's
		// test with the same fill.
		LeadPointD[] points = getStylePoints(first, last);
		LeadPointD lb = points[0];
		LeadPointD rb = points[2];
		AnnEllipseObject ellipse = new AnnEllipseObject();
		ellipse.setFill(getFill());
		ellipse.setRect(LeadRectD.fromLTRB(lb.getX(), lb.getY(), rb.getX(),
				rb.getY()));
		return ellipse.hitTest(point, size);
	}

	/**
	 * Gets the unlocalized name describing the line ending (for UI purposes).
	 * 
	 * @return The name of the line ending.
	 */
	@Override
	public String getFriendlyName() {
		return "Round";
	}

	/**
	 * Gets the id for this line ending.
	 * 
	 * @return The id.
	 */
	@Override
	public int getId() {
		return -6;
	}
}
