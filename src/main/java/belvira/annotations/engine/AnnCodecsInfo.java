/*
 * Plain holder for an annotation format, a version number and an array of page numbers, whose
 * accessors store and return the values as given, with no validation.
 */
package belvira.annotations.engine;

public class AnnCodecsInfo {
	private int[] pages;
	private AnnFormat format;
	private double version;

	public AnnFormat getFormat() {
		return format;
	}

	public int[] getPages() {
		return pages;
	}

	public double getVersion() {
		return version;
	}

	public void setFormat(AnnFormat newValue) {
		format = newValue;
	}

	public void setPages(int[] newValue) {
		pages = newValue;
	}

	public void setVersion(double newValue) {
		version = newValue;
	}

}
