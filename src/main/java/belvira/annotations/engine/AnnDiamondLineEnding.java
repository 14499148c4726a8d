package belvira.annotations.engine;

import belvira.LeadPointD;

public class AnnDiamondLineEnding extends AnnSquareLineEnding {

	@Override
	public AnnLineEnding create() {
		return new AnnDiamondLineEnding();
	}

	// Returns the four corners of a diamond centered on the first point, with a diagonal equal to the ending length
	@Override
	public LeadPointD[] getStylePoints(LeadPointD prevPoint, LeadPointD currentPoint) {
		// Half the ending length goes on each side of prevPoint, so a length of 10 puts the
		// corners 5 units from it.
		double hSize = getLength().getValue() / 2.0;
		double x = prevPoint.getX();
		double y = prevPoint.getY();

		// Corners run left, top, right, bottom around prevPoint.
		return new LeadPointD[] { LeadPointD.create(x - hSize, y), LeadPointD.create(x, y - hSize),
				LeadPointD.create(x + hSize, y), LeadPointD.create(x, y + hSize) };
	}

	@Override
	public String getFriendlyName() {
		return "Diamond";
	}

	@Override
	public int getId() {
		return -5;
	}

}
