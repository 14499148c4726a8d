package belvira.forms.common;

/**
 * Receives the progress of processing one form page.
 */
public interface PageProgressCallback {
	/**
	 * Called as the page processing advances.
	 * @param data The percentage done
	 */
	void onProgress(PageProgressCallbackData data);
}
