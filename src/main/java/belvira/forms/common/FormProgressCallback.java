package belvira.forms.common;

/**
 * Receives the progress of processing a multi-page form.
 */
public interface FormProgressCallback {
	/**
	 * Called as the form processing advances.
	 * @param pageCount The number of pages of the form
	 * @param currentPage The 1-based page being processed
	 * @param percentage The percentage done
	 * @return true to go on, false to stop
	 */
	boolean onProgress(int pageCount, int currentPage, int percentage);
}
