/*
 * Exposes the VFF load view, which lives in the owner's thread load settings rather than in this
 * object, and persists it in a string option map under one key.
 */
package belvira.codecs;

import java.util.Map;

public class CodecsVffLoadOptions {

	public CodecsVffLoadOptions(CodecsOptions owner) {
		this.owner = owner;
	}

	private CodecsOptions owner;

	public CodecsVffView getView() {
		return this.owner.getThreadData().pThreadLoadSettings.VFFOptions.View;
	}

	public void setView(CodecsVffView codecsVffView) {
		this.owner.getThreadData().pThreadLoadSettings.VFFOptions.View = codecsVffView;
	}

	public CodecsVffLoadOptions copy(CodecsOptions owner) {
		CodecsVffLoadOptions vff = new CodecsVffLoadOptions(owner);
		vff.setView(this.getView());
		return vff;
	}

	public void readXml(Map<String, String> options) {
		// The current view's ordinal is passed as the fallback; a stored value outside 0 to 5
		// makes forValue throw ArrayIndexOutOfBoundsException.
		int view = CodecsOptionsSerializer.readOption(options, "Vff.Load.View", getView().getValue());
		setView(CodecsVffView.forValue(view));
	}

	public void writeXml(Map<String, String> options) {
		CodecsOptionsSerializer.writeOption(options, "Vff.Load.View", getView().getValue());
	}
}
