/*
 * Builds a grid of optical marks from detected rectangles: fromLeadRect wraps each rectangle in an
 * OmrMark and links it to its nearest similar neighbour to the right and below. It then gathers
 * the right-link chains that start at a mark with no left neighbour into rows, and the columns
 * from OmrColumn.findColumn, sorts both and hands them to the constructor. The constructor
 * measures the typical spacing along rows and down columns, drops rows whose spacing strays from
 * it, and gathers the rectangles of the remaining marks into one set. The centroid, projections
 * and toLeadRect all read that set, so they reflect the grid as constructed.
 */
package belvira.forms.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import belvira.LeadPoint;
import belvira.LeadRect;

public class OmrGrid {

	/**
	 * After construction, only the rows that pass filterRows; built by fromLeadRect they are
	 * ordered top to bottom.
	 */
	private List<OmrRow> rows;

	private List<OmrColumn> columns;

	private int width;

	private int height;

	/**
	 * Rectangles of the marks in the kept rows and in all columns; a mark in both a row and a
	 * column adds the same rectangle object, which the set stores once.
	 */
	private HashSet<LeadRect> uniqueMarks;

	/**
	 * Trimmed mean of centre-to-centre distances between horizontally linked marks, or 0 when no
	 * row has a link; filterRows measures rows against it.
	 */
	private double averageXDist;

	private double averageYDist;

	public OmrGrid(List<OmrRow> rows, List<OmrColumn> columns, int width, int height) {
		this.rows = rows;
		this.columns = columns;
		this.width = width;
		this.height = height;

		this.uniqueMarks = new HashSet<LeadRect>();
		// Both averages are taken before filterRows runs, so rows it later removes still count
		// toward them.
		this.averageXDist = averageDistance(Direction.RIGHT);
		this.averageYDist = averageDistance(Direction.DOWN);

		filterRows();

		// Collected after filtering, so marks of dropped rows are absent unless a column still
		// holds them.
		for (int iterator = 0; iterator < this.rows.size(); iterator++) {
			for (int i = 0; i < this.rows.get(iterator).getRow().size(); i++) {
				uniqueMarks.add(this.rows.get(iterator).getRow().get(i).getBounds());
			}
		}
		for (int iterator = 0; iterator < this.columns.size(); iterator++) {
			for (int i = 0; i < this.columns.get(iterator).getColumn().size(); i++) {
				uniqueMarks.add(this.columns.get(iterator).getColumn().get(i).getBounds());
			}
		}
	}

	/**
	 * Averages the centre distances of every linked pair in the direction, then averages again
	 * over only the distances below 1.3 times that first mean, so a few overlong links do not
	 * inflate it. Example: gaps 10, 10, 10 and 40 give a first mean of 17.5, a cutoff of 22.75 and
	 * a result of 10. Returns 0 when there are no links or none pass.
	 */
	private double averageDistance(Direction dir) {
		double temp = 0;
		int count = 0;
		List<OmrMark> marks = linkedMarks(dir);
		// The last mark of each chain has no link in this direction and adds nothing.
		for (OmrMark omrMark : marks) {
			// distance to the linked mark in the given direction
			if (omrMark.getNext()[dir.getValue()] != null) {
				temp += distance(center(omrMark.getBounds()), center(omrMark.getNext()[dir.getValue()].getBounds()));
				count++;
			}
		}
		if (count > 0) {
			double averageDistance = temp / count;
			temp = 0;
			count = 0;
			for (OmrMark omrMark : marks) {
				// average again, ignoring distances far above the first average
				if (omrMark.getNext()[dir.getValue()] != null) {
					double d = distance(center(omrMark.getBounds()),
							center(omrMark.getNext()[dir.getValue()].getBounds()));
					if (d < 1.3 * averageDistance) {
						temp += d;
						count++;
					}
				}
			}
			if (count > 0) {
				return temp / count;
			}
		}
		return 0;
	}

	/**
	 * Uses the normal search reach of twice the mark's width or height.
	 */
	public static OmrGrid fromLeadRect(List<LeadRect> rects, int imageWidth, int imageHeight, boolean includeSingles) {
		return OmrGrid.fromLeadRect(rects, imageWidth, imageHeight, includeSingles, false);
	}

	public double getAverageXDist() {
		return averageXDist;
	}

	public double getAverageYDist() {
		return averageYDist;
	}

	/**
	 * Mean of the integer centres of the unique marks; with no marks the point from
	 * LeadPoint.getEmpty() comes back unchanged.
	 */
	public LeadPoint getCentroid() {
		LeadPoint centroid = LeadPoint.getEmpty();
		for (LeadRect r : uniqueMarks) {
			centroid.setX(centroid.getX() + r.getX() + r.getWidth() / 2);
			centroid.setY(centroid.getY() + r.getY() + r.getHeight() / 2);
		}
		if (uniqueMarks.isEmpty())
			return centroid;
		centroid.setX(centroid.getX() / uniqueMarks.size());
		centroid.setY(centroid.getY() / uniqueMarks.size());

		return centroid;
	}

	/**
	 * For each pixel column, sums the heights of all unique marks whose span covers it, left to
	 * right edge inclusive, clipped to 0..width-1. Example: a mark with left 10, right 12 and
	 * height 5 adds 5 to slots 10, 11 and 12.
	 */
	public int[] getHorizantalOmrProjection() {
		int[] temp = new int[width];
		for (LeadRect r : uniqueMarks) {
			for (int i = r.getLeft(); i <= r.getRight(); i++) {
				if (i >= 0 && i < this.width)
					temp[i] += r.getHeight();
			}
		}
		return temp;
	}

	public List<OmrColumn> getOmrColumns() {
		return columns;
	}

	public List<OmrRow> getOmrRows() {
		return rows;
	}

	public HashSet<LeadRect> getUniqueMarks() {
		return uniqueMarks;
	}

	/**
	 * Each pixel row in 0..height-1 collects the widths of the unique marks whose top-to-bottom
	 * span covers it.
	 */
	public int[] getVerticalOmrProjection() {
		int[] temp = new int[height];
		for (LeadRect r : uniqueMarks) {
			for (int i = r.getTop(); i <= r.getBottom(); i++) {
				if (i >= 0 && i < this.height)
					temp[i] += r.getWidth();
			}
		}
		return temp;
	}

	public int getWidth() {
		return width;
	}

	/**
	 * Only projections built afterwards use the new size; nothing already computed is redone.
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	public void setOmrColumns(List<OmrColumn> omrColumns) {
		this.columns = omrColumns;
	}

	/**
	 * Replacing rows or columns leaves uniqueMarks and both averages as the constructor computed
	 * them.
	 */
	public void setOmrRows(List<OmrRow> omrRows) {
		this.rows = omrRows;
	}

	public void setUniqueMarks(HashSet<LeadRect> uniqueMarks) {
		this.uniqueMarks = uniqueMarks;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public List<LeadRect> toLeadRect() {
		return new ArrayList<LeadRect>(uniqueMarks);
	}

	/**
	 * Links the given rectangles to their right and bottom neighbours and
	 * builds a grid from the resulting rows and columns.
	 * 
	 * @return
	 *         the grid, or null if no rectangles are given.
	 */
	public static OmrGrid fromLeadRect(List<LeadRect> rects, int imageWidth, int imageHeight, boolean includeSingles,
			boolean strictSigns) {
		// Null or empty input returns null before any marks are built.
		if (rects == null || rects.size() == 0)
			return null;
		List<OmrMark> marks = new ArrayList<OmrMark>();
		for (int i = 0; i < rects.size(); i++) {
			marks.add(new OmrMark(rects.get(i)));
		}
		// Each mark searches once to the right and once downward, reaching twice its width or
		// height, or twenty times with strictSigns. A link also sets the target's reverse link, so
		// a later search that picks the same target overwrites it.
		for (int i = 0; i < marks.size(); i++) {
			OmrMark current = marks.get(i);
			OmrMark.getNextMark(marks, current, Direction.RIGHT, current.getBounds().getWidth() * (strictSigns ? 20 : 2));
			OmrMark.getNextMark(marks, current, Direction.DOWN, current.getBounds().getHeight() * (strictSigns ? 20 : 2));
		}
		List<OmrRow> rows = new ArrayList<OmrRow>();
		// Minimum marks for a chain to count as a row or column: 1 with includeSingles, else 2,
		// which drops isolated marks.
		int rowCount = includeSingles ? 1 : 2;
		for (int i = 0; i < marks.size(); i++) {
			OmrMark current = marks.get(i);
			// findRow yields a chain only for a mark without a left link, so each row is gathered
			// once, from its first mark.
			OmrRow omrRow = OmrRow.findRow(current);
			if (omrRow != null && omrRow.getRow().size() >= rowCount) {
				rows.add(omrRow);
			}
		}
		// Rows are ordered by the top of their bounding box; columns below are ordered by their
		// left edge.
		Collections.sort(rows, new Comparator<OmrRow>() {
			@Override
			public int compare(OmrRow row1, OmrRow row2) {
				return Integer.compare(row1.getBounds().getTop(), row2.getBounds().getTop());
			}
		});
		List<OmrColumn> columns = new ArrayList<OmrColumn>();
		for (int i = 0; i < marks.size(); i++) {
			OmrMark current = marks.get(i);
			OmrColumn omrColumn = OmrColumn.findColumn(current);
			if (omrColumn != null && omrColumn.getColumn().size() >= rowCount) {
				columns.add(omrColumn);
			}
		}
		Collections.sort(columns, new Comparator<OmrColumn>() {
			@Override
			public int compare(OmrColumn row1, OmrColumn row2) {
				return Integer.compare(row1.getBounds().getLeft(), row2.getBounds().getLeft());
			}
		});
		return new OmrGrid(rows, columns, imageWidth, imageHeight);
	}

	/**
	 * Flattens row members for RIGHT and column members for any other direction.
	 */
	private List<OmrMark> linkedMarks(Direction dir) {
		List<OmrMark> marks = new ArrayList<OmrMark>();
		if (dir == Direction.RIGHT) {
			for (OmrRow omrRow : rows)
				for (OmrMark omrMark : omrRow.getRow())
					marks.add(omrMark);
		} else {
			for (OmrColumn omrColumn : columns)
				for (OmrMark omrMark : omrColumn.getColumn())
					marks.add(omrMark);
		}
		return marks;
	}

	private LeadPoint center(LeadRect rect) {
		return new LeadPoint(rect.getX() + rect.getWidth() / 2, rect.getY() + rect.getHeight() / 2);
	}

	/**
	 * Walks rows backwards so removals do not shift rows still to visit. For each row it sums the
	 * absolute difference between each neighbour gap and averageXDist, then divides by the number
	 * of marks rather than gaps. Rows above 0.2 times the average are dropped; rows of three marks
	 * or fewer must stay within 0.05. Example with average 30: gaps 30 and 36 give 6/3 = 2, below
	 * 6 but above 1.5, so a three-mark row is removed.
	 */
	private void filterRows() {
		// remove rows with inconsistent horizontal distance
		for (int i = rows.size() - 1; i >= 0; i--) {
			double temp = 0;
			for (int j = 0; j < rows.get(i).getRow().size() - 1; j++) {
				temp += Math.abs(distance(center(rows.get(i).getRow().get(j).getBounds()),
						center(rows.get(i).getRow().get(j).getNext()[Direction.RIGHT.getValue()].getBounds()))
						- averageXDist);
			}
			temp /= rows.get(i).getRow().size();
			if (temp > 0.2 * averageXDist)
				rows.remove(i);
			else if (rows.get(i).getRow().size() <= 3) {
				if (temp > 0.05 * averageXDist)
					rows.remove(i);
			}
		}
	}

	private double distance(LeadPoint leadPoint, LeadPoint leadPoint2) {
		return Math.sqrt((leadPoint.getX() - leadPoint2.getX()) * (leadPoint.getX() - leadPoint2.getX())
				+ (leadPoint.getY() - leadPoint2.getY()) * (leadPoint.getY() - leadPoint2.getY()));
	}

	/**
	 * Default form: chains need at least two marks and the search uses the normal reach.
	 */
	public static OmrGrid fromLeadRect(List<LeadRect> rects, int imageWidth, int imageHeight) {
		return OmrGrid.fromLeadRect(rects, imageWidth, imageHeight, false, false);
	}

	public int getHeight() {
		return height;
	}
}
