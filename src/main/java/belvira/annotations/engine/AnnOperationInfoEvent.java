package belvira.annotations.engine;

import belvira.LeadEvent;

/**
 * Describes an operation of the given type on an object. Role starts empty, and user checks apply
 * unless ignoreUserCheck is set.
 */
public class AnnOperationInfoEvent extends LeadEvent {

	private static final long serialVersionUID = -3398300667420840396L;
	private String role = "";
	
	/***
	 * Specifies if the user role checking is being ignored or used.
	 */
	private boolean ignoreUserCheck = false;
	
	private AnnOperationType type;
	private AnnObject annObject;

	public AnnOperationInfoEvent(Object source, AnnOperationType type, AnnObject annObject) {
		super(source);
		this.type = type;
		this.annObject = annObject;
	}

	public AnnObject getAnnObject() {
		return annObject;
	}

	/***
	 * Gets if the user role checking will be ignored or used.
	 */
	public boolean getIgnoreUserCheck() {
		return ignoreUserCheck;
	}

	/***
	 * Gets the user's role.
	 */
	public String getRole() {
		return role;
	}

	public AnnOperationType getType() {
		return type;
	}

	/***
	 * Sets if the user role checking will be ignored or used.
	 */
	public void setIgnoreUserCheck(boolean ignoreUserCheck) {
		this.ignoreUserCheck = ignoreUserCheck;
	}

	/***
	 * Sets the user's role.
	 */
	public void setRole(String role) {
		this.role = role;
	}
}
