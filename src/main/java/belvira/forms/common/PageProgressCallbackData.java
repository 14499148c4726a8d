package belvira.forms.common;

/**
 * Contains data for a page progress callback
 */
public class PageProgressCallbackData {

	/**
	 * Stored as given; no range check is applied.
	 */
	private int percentage;

	/**
	 * Returns the percentage value
	 * @return Returns the percentage value
	 */
	public int getPercentage() {
		return percentage;
	}

	/**
	 * Sets the percentage value
	 * @param percentage Percentage value
	 */
	public void setPercentage(int percentage) {
		this.percentage = percentage;
	}
}
