/*
 * Estimates where the bubbles of an OMR grid lie, including empty positions the detector missed.
 * It also narrows a page's grid to one area. esitmateGridMarks has two cases: for a single row or
 * column it fills wide gaps along that line, and for a larger grid it places a rectangle at every
 * row/column crossing. In both cases new positions are appended to the caller's dummyBubbleRects
 * list. getOmrGridInArea keeps the page's marks inside an area, drops a small stray column group
 * with filterOddMarks, and rebuilds a grid from the rest.
 */
package belvira.forms.processing.omr;

import java.util.ArrayList;
import java.util.List;

import belvira.LeadRect;
import belvira.forms.common.Direction;
import belvira.forms.common.OmrColumn;
import belvira.forms.common.OmrGrid;
import belvira.forms.common.OmrMark;
import belvira.forms.common.OmrRow;

public class OmrGridHelpers {
	
	/**
	 * Returns null when the grid has at most one row and one column. Otherwise it needs at least
	 * one unique mark, because the size averages divide by that count. The dummyBubbleRects list
	 * is mutated in place.
	 */
	public static List<LeadRect> esitmateGridMarks(OmrGrid grid, List<LeadRect> dummyBubbleRects) {
		int omrWidth = (int)grid.getAverageXDist();
		int omrHeight = (int)grid.getAverageYDist();

		int cols = grid.getOmrColumns().size();
		int rows = grid.getOmrRows().size();

		if (cols <= 1 && rows <= 1)
			return null;
		
		// The sums start at -1, so each sum is one short before dividing; the increment below adds
		// one back. For example, widths 20, 22 and 21 sum to 62, and 62/3 = 20, then +1 gives 21.
		int xSum = -1,ySum = -1;
		for (LeadRect r : grid.getUniqueMarks()) {
			xSum += r.getWidth();
			ySum += r.getHeight();
		}
		int avgWidth = xSum / grid.getUniqueMarks().size();
		int avgHeight = ySum / grid.getUniqueMarks().size();
		
		// Add 1 pix to round up the avg width/height
		avgWidth++;
		avgHeight++;

		if (cols == 1 || rows == 1) {
			OmrMark newMark;
			List<LeadRect> outputMarks = new ArrayList<LeadRect>();
			
			// The offset is the gap left between bubbles once the bubble size is taken out of the
			// pitch. For example, a pitch of 30 with avgWidth 21 gives an offset of 9, so a
			// distance above (21+9)*0.9 = 27 counts as an empty slot.
			int offsetX = omrWidth - avgWidth;
			int offsetY = omrHeight - avgHeight;

			//
			// Use the mark distances to find empty spaces between the bubbles
			//
			List<OmrMark> marks = new ArrayList<OmrMark>();

			// A single column runs downward, so vertical gaps are filled; a single row uses
			// horizontal gaps.
			Direction direction = (cols == 1 ? Direction.DOWN : Direction.RIGHT);

			if (cols == 1) {
				for (OmrColumn column : grid.getOmrColumns()) {
					for (OmrMark mark : column.getColumn())
						marks.add(mark);
				}
			} else {
				for (OmrRow row : grid.getOmrRows()) {
					for (OmrMark mark : row.getRow())
						marks.add(mark);
				}
			}

			boolean dummyAdded;
			// Repeats until a full pass adds nothing. Marks appended during a pass are also
			// visited in that same pass because the loop rereads marks.size().
			do {
				dummyAdded = false;

				for (int iMark = 0; iMark < marks.size(); iMark++) {
					OmrMark mark = marks.get(iMark);

					if (direction == Direction.RIGHT &&
							(mark.getDistances()[direction.getValue()] > (avgWidth + offsetX) * 0.90) && (mark.getRight() != null)) {
						// The guessed bubble starts one gap past the mark's right edge and keeps
						// its top and the average size.
						LeadRect r = new LeadRect(mark.getBounds().getRight() + offsetX, mark.getBounds().getTop(), avgWidth, avgHeight);
						newMark = new OmrMark(r);
						OmrMark.getNextMark(marks, newMark, direction, avgWidth * 3);
						
						// Don't add the same place twice
						if (dummyBubbleRects.contains(r)) {
							continue;
						}
						marks.add(newMark);
						dummyBubbleRects.add(r);
						dummyAdded = true;
					}
					else if (direction == Direction.DOWN &&
							(mark.getDistances()[direction.getValue()] > (avgHeight + offsetY)*0.90) && (mark.getBottom() != null)) {
						LeadRect r = new LeadRect(mark.getBounds().getLeft(), mark.getBounds().getBottom() + offsetY, avgWidth, avgHeight);
						newMark = new OmrMark(r);
						OmrMark.getNextMark(marks, newMark, direction, avgHeight * 3);
						
						// Don't add the same place twice
						if (dummyBubbleRects.contains(r)) {
							continue;
						}
						marks.add(newMark);
						dummyBubbleRects.add(r);
						dummyAdded = true;
					}
				}

				if (dummyAdded) {
					// Update the neighbours of every mark
					for (int m = 0; m < marks.size(); m++) {
						OmrMark.getNextMark(marks, marks.get(m), direction, (direction == Direction.DOWN ? avgHeight : avgWidth) * 3);
					}
				}
			} while (dummyAdded);

			for (OmrMark mark : marks) {
				outputMarks.add(mark.getBounds());
			}

			
			return outputMarks;
		}
		else {

			// When every row/column crossing already holds a unique mark, there is nothing to
			// estimate, so a copy of the unique marks is returned.
			if (grid.getUniqueMarks().size() == (rows * cols))
				return new ArrayList<LeadRect>(grid.getUniqueMarks());



			//
			// Approximate the top of each row and the left of each column
			//
			int [] rowsAppox = new int[rows];
			int [] colsAppox = new int[cols];


			int index = 0;

			// Each row's top is the integer average of its marks' tops; columns use their lefts
			// the same way.
			for (OmrRow row : grid.getOmrRows()) {
				int sum = 0;
				for (int m = 0; m < row.getRow().size(); m++) {
					sum += row.getRow().get(m).getBounds().getTop();
					int bottom = row.getRow().get(m).getBounds().getBottom();
				}
				rowsAppox[index++] = sum / row.getRow().size();
			}

			index = 0;			
			for (OmrColumn column : grid.getOmrColumns()) {
				int sum = 0;
				for (int m = 0; m < column.getColumn().size(); m++) {
					sum += column.getColumn().get(m).getBounds().getLeft();
					int right = column.getColumn().get(m).getBounds().getRight();
				}
				colsAppox[index++] = sum / column.getColumn().size();
			}



			//
			// Build a mark at every row/column crossing; the ones that don't overlap
			// a detected mark are dummy bubbles
			//
			List<LeadRect> marks = new ArrayList<LeadRect>();
			// Output is column-major, with rows*cols rectangles in all; 3 columns by 4 rows give
			// 12.
			for (int col = 0; col < cols; col++) {
				for (int row = 0; row < rows; row++) {
					LeadRect tMark = new LeadRect(colsAppox[col], rowsAppox[row], avgWidth, avgHeight);

					if (isDummyBubble(tMark, grid)) {
						dummyBubbleRects.add(tMark);
						marks.add(tMark);
					} else {
						marks.add(tMark);
					}
				}
			}
			return marks;
		}
	}
	
	/**
	 * Lists of fewer than 5 rects are returned unchanged. Otherwise the input list itself is
	 * modified. Each rect joins the first group whose first rect overlaps it horizontally.
	 */
	private static List<LeadRect> filterOddMarks(List<LeadRect> rects) {
		//
		// Group the marks by horizontal overlap; when there are exactly two groups
		// and one is much smaller, its marks are removed
		//
		if (rects.size() < 5)
			return rects;

		List<LeadRect> r1 = new ArrayList<LeadRect>();
		List<List<LeadRect>> groups = new ArrayList<List<LeadRect>>();
		
		List<LeadRect> tempRect = new ArrayList<LeadRect>();
		tempRect.add(rects.get(0));
		groups.add(tempRect);	
		
		boolean foundGroup;
		for (int i = 1; i < rects.size(); i++) {
			foundGroup = false;

			for (List<LeadRect> r : groups) {
				
				// Join the group whose first rect overlaps this one horizontally (vertical columns)
				if (Math.min(rects.get(i).getRight(), r.get(0).getRight()) -
					Math.max(rects.get(i).getLeft(), r.get(0).getLeft()) > 0) {
					r.add(rects.get(i));
					foundGroup = true;
					break;
				}
			}
			if (!foundGroup) {
				List<LeadRect> newGroup = new ArrayList<LeadRect>();
				newGroup.add(rects.get(i));
				groups.add(newGroup);
			}
		}


		// A group is dropped only when the size difference exceeds four times the smaller size.
		// Groups of 2 and 11 differ by 9, which is more than 8, so the 2 go; groups of 2 and 10
		// are kept.
		if (groups.size() == 2 && Math.abs(groups.get(0).size() - groups.get(1).size()) >
				Math.min(groups.get(0).size(), groups.get(1).size()) * 4) {
			if (groups.get(0).size() < groups.get(1).size()) {
				for (LeadRect r : groups.get(0)) {
					rects.remove(r);
				}
			} else {
				for (LeadRect r : groups.get(1)) {
					rects.remove(r);
				}
			}
		}

		return rects;
	}

	public static OmrGrid getOmrGridInArea(LeadRect areaBounds, Page page) {
		// Get the grid of the page's OMR data
		OmrGrid grid = page.getOmrDataObject().getObjectOmrGrid();

		// Get the list of marks that are within the area bounds
		List<LeadRect> filteredLeadRects = new ArrayList<LeadRect>();
		for (LeadRect rect : grid.getUniqueMarks())
			if (areaBounds.contains(rect)) {
				filteredLeadRects.add(rect);
			}
		
		// Remove the odd marks
		filteredLeadRects = filterOddMarks(filteredLeadRects);

		return OmrGrid.fromLeadRect(filteredLeadRects, grid.getWidth(), grid.getHeight(), true, true);
	}
	
	/**
	 * A position counts as real as soon as its overlap with some unique mark exceeds 60% of that
	 * mark's width and height. For a 20x20 mark, a 13x13 overlap is enough (13 > 12).
	 */
	public static boolean isDummyBubble(LeadRect tMark, OmrGrid grid) {
		for (LeadRect r : grid.getUniqueMarks()) {
			LeadRect intersectRect = LeadRect.intersect(r, tMark);
			if (intersectRect.getWidth() > r.getWidth() * 0.6 && intersectRect.getHeight() > r.getHeight() * 0.6) {
				return false;
			}
		}

		return true;
	}
}
