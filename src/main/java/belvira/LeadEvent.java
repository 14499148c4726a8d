/*
 * Event object that carries only its source, so getEmpty just wraps the given sender.
 */
package belvira;

import java.util.EventObject;

public class LeadEvent extends EventObject {

	private static final long serialVersionUID = -1503592614724867725L;

	public LeadEvent(Object source) {
		super(source);
	}
	
	/**
	 * Each call builds a new instance; no shared empty event is cached.
	 */
	public static LeadEvent getEmpty(Object sender){
		return new LeadEvent(sender) ;
	}
	
}
