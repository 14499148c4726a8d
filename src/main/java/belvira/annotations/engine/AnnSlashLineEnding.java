package belvira.annotations.engine;

import belvira.LeadLengthD;
import belvira.LeadPointD;

public class AnnSlashLineEnding extends AnnButtLineEnding {

	public AnnSlashLineEnding() {
		super();
		// The slash uses a length of 150 instead of the inherited length.
		this.setLength(LeadLengthD.create(150));
	}

	public AnnLineEnding create() {
		return new AnnSlashLineEnding();
	}

	/**
	 * Gets the points of the line ending shape. Override this method in a
	 * derived class to get access to the line ending points.
	 * 
	 * @param first
	 *            First point used to calculate angle of rotation.
	 * @param last
	 *            Last point used to calculate angle of rotation.
	 * @return The line end points.
	 */
	@Override
	public LeadPointD[]  getStylePoints(LeadPointD first,
			LeadPointD last) {
		// Only the first two base points are used. Each is rotated 30 degrees about the line's
		// first point, which turns the butt bar into a slanted stroke.
		LeadPointD[] p = super.getStylePoints(first, last);
		LeadPointD pt1 = p[0];
		LeadPointD pt2 = p[1];

		return new LeadPointD[] {
				AnnTransformer.rotatePointAt(pt1, 30, first.getX(), first.getY()),
				AnnTransformer.rotatePointAt(pt2, 30, first.getX(), first.getY())};
	}

	/**
	 * Gets the unlocalized name describing the line ending (for UI purposes).
	 * 
	 * @return The name of the line ending.
	 */
	@Override
	public String getFriendlyName() {
		return "Slash";
	}

	/**
	 * Gets the id for this line ending.
	 * 
	 * @return The id.
	 */
	@Override
	public int getId() {
		return -3;
	}
}
