/*
 * Event raised for locking an annotation object, letting a handler supply a password or cancel the
 * lock through the setters.
 */
package belvira.annotations.engine;

import belvira.LeadEvent;

public class AnnLockObjectEvent extends LeadEvent {

	private static final long serialVersionUID = -2842534009230422070L;
	/**
	 * Starts false, so the lock goes ahead unless a handler sets it.
	 */
	private boolean cancel;
	/**
	 * Starts as an empty string rather than null, so getPassword never returns null unless a
	 * handler sets it.
	 */
	private String password = "";
	private AnnObject annObject;
	
	public AnnLockObjectEvent(Object source, AnnObject annObject) {
		super(source);
		
		this.annObject = annObject;
	}
	
	public static AnnLockObjectEvent create(Object source, AnnObject annObject) {
		return new AnnLockObjectEvent(source, annObject);
	}

	public boolean getCancel() {
		return cancel;
	}

	public AnnObject getObject() {
		return annObject;
	}

	public String getPassword() {
		return password;
	}

	public void setCancel(boolean cancel) {
		this.cancel = cancel;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
