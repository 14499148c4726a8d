/*
 * Holds one entry of a word-distance map: a source and a target word index plus the x and y
 * offsets between their centers, as MapIndexDistance fills them.
 */
package belvira.forms.recognition.ocr.internal;

public class IndexDistance {
	/**
	 * Source center x minus target center x; NaN when the target bounds or the source value were
	 * unusable.
	 */
	private double xDif;
	private double yDif;
	private int indexFrom;
	private int indexTo;
	
	public IndexDistance(int indexFrom, int indexTo, double xDif, double yDif) {
		this.indexFrom = indexFrom;
		this.indexTo = indexTo;
		this.xDif = xDif;
		this.yDif = yDif;
	}
	
	public int getIndexFrom() {
		return indexFrom;
	}
	
	public int getIndexTo() {
		return indexTo;
	}
	
	public double getXDif() {
		return xDif;
	}
	
	public double getYDif() {
		return yDif;
	}
	
	public void setIndexFrom(int indexFrom) {
		this.indexFrom = indexFrom;
	}
	
	public void setIndexTo(int indexTo) {
		this.indexTo = indexTo;
	}
	
	public void setXDif(double xDif) {
		this.xDif = xDif;
	}
	
	public void setYDif(double yDif) {
		this.yDif = yDif;
	}
}
