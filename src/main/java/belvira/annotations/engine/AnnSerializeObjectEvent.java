package belvira.annotations.engine;

import belvira.LeadEvent;

/**
 * Raised during serialization for an object, together with the exception that occurred. Listeners
 * may set skipObject or replace the object through setAnnObject.
 */
public class AnnSerializeObjectEvent extends LeadEvent {

	/**
	 * Keep this unchanged so serialized events stay compatible.
	 */
	private static final long serialVersionUID = -6327321408711086563L;

	/**
	 * False unless a listener sets it.
	 */
	private boolean skipObject;
	private String typeName;
	private RuntimeException error;
	private AnnObject annObject;

	/**
	 * typeName and error are fixed at construction; only annObject and skipObject can change
	 * afterwards.
	 */
	public AnnSerializeObjectEvent(Object source, String typeName, AnnObject annObject, RuntimeException e) {
		super(source);
		this.typeName = typeName;
		this.error = e;
		this.annObject = annObject;
	}

	/**
	 * Create a Serialize Object Event
	 * 
	 * @param source
	 *            The object which fired the event.
	 * @param typeName
	 *            Name of the object's type.
	 * @param annObject
	 *            Object that is being serialized.
	 * @param e
	 *            Exception that occurred.
	 * @return A Serialize Object Event
	 */
	public static AnnSerializeObjectEvent create(Object source, String typeName, AnnObject annObject, RuntimeException e) {
		return new AnnSerializeObjectEvent(source, typeName, annObject, e);
	}

	/**
	 * Object that is being serialized.
	 * 
	 * @return Object that is being serialized.
	 */
	public AnnObject getAnnObject() {
		return annObject;
	}

	/**
	 * Exception that occurred.
	 * 
	 * @return Exception that occurred.
	 */
	public RuntimeException getError() {
		return error;
	}

	/**
	 * If true, skips serializing the object.
	 * 
	 * @return true if the object will be skipped.
	 */
	public boolean getSkipObject() {
		return skipObject;
	}

	/**
	 * Name of the object's type.
	 * 
	 * @return Name of the object's type.
	 */
	public String getTypeName() {
		return typeName;
	}

	/**
	 * Object that is being serialized.
	 * 
	 * @param annObject
	 * 			  Object that is being serialized.
	 */
	public void setAnnObject(AnnObject annObject) {
		this.annObject = annObject;
	}

	/**
	 * If true, skips serializing the object.
	 * 
	 * @param skipObject
	 *            A Value that indicates if the object will be skipped or not.
	 */
	public void setSkipObject(boolean skipObject) {
		this.skipObject = skipObject;
	}

}
