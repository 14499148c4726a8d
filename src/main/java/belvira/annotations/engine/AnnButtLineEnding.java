/*
 * Butt line ending that draws a flat cap: a segment through the first endpoint, perpendicular to
 * the line, with a default length of 50, used both for drawing points and for hit testing.
 */
package belvira.annotations.engine;

import belvira.LeadLengthD;
import belvira.LeadPointD;

public class AnnButtLineEnding extends AnnLineEnding {

	public AnnButtLineEnding() {
		setLength(LeadLengthD.create(50d));
	}

	@Override
	public int getId() {
		return -2;
	}

	@Override
	public AnnLineEnding create() {
		return new AnnButtLineEnding();
	}

	@Override
	public LeadPointD[] getStylePoints(LeadPointD p1, LeadPointD p2) {
		LeadLengthD lineSize = getLength();
		LeadPointD unitPerpP1toP2 = Utils.getUnitVectorPerpendicular(p1, p2);
		LeadPointD inverseUnitPerpP1toP2 = Utils.invertVector(unitPerpP1toP2);

		// Both ends are offset from p1 by half the length in opposite perpendicular directions, so
		// with length 50 the cap runs 25 units either side of p1; p2 only sets the direction.
		LeadPointD p1Extension = Utils.transformPoint(unitPerpP1toP2, LeadLengthD.create(lineSize.getValue()/2), p1);
		LeadPointD p2Extension = Utils.transformPoint(inverseUnitPerpP1toP2, LeadLengthD.create(lineSize.getValue()/2), p1);

		return new LeadPointD[]{ p1Extension, p2Extension };
	}

	@Override
	public boolean hitTest(LeadPointD point, double farTolerance, LeadPointD p1, LeadPointD p2) {
		LeadPointD[] points = getStylePoints(p1, p2);
		LeadPointD p1Extension = points[0];
		LeadPointD p2Extension = points[1];
		return Utils.hitTestLine(p1Extension, p2Extension, point, farTolerance, true);
	}

	@Override public String getFriendlyName() { return "Butt"; }
}
