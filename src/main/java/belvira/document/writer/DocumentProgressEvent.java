package belvira.document.writer;

import belvira.LeadEvent;

/**
 * Reports the progress of a document writer operation to its progress listeners. Cancel starts
 * false; a listener that sets it aborts the operation.
 */
public class DocumentProgressEvent extends LeadEvent {

	private static final long serialVersionUID = 1L;

	private int _percentage;
	private boolean _cancel;

	/**
	 * Creates an event for a document writer.
	 * @param source The document writer that reports the progress.
	 * @param percentage The percentage of the operation done.
	 */
	public DocumentProgressEvent(Object source, int percentage) {
		super(source);
		_percentage = percentage;
	}

	/**
	 * Gets the percentage of the operation done.
	 * @return The percentage.
	 */
	public int getPercentage() {
		return _percentage;
	}

	/**
	 * Gets a value that indicates whether to abort the operation.
	 * @return true to abort the operation.
	 */
	public boolean getCancel() {
		return _cancel;
	}

	/**
	 * Sets a value that indicates whether to abort the operation.
	 * @param value true to abort the operation.
	 */
	public void setCancel(boolean value) {
		_cancel = value;
	}
}
