/*
 * Event that names the annotation object added to or removed from a collection.
 */
package belvira.annotations.engine;

import belvira.LeadEvent;

public class AnnObjectCollectionEvent extends LeadEvent {
	private static final long serialVersionUID = 1690429244991700058L;

	/***
	 *  The added (or removed) object.
	 */
	private AnnObject object;
	
	public AnnObjectCollectionEvent(Object source, AnnObject object) {
		super(source);
		this.object = object;
	}
	
	public static AnnObjectCollectionEvent create(Object source, AnnObject object) {
		return new AnnObjectCollectionEvent(source, object);
	}

	public AnnObject getObject() {
		return object;
	}

	/**
	 * The object can be replaced after construction, so one event instance can be retargeted.
	 */
	public void setObject(AnnObject object) {
		this.object = object;
	}
}
