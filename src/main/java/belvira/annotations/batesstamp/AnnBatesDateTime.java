package belvira.annotations.batesstamp;

import java.util.ArrayList;
import java.util.Date;

import belvira.annotations.engine.AnnPropertyChangedEvent;
import belvira.annotations.engine.AnnPropertyChangedListener;
import belvira.annotations.engine.PropertyChangedStatus;

/** This class specifies a date and time element that can be added to a Bates Stamp. */
public class AnnBatesDateTime implements IAnnBatesElement {

	/** Attributes **/
	private Date currentDateTime;
	private ArrayList<AnnPropertyChangedListener> listeners = new ArrayList<AnnPropertyChangedListener>();
	private String format = "";
	private AnnDateTimeKind kind = AnnDateTimeKind.LOCAL;
	private String friendlyName = "BatesDateTime";

	/** Add a callback to be executed when a property in the object is changed. */
	public void addPropertyChangedListener(AnnPropertyChangedListener listener) {
		// The contains check keeps a listener from being registered twice, so it is called once
		// per change.
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	/** Return the string representation of the element. */
	public String asString() {
		return DateTimeHelper.asString(currentDateTime, kind, format);
	}

	/** Return a copy of this object. */
	public IAnnBatesElement clone() {
		// The setters on a fresh object fire no events because it has no listeners yet; the
		// friendly name keeps its default.
		AnnBatesDateTime element = new AnnBatesDateTime();
		element.setCurrentDateTime(currentDateTime);
		element.setFormat(format);
		element.setKind(kind);
		return element;
	}

	/** Gets the current date and time. */
	public Date getCurrentDateTime() {
		return currentDateTime;
	}

	/** Gets the display format of the current date and time. */
	public String getFormat() {
		return format;
	}

	/** Gets a string representation of the current object. */
	public String getFriendlyName() {
		return friendlyName;
	}

	/** Gets a value that determines whether the class uses the local or universal time. */
	public AnnDateTimeKind getKind() {
		return kind;
	}

	/** Execute when a property in the object is changed. */
	public void onPropertyChanged(AnnPropertyChangedEvent event) {
		// Listeners must not add or remove listeners from inside propertyChanged; the ArrayList
		// iterator would throw ConcurrentModificationException.
		for (AnnPropertyChangedListener listener : listeners) {
			listener.propertyChanged(event);
		}
	}

	/** Remove a callback from the object. */
	public void removePropertyChangedListener(AnnPropertyChangedListener listener) {
		if (listeners.contains(listener))
			listeners.remove(listener);
	}

	/** Sets the current date and time. */
	public void setCurrentDateTime(Date value) {
		// Compares references, so passing a different Date object with the same time still fires
		// an event.
		if (value != this.currentDateTime) {
			// The event is built before the assignment so it carries the old value.
			AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "CurrentDateTime", PropertyChangedStatus.AFTER, this.currentDateTime, value);
			currentDateTime = value;
			onPropertyChanged(event);
		}
	}

	/** Sets the display format of the current date and time. */
	public void setFormat(String value) {
		// Compares by content, so an equal format string fires no event.
		if (!format.equals(value)) {
			AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "Format", PropertyChangedStatus.AFTER, this.format, value);
			format = value;
			onPropertyChanged(event);
		}
	}

	/** Sets a string representation of the current object. */
	public void setFriendlyName(String value) {
		friendlyName = value;
	}

	/** Sets a value that determines whether the class uses the local or universal time. */
	public void setKind(AnnDateTimeKind value) {
		if (value != kind) {
			AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "Kind", PropertyChangedStatus.AFTER, this.kind, value);
			kind = value;
			onPropertyChanged(event);
		}
	}

	/** Return a string representation of the current object. */
	public String toString() {
		return friendlyName;
	}

}
