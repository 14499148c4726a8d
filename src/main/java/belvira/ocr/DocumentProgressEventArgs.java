/*
 * Carries a progress percentage from its source to a listener and lets the listener ask for
 * cancellation with setCancel, which the raiser reads back through getCancel; cancel starts false.
 */
package belvira.ocr;

import java.util.EventObject;

public class DocumentProgressEventArgs extends EventObject {
	private static final long serialVersionUID = 1L;
	private int _percentage;
	private boolean _cancel;
	
	public DocumentProgressEventArgs(Object source, int percentage) {
		super(source);
		_percentage = percentage;
	}
	
	public boolean getCancel() {
		return _cancel;
	}

	public int getPercentage() {
		return _percentage;
	}

	public void setCancel(boolean cancel) {
		_cancel =  cancel;
	}
}
