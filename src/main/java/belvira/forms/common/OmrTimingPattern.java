/*
 * Holds lists of timing-mark rectangles along the left, right and top of a page, and compares or
 * validates them. Static helpers reduce a list of rectangles to an average size, a bounding box,
 * an average centre or a list of edge midpoints. isMatch and isValid look only at the left and
 * right lists.
 */
package belvira.forms.common;

import java.util.ArrayList;
import java.util.List;

import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.LeadSize;

public class OmrTimingPattern {
	
	private List<LeadRect> topPattern;

	private List<LeadRect> leftPattern;

	private List<LeadRect> rightPattern;

	public OmrTimingPattern() {
	}

	public OmrTimingPattern(List<LeadRect> leftTPatt, List<LeadRect> rightTPatt) {
		this.leftPattern = leftTPatt;
		this.rightPattern = rightTPatt;
	}

	private static LeadPoint getEdgeCenter(LeadRect r, boolean right) {
		if (right)
			return new LeadPoint(r.getX() + r.getWidth(), r.getY() + r.getHeight() / 2);
		else
			return new LeadPoint(r.getX(), r.getY() + r.getHeight() / 2);
	}

	/**
	 * Integer averages of widths and heights, truncated; null or empty gives LeadSize.getEmpty().
	 */
	public static LeadSize getAverageSize(List<LeadRect> patt) {
		if (patt == null || patt.size() == 0)
			return LeadSize.getEmpty();
		int avgWidth = 0;
		int avgHeight = 0;
		for (int i = 0; i < patt.size(); i++) {
			avgWidth += patt.get(i).getWidth();
			avgHeight += patt.get(i).getHeight();
		}
		return new LeadSize(avgWidth / patt.size(), avgHeight / patt.size());
	}

	/**
	 * Union of all rectangles; null or empty gives LeadRect.getEmpty().
	 */
	public static LeadRect getBoundingRect(List<LeadRect> rects) {
		if (rects == null || rects.size() == 0)
			return LeadRect.getEmpty();
		LeadRect boundingRect = rects.get(0);
		for (int i = 1; i < rects.size(); i++) {
			boundingRect = LeadRect.union(boundingRect, rects.get(i));
		}
		return boundingRect;
	}

	/**
	 * Mean of the integer centres; null or empty gives LeadPoint.getEmpty().
	 */
	public static LeadPoint getCenterAverage(List<LeadRect> pattern) {
		if (pattern == null || pattern.size() == 0)
			return LeadPoint.getEmpty();
		LeadPoint avg = new LeadPoint();
		avg.setX(0);
		avg.setY(0);
		for (int i = 0; i < pattern.size(); i++) {
			LeadPoint c = getCenter(pattern.get(i));
			avg.setX(avg.getX() + c.getX());
			avg.setY(avg.getY() + c.getY());
		}
		avg.setX(avg.getX() / pattern.size());
		avg.setY(avg.getY() / pattern.size());

		return avg;
	}

	private static LeadPoint getCenter(LeadRect r) {
		return new LeadPoint(r.getX() + r.getWidth() / 2, r.getY() + r.getHeight() / 2);
	}

	/**
	 * Gives the midpoint of each rectangle's right edge when right is true, else of its left edge;
	 * null input returns null.
	 */
	public static List<LeadPoint> getRectsCenters(List<LeadRect> rects, boolean right) {
		if (rects == null)
			return null;
		List<LeadPoint> corners = new ArrayList<>();
		for (int i = 0; i < rects.size(); i++) {
			corners.add(OmrTimingPattern.getEdgeCenter(rects.get(i), right));
		}
		return corners;
	}

	public List<LeadRect> getLeftPattern() {
		return leftPattern;
	}

	public List<LeadRect> getRightPattern() {
		return rightPattern;
	}

	public List<LeadRect> getTopPattern() {
		return topPattern;
	}

	/**
	 * Patterns differ outright when one has both sides and the other lacks one. Otherwise they
	 * match when the left lists hold the same number of rectangles, or failing that the right
	 * lists do; positions and the top list play no part. Example: left lists of 12 each match even
	 * if the right lists differ.
	 */
	public boolean isMatch(OmrTimingPattern other) {
		if (this.getLeftPattern() != null && this.getRightPattern() != null
				&& (other.getLeftPattern() == null || other.getRightPattern() == null))
			return false;
		if (other.getLeftPattern() != null && other.getRightPattern() != null
				&& (this.getLeftPattern() == null || this.getRightPattern() == null))
			return false;

		if (this.getLeftPattern() != null && other.getLeftPattern() != null
				&& this.getLeftPattern().size() == other.getLeftPattern().size())
			return true;
		if (this.getRightPattern() != null && other.getRightPattern() != null
				&& this.getRightPattern().size() == other.getRightPattern().size())
			return true;

		return false;
	}

	/**
	 * Checks only the left list when present, else the right; with neither the pattern is invalid.
	 */
	public boolean isValid() {
		if (this.leftPattern != null) {
			return isConsistentArea(this.leftPattern);
		} else if (this.rightPattern != null) {
			return isConsistentArea(this.rightPattern);
		}
		return false;
	}

	public void setLeftPattern(List<LeadRect> leftPattern) {
		this.leftPattern = leftPattern;
	}

	public void setRightPattern(List<LeadRect> rightPattern) {
		this.rightPattern = rightPattern;
	}

	public void setTopPattern(List<LeadRect> topPattern) {
		this.topPattern = topPattern;
	}
	
	/**
	 * Consistent when the spread of areas is at most 40% of the smallest: areas 100 and 140 pass,
	 * 100 and 141 fail. The tiny addend keeps a zero smallest area from dividing by zero. An empty
	 * list passes, since the int difference of the untouched extremes wraps to 1.
	 */
	private boolean isConsistentArea(List<LeadRect> pattern) {
		int maxArea = Integer.MIN_VALUE;
		int minArea = Integer.MAX_VALUE;
		for (int i = 0; i < pattern.size(); i++) {
			int currentArea = pattern.get(i).getWidth() * pattern.get(i).getHeight();
			if (currentArea < minArea)
				minArea = currentArea;
			if (currentArea > maxArea)
				maxArea = currentArea;
		}
		double rate = (double) (maxArea - minArea) / (minArea + 1e-11);
		return !(rate > 0.4);
	}
}
