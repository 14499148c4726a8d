/*
 * Has no view state of its own: the view is read from and written to the owner's thread load
 * settings. Instances sharing an owner therefore see the same value. copy writes the current view
 * into the new owner's settings. The XML methods store the view as its ordinal under the key
 * "Anz.Load.View".
 */
package belvira.codecs;

import java.util.Map;

public class CodecsAnzLoadOptions {

	// fields
	private CodecsOptions owner;

	// ctor
	public CodecsAnzLoadOptions(CodecsOptions owner) 
	{
		this.owner = owner;
	}

	// setters
	private void setView(CodecsAnzView value) 
	{
		owner.getThreadData().pThreadLoadSettings.ANZOptions.View = value;
	}

	// methods
	public CodecsAnzLoadOptions copy(CodecsOptions owner) 
	{
		CodecsAnzLoadOptions result = new CodecsAnzLoadOptions(owner);
		result.setView(getView());
		return result;
	}

	// getters
	public CodecsAnzView getView() 
	{
		return owner.getThreadData().pThreadLoadSettings.ANZOptions.View;
	}

	// xml
	public void readXml(Map<String, String> dictionary) {

		// Missing keys fall back to the current view's ordinal. A stored number outside 0–2 makes
		// forValue fail with an array index error.
		setView(CodecsAnzView.forValue(CodecsOptionsSerializer.readOption(dictionary, "Anz.Load.View", getView().getValue())));
	}

	public void writeXml(Map<String, String> dictionary) {

		CodecsOptionsSerializer.writeOption(dictionary, "Anz.Load.View", getView().getValue());
	}
}
