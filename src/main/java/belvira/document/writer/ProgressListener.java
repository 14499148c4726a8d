package belvira.document.writer;

import java.util.EventListener;

/**
 * Receives the progress of document writer operations.
 */
public interface ProgressListener extends EventListener {

	/**
	 * Called as an operation progresses.
	 * @param e The progress; set its cancel flag to abort the operation.
	 */
	void onProgress(DocumentProgressEvent e);
}
