package belvira.forms.processing.omr;

import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.forms.common.OmrGrid;

// pairs a filled rectangle with its master rectangle
public class RectPair {

	public LeadRect _filledRect;
	public LeadRect _masterRect;

	public RectPair(LeadRect filledRect, LeadRect masterRect) {
		_filledRect = filledRect;
		_masterRect = masterRect;
	}

	// used to align rectangle from master rectangle into new rectangle using
	// alignment and the grid dimensions
	public static LeadRect alignRectangle(LeadRect rect,
			OmrPageAlignment alignment, OmrGrid grid) {
		double xAlignmentIndex = (rect.getX() * alignment.getShiftXs().length)
				/ grid.getWidth();
		double yAlignmentIndex = (rect.getY() * alignment.getShiftYs().length)
				/ grid.getHeight();
		int newX = (int) ((rect.getLeft() * alignment.getScaleX()) + alignment
				.getShiftXs()[(int) xAlignmentIndex]);

		int newY = (int) ((rect.getTop() * alignment.getScaleY()) + alignment
				.getShiftYs()[(int) yAlignmentIndex]);
		return new LeadRect(newX, newY, (int) (rect.getWidth() *
				(alignment.getScaleX()) ),(int) ( (rect.getHeight() * (alignment.getScaleY())) ));
	}

	// get distance between two points P1 and P2
	private static double pointsDistance(LeadPoint p1, LeadPoint p2) {

		return Math.sqrt((p1.getX() - p2.getX()) * (p1.getX() - p2.getX())
				+ (p1.getY() - p2.getY()) * (p1.getY() - p2.getY()));
	}

	public static LeadPoint rectCenter(LeadRect rect) {
		return new LeadPoint((rect.getX() + rect.getWidth() / 2),
				rect.getY() + rect.getHeight() / 2);
	}

	// distance between the filled rectangle center and the aligned master
	// rectangle center
	public double getDistance(OmrPageAlignment alignment, OmrGrid grid) {

		return pointsDistance(rectCenter(_filledRect),
				rectCenter(alignRectangle(_masterRect, alignment, grid)));
	}

	public LeadRect getFilledRect() {
		return _filledRect;
	}

	public LeadRect getMasterRect() {
		return _masterRect;
	}

	public void setFilledRect(LeadRect value) {
		_filledRect = value;
	}

	public void setMasterRect(LeadRect value) {
		_masterRect = value;
	}
}
