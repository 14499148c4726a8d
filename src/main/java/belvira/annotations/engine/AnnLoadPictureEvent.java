/*
 * Event object that carries the result of loading a picture for an annotation: the picture, the
 * object and container it belongs to, and any exception raised.
 */
package belvira.annotations.engine;

import belvira.LeadEvent;

public class AnnLoadPictureEvent extends LeadEvent {

	private static final long serialVersionUID = -336626681906828687L;
	private AnnPicture picture;
	private AnnObject annObject;
	private AnnContainer container;
	/**
	 * A null value here means no exception was passed in.
	 */
	private Exception error;

	public AnnLoadPictureEvent(Object source, AnnPicture picture, AnnObject annObject, AnnContainer container, Exception error) {
		super(source);

		this.picture = picture;
		this.annObject = annObject;
		this.container = container;
		this.error = error;
	}
	
	/**
	 * Static factory that forwards its arguments unchanged to the constructor.
	 */
	public static AnnLoadPictureEvent create(Object source, AnnPicture picture, AnnObject annObject, AnnContainer container, Exception error) {
		return new AnnLoadPictureEvent(source, picture, annObject, container, error);

	}

	public AnnObject getAnnObject() {
		return annObject;
	}

	public AnnContainer getContainer() {
		return container;
	}

	public Exception getError() {
		return error;
	}

	public AnnPicture getPicture() {
		return picture;
	}

}
