package belvira.annotations.designers;

import belvira.LeadPointD;
import belvira.LeadSizeD;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnRectangleObject;
import belvira.annotations.engine.IAnnAutomationControl;
import belvira.annotations.engine.Utils;

/**
 * Edit designer for rectangle objects and the objects built on them (ellipse, highlight, text,
 * note, stamp, redaction, hotspot, selection...). It has eight thumbs: the four corners and the
 * middle of the four sides, resized along the rectangle's own, possibly rotated, axes.
 */
public class AnnRectangleEditDesigner extends AnnEditDesigner {

	/**
	 * Each thumb names the corners it moves along the width axis and along the height axis. The
	 * corners are the object's points: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left.
	 * Even thumbs are corners, odd thumbs the side middles: thumb 1 is the top side, 3 the right,
	 * 5 the bottom and 7 the left.
	 */
	private static final int[][] WIDTH_CORNERS = { {0, 3}, {}, {1, 2}, {1, 2}, {1, 2}, {}, {0, 3}, {0, 3} };
	private static final int[][] HEIGHT_CORNERS = { {0, 1}, {0, 1}, {0, 1}, {}, {2, 3}, {2, 3}, {2, 3}, {} };

	/**
	 * Width and height below which a resize is refused, in container units. Empty (0 by 0) by
	 * default.
	 */
	private LeadSizeD minimumSize = new LeadSizeD(0, 0);

	/**
	 * Initializes a new instance of the AnnRectangleEditDesigner class.
	 * @param automationControl Automation control to host the designer.
	 * @param container Container that is associated with the designer.
	 * @param targetObject The rectangle object to edit.
	 */
	public AnnRectangleEditDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnRectangleObject targetObject) {
		super(automationControl, container, targetObject);
	}

	/**
	 * Gets the size below which the object cannot be resized.
	 * @return A copy of the minimum size in container units.
	 */
	public LeadSizeD getMinimumSize() {
		return minimumSize.clone();
	}

	/**
	 * Sets the size below which the object cannot be resized.
	 * @param value The minimum size in container units; null means none.
	 */
	public void setMinimumSize(LeadSizeD value) {
		minimumSize = (value == null) ? new LeadSizeD(0, 0) : value.clone();
	}

	/**
	 * Gets the eight thumb locations: each corner followed by the middle of the side after it.
	 * @return The thumb locations in container coordinates, or null when the object is not a
	 *         four-point rectangle.
	 */
	@Override
	public LeadPointD[] getThumbLocations() {
		AnnObject target = getTargetObject();
		if (target == null || target.getPoints().size() != 4) {
			return null;
		}

		LeadPointD[] thumbs = new LeadPointD[8];
		for (int i = 0; i < 4; i++) {
			LeadPointD corner = target.getPoints().get(i);
			LeadPointD next = target.getPoints().get((i + 1) % 4);
			thumbs[i * 2] = corner.clone();
			thumbs[i * 2 + 1] = new LeadPointD((corner.getX() + next.getX()) / 2, (corner.getY() + next.getY()) / 2);
		}
		return thumbs;
	}

	/**
	 * Moves a thumb. The offset is split along the rectangle's width and height axes, so a rotated
	 * rectangle stays a rectangle; a side thumb moves along one axis only. With the aspect ratio
	 * maintained, a corner scales both sides by the larger of the two ratios. A resize that would
	 * make a side smaller than the minimum size, or, under restricted designers, leave the clip
	 * rectangle, is refused.
	 * @param index Index of the thumb, 0 to 7.
	 * @param point Offset to move the thumb by, in container units.
	 */
	@Override
	public void moveThumb(int index, LeadPointD point) {
		AnnObject target = getTargetObject();
		if (target == null || target.getPoints().size() != 4 || index < 0 || index > 7) {
			return;
		}

		LeadPointD[] corners = target.getPoints().toArray(new LeadPointD[0]);
		double width = Utils.distance(corners[0], corners[1]);
		double height = Utils.distance(corners[0], corners[3]);
		// Unit vectors of the width axis (0 to 1) and the height axis (0 to 3). A degenerate side
		// falls back to the unrotated axis.
		LeadPointD widthAxis = (width > 0) ? new LeadPointD((corners[1].getX() - corners[0].getX()) / width, (corners[1].getY() - corners[0].getY()) / width) : new LeadPointD(1, 0);
		LeadPointD heightAxis = (height > 0) ? new LeadPointD((corners[3].getX() - corners[0].getX()) / height, (corners[3].getY() - corners[0].getY()) / height) : new LeadPointD(0, 1);

		double alongWidth = (WIDTH_CORNERS[index].length > 0) ? point.getX() * widthAxis.getX() + point.getY() * widthAxis.getY() : 0;
		double alongHeight = (HEIGHT_CORNERS[index].length > 0) ? point.getX() * heightAxis.getX() + point.getY() * heightAxis.getY() : 0;

		// Moving the far side (1-2 or 2-3) grows the rectangle; moving the near side (0-3 or 0-1)
		// shrinks it.
		double widthSign = (WIDTH_CORNERS[index].length > 0 && WIDTH_CORNERS[index][0] == 1) ? 1 : -1;
		double heightSign = (HEIGHT_CORNERS[index].length > 0 && HEIGHT_CORNERS[index][0] == 2) ? 1 : -1;
		double newWidth = width + widthSign * alongWidth;
		double newHeight = height + heightSign * alongHeight;

		if (getMaintainAspectRatio() && index % 2 == 0 && width > 0 && height > 0) {
			double scale = Math.max(newWidth / width, newHeight / height);
			newWidth = width * scale;
			newHeight = height * scale;
			alongWidth = widthSign * (newWidth - width);
			alongHeight = heightSign * (newHeight - height);
		}

		if (newWidth < minimumSize.getWidth() || newHeight < minimumSize.getHeight()) {
			return;
		}

		LeadPointD[] moved = new LeadPointD[4];
		for (int i = 0; i < 4; i++) {
			moved[i] = corners[i].clone();
		}
		for (int i : WIDTH_CORNERS[index]) {
			moved[i] = new LeadPointD(moved[i].getX() + alongWidth * widthAxis.getX(), moved[i].getY() + alongWidth * widthAxis.getY());
		}
		for (int i : HEIGHT_CORNERS[index]) {
			moved[i] = new LeadPointD(moved[i].getX() + alongHeight * heightAxis.getX(), moved[i].getY() + alongHeight * heightAxis.getY());
		}

		if (getRestrictDesigners()) {
			for (LeadPointD corner : moved) {
				if (!getClipRectangle().containsPoint(corner)) {
					return;
				}
			}
		}

		for (int i = 0; i < 4; i++) {
			target.getPoints().set(i, moved[i]);
		}
		// The rotate center follows the new middle of the rectangle.
		target.setRotateCenter(LeadPointD.getEmpty());
		super.moveThumb(index, point);
	}
}
