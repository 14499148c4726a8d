/*
 * Holds a plain-text piece of a Bates stamp and notifies registered listeners when its text
 * changes. The public constructor and create both chain to the private constructor first, so the
 * listener list exists before setText fires. toString returns the friendly name, while asString
 * and getText return the text.
 */
package belvira.annotations.batesstamp;

import belvira.annotations.engine.AnnPropertyChangedEvent;
import belvira.annotations.engine.AnnPropertyChangedListener;
import belvira.annotations.engine.PropertyChangedStatus;

// Text that doesn't match a reserved pattern in a Bates stamp expression.

public class AnnBatesText implements IAnnBatesElement
{
	private java.util.ArrayList<AnnPropertyChangedListener> listeners;
	private String text;
	private String friendlyName;

	private AnnBatesText()
	{		
		listeners = new java.util.ArrayList<AnnPropertyChangedListener>();
		friendlyName = "BatesText";
	}


	public static AnnBatesText create(String textValue)
	{
		return new AnnBatesText(textValue);
	}
	@Override
	public void addPropertyChangedListener(AnnPropertyChangedListener listener)
	{	
		// Adding the same listener twice has no effect.
		if (!listeners.contains(listener))
		{
			listeners.add(listener);
		}
	}
	@Override
	public String asString()
	{	
		return text;
	}
	@Override
	public String getFriendlyName()
	{
		return friendlyName;
	}
	public String getText()
	{
		return text;
	}
	public void onPropertyChanged(AnnPropertyChangedEvent e)
	{
		for (AnnPropertyChangedListener listener : this.listeners)
		{
			listener.propertyChanged(e);
		}
	}
	@Override
	public void removePropertyChangedListener(AnnPropertyChangedListener listener)
	{	
		if (listeners.contains(listener))
		{
			listeners.remove(listener);
		}
	}
	@Override
	public void setFriendlyName(String value)
	{
		friendlyName = value;
	}
	public void setText(String value)
	{
		// The event is built before assignment so it carries the old value. It fires only on a
		// real change, and always fires while the text is still null.
		if (text == null || !text.equals(value))
		{
			AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "Text", PropertyChangedStatus.AFTER, text, value);
			text = value;
			onPropertyChanged(e);
		}
	}	
	@Override
	public String toString()
	{
		return friendlyName;
	}
	/**
	 * Only the text is copied; listeners and a changed friendly name are not.
	 */
	@Override
	public IAnnBatesElement clone()
	{
		AnnBatesText clonedText = new AnnBatesText();
		clonedText.setText(text);
	
		return clonedText;
	}
	public AnnBatesText(String text)
	{
		this();
		this.setText(text);
	}
}
