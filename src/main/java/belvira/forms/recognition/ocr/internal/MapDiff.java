/*
 * Holds an x/y difference with from and to indices, where NaN differences mark an entry as empty.
 */
package belvira.forms.recognition.ocr.internal;

public class MapDiff {
	private double xDif;
	private double yDif;
	private int from;
	private int to;
	
	public MapDiff(double xDif, double yDif, int from, int to) {
		this.xDif = xDif;
		this.yDif = yDif;
		this.from = from;
		this.to = to;
	}
	
	/**
	 * Gives zero differences and indices of -1; zeros are not NaN, so this entry is not empty.
	 */
	public MapDiff() {
		xDif = 0;
		yDif = 0;
		from = -1;
		to = -1;
	}
	
	/**
	 * Create new empty mapDiff with first and last indices
	 * @param from
	 * @param to
	 * @return empty mapDiff
	 */
	public static MapDiff empty(int from, int to) {
		// NaN in both coordinates makes isEmpty return true while the indices are kept.
		return new MapDiff(Double.NaN, Double.NaN, from, to);
	}
	
	public int getFrom() {
		return from;
	}
	
	public int getTo() {
		return to;
	}
	
	public double getX() {
		return xDif;
	}
	
	public double getY() {
		return yDif;
	}
	
	public boolean isEmpty() {
		// Either coordinate alone being NaN is enough to count as empty.
		return Double.isNaN(xDif) || Double.isNaN(yDif);
	}
	
	public void setFrom(int from) {
		this.from = from;
	}
	
	public void setTo(int to) {
		this.to = to;
	}
	
	public void setX(double xDist) {
		this.xDif = xDist;
	}
	
	public void setY(double yDist) {
		this.yDif = yDist;
	}
}
