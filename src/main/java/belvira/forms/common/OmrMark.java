/*
 * A detected mark that records, for each of four directions, its linked neighbour and the gap to
 * it, both held in arrays indexed by Direction.getValue(). getNextMark does the linking: it scans
 * a list for the nearest mark of similar size that lines up in the given direction and writes the
 * link into both marks. The getters hand out the live arrays, which getNextMark and callers write
 * into directly.
 */
package belvira.forms.common;

import java.util.List;

import belvira.LeadRect;

public class OmrMark {

	private int label;

	private Object tag;

	private OmrMark[] next;

	/**
	 * Gap to each neighbour; Integer.MAX_VALUE stands for no link.
	 */
	private int[] distances;

	private LeadRect bounds;

	public OmrMark(LeadRect bounds) {
		// Four slots each, one per direction index; all links start null and all gaps at
		// MAX_VALUE.
		next = new OmrMark[4];
		this.distances = new int[4];
		for (int i = 0; i < 4; i++)
			this.distances[i] = Integer.MAX_VALUE;
		this.bounds = bounds;
	}

	/**
	 * Edge-to-edge gap from rect1 to rect2 in the direction, e.g. for RIGHT the second's left
	 * minus the first's right; negative when they overlap. Any other direction yields a gap of
	 * 1000000.
	 */
	private static int distanceBetween(LeadRect rect1, LeadRect rect2, Direction direction) {
		switch (direction) {
		case UP:
			return rect1.getTop() - rect2.getBottom();
		case DOWN:
			return rect2.getTop() - rect1.getBottom();
		case LEFT:
			return rect1.getLeft() - rect2.getRight();
		case RIGHT:
			return rect2.getLeft() - rect1.getRight();
		default:
			return 1000000;
		}
	}

	/**
	 * Finds the nearest mark of similar size in the given direction and links
	 * both marks to each other. If none is found, the link in that direction
	 * is cleared.
	 * 
	 * @param marks
	 *            marks to search in.
	 * @param from
	 *            mark to start the search from.
	 * @param direction
	 *            direction to search in.
	 * @param maxDist
	 *            maximum allowed distance from the mark.
	 */
	public static void getNextMark(List<OmrMark> marks, OmrMark from, Direction direction, int maxDist) {
		// Searches only when no link exists yet in this direction or maxDist exceeds the stored
		// gap; otherwise the existing link stays.
		if (from.getNext()[direction.getValue()] == null || maxDist > from.getDistances()[direction.getValue()]) {
			int centerX = from.getBounds().getX() + from.getBounds().getWidth() / 2;
			int centerY = from.getBounds().getY() + from.getBounds().getHeight() / 2;
			int padX = Math.max(from.getBounds().getWidth() / 5, from.getBounds().getHeight() / 5);
			int keyIndex = -1;
			for (int i = 0; i < marks.size(); i++) {
				LeadRect rect = marks.get(i).getBounds();
				// Skips the starting mark and any other mark with an equal rectangle.
				if (rect.equals(from.getBounds()))
					continue;
				int distance = distanceBetween(from.getBounds(), rect, direction);
				int centerX2 = rect.getX() + rect.getWidth() / 2;
				int centerY2 = rect.getY() + rect.getHeight() / 2;
				// Alignment test: for UP or DOWN, one mark's centre x must lie strictly inside the
				// other's horizontal span; for LEFT or RIGHT, the same with centre y and the
				// vertical span.
				boolean constraints = false;
				switch (direction) {
				case UP:
				case DOWN:
					constraints = (centerX2 > from.getBounds().getLeft() && centerX2 < from.getBounds().getRight())
							|| (centerX > rect.getLeft() && centerX < rect.getRight());
					break;
				case LEFT:
				case RIGHT:
					constraints = (centerY2 > from.getBounds().getTop() && centerY2 < from.getBounds().getBottom())
							|| (centerY > rect.getTop() && centerY < rect.getBottom());
					break;
				default:
					constraints = false;
					break;
				}
				// Accepts a candidate closer than maxDist, overlapping by at most four pixels,
				// aligned, and with width and height strictly within 15% of the starting mark's;
				// width 20 allows whole-pixel widths 18 to 22. maxDist then shrinks to this gap,
				// so only strictly closer marks replace it: the nearest wins, ties go to the
				// earlier one.
				if (distance < maxDist && constraints && distance > -5
						&& rect.getWidth() > from.getBounds().getWidth() * 0.85
						&& rect.getWidth() < from.getBounds().getWidth() * 1.15
						&& rect.getHeight() > from.getBounds().getHeight() * 0.85
						&& rect.getHeight() < from.getBounds().getHeight() * 1.15) {
					keyIndex = i;
					maxDist = distance;
				}
			}
			// No match clears this mark's link in the direction, but not a reverse link its former
			// partner may still hold.
			if (keyIndex == -1) {
				from.getNext()[direction.getValue()] = null;
				from.getDistances()[direction.getValue()] = Integer.MAX_VALUE;
			} else {
				// Both marks get the link and the same gap; a reverse link the target already had
				// is overwritten.
				OmrMark toMark = marks.get(keyIndex);
				if (direction == Direction.DOWN) {
					toMark.setTop(from);
					toMark.setTopDistance(maxDist);
					from.setBottom(toMark);
					from.setBottomDistance(maxDist);
				} else if (direction == Direction.UP) {
					toMark.setBottom(from);
					toMark.setBottomDistance(maxDist);
					from.setTop(toMark);
					from.setTopDistance(maxDist);
				} else if (direction == Direction.RIGHT) {
					toMark.setLeft(from);
					toMark.setLeftDistance(maxDist);
					from.setRight(toMark);
					from.setRightDistance(maxDist);
				} else if (direction == Direction.LEFT) {
					toMark.setRight(from);
					toMark.setRightDistance(maxDist);
					from.setLeft(toMark);
					from.setLeftDistance(maxDist);
				}
			}
		}
	}

	public OmrMark getBottom() {
		return next[Direction.DOWN.getValue()];
	}

	public int getBottomDistance() {
		return distances[Direction.DOWN.getValue()];
	}

	public LeadRect getBounds() {
		return bounds;
	}

	public int[] getDistances() {
		return distances;
	}

	public int getLabel() {
		return label;
	}

	public OmrMark getLeft() {
		return next[Direction.LEFT.getValue()];
	}

	public int getLeftDistance() {
		return distances[Direction.LEFT.getValue()];
	}

	/**
	 * Returns the live array, so writes through it change this mark.
	 */
	public OmrMark[] getNext() {
		return next;
	}

	public OmrMark getRight() {
		return next[Direction.RIGHT.getValue()];
	}

	public int getRightDistance() {
		return distances[Direction.RIGHT.getValue()];
	}

	public Object getTag() {
		return tag;
	}

	public OmrMark getTop() {
		return next[Direction.UP.getValue()];
	}

	public int getTopDistance() {
		return distances[Direction.UP.getValue()];
	}

	public void setBottom(OmrMark bottom) {
		next[Direction.DOWN.getValue()] = bottom;
	}

	public void setBottomDistance(int distToBottom) {
		distances[Direction.DOWN.getValue()] = distToBottom;
	}

	public void setBounds(LeadRect bounds) {
		this.bounds = bounds;
	}

	/**
	 * The replacement must keep four slots, since every distance accessor indexes it by direction.
	 */
	public void setDistances(int[] distances) {
		this.distances = distances;
	}

	public void setLabel(int label) {
		this.label = label;
	}

	public void setLeft(OmrMark left) {
		next[Direction.LEFT.getValue()] = left;
	}

	public void setLeftDistance(int distToLeft) {
		distances[Direction.LEFT.getValue()] = distToLeft;
	}

	public void setRight(OmrMark right) {
		next[Direction.RIGHT.getValue()] = right;
	}

	public void setRightDistance(int getRightDistance) {
		distances[Direction.RIGHT.getValue()] = getRightDistance;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public void setTop(OmrMark top) {
		next[Direction.UP.getValue()] = top;
	}

	public void setTopDistance(int topDistance) {
		distances[Direction.UP.getValue()] = topDistance;
	}
}
