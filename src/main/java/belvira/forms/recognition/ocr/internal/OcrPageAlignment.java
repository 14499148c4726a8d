package belvira.forms.recognition.ocr.internal;

import java.util.ArrayList;
import java.util.List;

import belvira.forms.common.ExpectedArea;
import belvira.forms.common.LineAlignmentEntityList;
import belvira.forms.common.RegionShifts;

/**
 * This holds final page shifts and scales beside their sums and counts, plus per-line arrays of
 * shifts. It does no arithmetic, so callers keep these fields consistent.
 */
public class OcrPageAlignment {
	
	  private int pageIndex; // the page index of image

	  private int shiftX; // the final calculated page shift X
	  private int shiftY; // the final calculated page shift Y

	  private double scaleX; // the final calculated page X scale
	  private double scaleY; // the final calculated page Y scale

	  private int sumShiftX; // the sum of calculated page shifts X
	  private int sumShiftY; // the sum of calculated page shifts Y
	  private double sumScaleX; // the sum of calculated page scales X
	  private double sumScaleY; // the sum of calculated page scales Y

	  private int countShiftX; // the count of calculated page shifts X
	  private int countShiftY; // the count of calculated page shifts Y
	  private int countScaleX; // the count of calculated page scales X
	  private int countScaleY; // the count of calculated page scales Y

	  private int[]shiftXs; // the final calculated shifts X of lines
	  private int[]shiftYs; // the final calculated shifts Y of lines

	  private int[]sumShiftXs; // the sum of calculated shifts X of lines
	  private int[]sumShiftYs; // the sum of calculated shifts Y of lines
	  
	  private int[]countSumShiftXs; // the count of calculated page sum shifts X
	  private int[]countSumShiftYs; // the count of calculated page sum shifts Y
	  private int countSumShiftX; // the count of calculated page sum shifts X
	  private int countSumShiftY; // the count of calculated page sum shifts Y
	  private int countSumScaleX; // the count of calculated page sum scales X
	  private int countSumScaleY; // the count of calculated page sum scales Y

	  private int[]countShiftXs; // the count of calculated shifts X of lines
	  private int[]countShiftYs; // the count of calculated shifts Y of lines

	  private List<RegionShifts> regionsShift  = new ArrayList<RegionShifts>();// the calculate shifts of each region in the page

	  private ExpectedArea expectedArea  = new ExpectedArea(); // the found fields/words in the page
	  
	  private LineAlignmentEntityList linesAlignments  = new LineAlignmentEntityList(); // the saved area of the line alignments
	  
	  
	  /**
	   * Constractor
	   */
	  public OcrPageAlignment() {
	    // Shifts start at 0 and scales at 1.0, so a page with nothing computed reports no shift
	    // and unit scale.
	    shiftX = 0;
	    shiftY = 0;
	    scaleX = 1.0;
	    scaleY = 1.0;
	    sumShiftX = 0;
	    sumShiftY = 0;
	    // Sums and counts start at zero. An average taken from them must check the count first;
	    // dividing an int by zero throws, and a double gives NaN or Infinity.
	    sumScaleX = 0;
	    sumScaleY = 0;
	    countShiftX = 0;
	    countShiftY = 0;
	    countScaleX = 0;
	    countScaleY = 0;
	  }

	  /**
	   * OcrPageAlignment Constractor 
	   * 
	   * @param l int
	   */
	  public OcrPageAlignment(int l) {
		  // l is the per-line array length; each slot starts at zero. With the no-arg constructor
		  // these arrays stay null.
		  this();
		  shiftXs = new int[l];
		  shiftYs = new int[l];
		  sumShiftXs = new int[l];
		  sumShiftYs = new int[l];
		  countSumShiftXs = new int[l];
		  countSumShiftYs = new int[l];
		  countShiftXs = new int[l];
		  countShiftYs = new int[l];
	  }

	public int getCountScaleX() {
		return countScaleX;
	}

	public int getCountScaleY() {
		return countScaleY;
	}

	public int getCountShiftX() {
		return countShiftX;
	}

	/**
	 * Array getters and setters pass the arrays themselves, not copies, so writes through them
	 * change this object.
	 */
	public int[] getCountShiftXs() {
		return countShiftXs;
	}

	public int getCountShiftY() {
		return countShiftY;
	}

	public int[] getCountShiftYs() {
		return countShiftYs;
	}
	
	public int getCountSumScaleX() {
		return countSumScaleX;
	}
	
	public int getCountSumScaleY() {
		return countSumScaleY;
	}

	public int getCountSumShiftX() {
		return countSumShiftX;
	}

	public int[] getCountSumShiftXs() {
		return countSumShiftXs;
	}
	
	public int getCountSumShiftY() {
		return countSumShiftY;
	}

	public int[] getCountSumShiftYs() {
		return countSumShiftYs;
	}

	public ExpectedArea getExpectedArea() {
		return expectedArea;
	}

	public LineAlignmentEntityList getLinesAlignments() {
		return linesAlignments;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public List<RegionShifts> getRegionsShift() {
		return regionsShift;
	}

	public double getScaleX() {
		return scaleX;
	}

	public double getScaleY() {
		return scaleY;
	}

	public int getShiftX() {
		return shiftX;
	}

	public int[] getShiftXs() {
		return shiftXs;
	}

	public int getShiftY() {
		return shiftY;
	}

	public int[] getShiftYs() {
		return shiftYs;
	}
	
	public double getSumScaleX() {
		return sumScaleX;
	}
	
	public double getSumScaleY() {
		return sumScaleY;
	}
	
	public int getSumShiftX() {
		return sumShiftX;
	}
	
	public int[] getSumShiftXs() {
		return sumShiftXs;
	}
	
	public int getSumShiftY() {
		return sumShiftY;
	}
	
	public int[] getSumShiftYs() {
		return sumShiftYs;
	}

	public void setCountScaleX(int countScaleX) {
		this.countScaleX = countScaleX;
	}

	public void setCountScaleY(int countScaleY) {
		this.countScaleY = countScaleY;
	}

	public void setCountShiftX(int countShiftX) {
		this.countShiftX = countShiftX;
	}

	public void setCountShiftXs(int[] countShiftXs) {
		this.countShiftXs = countShiftXs;
	}
	
	public void setCountShiftY(int countShiftY) {
		this.countShiftY = countShiftY;
	}
	
	public void setCountShiftYs(int[] countShiftYs) {
		this.countShiftYs = countShiftYs;
	}
	
	public void setCountSumScaleX(int countSumScaleX) {
		this.countSumScaleX = countSumScaleX;
	}
	
	public void setCountSumScaleY(int countSumScaleY) {
		this.countSumScaleY = countSumScaleY;
	}

	public void setCountSumShiftX(int countSumShiftX) {
		this.countSumShiftX = countSumShiftX;
	}

	public void setCountSumShiftXs(int[] countSumShiftXs) {
		this.countSumShiftXs = countSumShiftXs;
	}
	
	public void setCountSumShiftY(int countSumShiftY) {
		this.countSumShiftY = countSumShiftY;
	}

	public void setCountSumShiftYs(int[] countSumShiftYs) {
		this.countSumShiftYs = countSumShiftYs;
	}

	/**
	 * This replaces the object, so an ExpectedArea fetched earlier no longer belongs to this page.
	 */
	public void setExpectedArea(ExpectedArea expectedArea) {
		this.expectedArea = expectedArea;
	}

	/**
	 * pageIndex is 0 until set.
	 */
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setScaleX(double scaleX) {
		this.scaleX = scaleX;
	}

	public void setScaleY(double scaleY) {
		this.scaleY = scaleY;
	}

	public void setShiftX(int shiftX) {
		this.shiftX = shiftX;
	}

	public void setShiftXs(int[] shiftXs) {
		this.shiftXs = shiftXs;
	}

	public void setShiftY(int shiftY) {
		this.shiftY = shiftY;
	}

	public void setShiftYs(int[] shiftYs) {
		this.shiftYs = shiftYs;
	}

	public void setSumScaleX(double sumScaleX) {
		this.sumScaleX = sumScaleX;
	}

	public void setSumScaleY(double sumScaleY) {
		this.sumScaleY = sumScaleY;
	}

	public void setSumShiftX(int sumShiftX) {
		this.sumShiftX = sumShiftX;
	}

	public void setSumShiftXs(int[] sumShiftXs) {
		this.sumShiftXs = sumShiftXs;
	}

	public void setSumShiftY(int sumShiftY) {
		this.sumShiftY = sumShiftY;
	}

	public void setSumShiftYs(int[] sumShiftYs) {
		this.sumShiftYs = sumShiftYs;
	}
	  
}
