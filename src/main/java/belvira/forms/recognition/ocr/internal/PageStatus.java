/*
 * Enumerates page check states, each with an integer code that its constructor registers in a
 * shared lookup map.
 */
package belvira.forms.recognition.ocr.internal;

import java.util.HashMap;

public enum PageStatus {

	  NONE (0),
	  CHECKING (1),
	  CHECHED (2);

	  private final int value; 
	  private static HashMap<Integer, PageStatus> valueLookup; 	 

	  private PageStatus(int value)
	  {
	    this.value = value;
	    // The map is made lazily because static fields are not yet set while enum constants are
	    // constructed.
	    getValueLookup().put(value, this);
	  }
	  
	  private static HashMap<Integer, PageStatus> getValueLookup() {
	    if (valueLookup == null) {
	      synchronized (PageStatus.class) {
	        if (valueLookup == null) {
	        	valueLookup = new HashMap<Integer, PageStatus>();
	        }
	      }
	    }
	    return valueLookup;
	  }

	  public int getValue() { return value; }
	}
