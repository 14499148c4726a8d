/*
 * Records a candidate match by index, with similarity and distance values and an availability
 * flag.
 */
package belvira.forms.recognition.ocr.internal;

/**
 * Word that matches the master card at certain index.
 */
public class OcrMasterWordMatches {
	private int index; 
	private int similarity; 
	private int distance; 

	/**
	 * Set true by both constructors; only setAvailable changes it.
	 */
	private boolean available; 
	
	public OcrMasterWordMatches(int index, int similarity, int distance) {
		this.distance = distance;
		this.similarity = similarity;
		this.index = index;
		available = true;
	}
	
	/**
	 * Leaves index, similarity and distance at their default of 0.
	 */
	public OcrMasterWordMatches() {
		available = true;
	}
	
	public boolean getAvailable() {
		return available;
	}
	
	public int getDistance() {
		return distance;
	}
	
	public int getIndex() {
		return index;
	}
	
	public int getSimilarity() {
		return similarity;
	}
	
	public void setAvailable(boolean available) {
		this.available = available;
	}
	
	public void setDistance(int distance) {
		this.distance = distance;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	public void setSimilarity(int similarity) {
		this.similarity = similarity;
	}
}
