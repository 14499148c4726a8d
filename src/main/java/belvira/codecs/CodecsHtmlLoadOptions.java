/*
 * Reads and writes the HTML load settings held in the owner's thread data (domain whitelist,
 * JavaScript switch, engine code) with no local copy, and maps them to "Html.Load.*" keys. The
 * engine is stored as its int code and converted through CodecsHtmlEngine on each get and set.
 */
package belvira.codecs;

import java.util.Map;

public class CodecsHtmlLoadOptions {

	private CodecsOptions owner;

	/**
	 * Looked up on every access, so each getter and setter works on whatever record the owner's
	 * thread data holds at that moment.
	 */
	private FILEHTMLLOADOPTIONS getOpts() {
		return owner.getThreadData().pThreadLoadSettings.HtmlLoadOptions;
	}

	public CodecsHtmlLoadOptions(CodecsOptions owner) {
		this.owner = owner;
	}

	/**
	 * The copy writes the whitelist, JavaScript flag and engine into the new owner's HTML load settings.
	 */
	public CodecsHtmlLoadOptions copy(CodecsOptions owner) {
		CodecsHtmlLoadOptions copy = new CodecsHtmlLoadOptions(owner);
		copy.setDomainWhitelist(getDomainWhitelist());
		copy.setEnableJS(getEnableJS());
		// The engine code is copied as a raw int, so it is carried across even when no
		// CodecsHtmlEngine constant matches it.
		copy.getOpts().HtmlEngine = getOpts().HtmlEngine;
		return copy;
	}

	public String getDomainWhitelist() {
		return getOpts().szDomainWhitelist;
	}

	public boolean getEnableJS() {
		return getOpts().bEnableJS;
	}

	public CodecsHtmlEngine getHtmlEngine() {
		return CodecsHtmlEngine.forValue(getOpts().HtmlEngine);
	}

	public void readXml(Map<String, String> dic) {
		setDomainWhitelist(CodecsOptionsSerializer.readOption(dic, "Html.Load.DomainWhitelist", getDomainWhitelist()));
		setEnableJS(CodecsOptionsSerializer.readOption(dic, "Html.Load.EnableJS", getEnableJS()));
		setHtmlEngine(CodecsHtmlEngine.forValue(CodecsOptionsSerializer.readOption(dic, "Html.Load.HtmlEngine", getHtmlEngine().getValue())));
	}

	public void setDomainWhitelist(String value) {
		getOpts().szDomainWhitelist = value;
	}

	public void setEnableJS(boolean value) {
		getOpts().bEnableJS = value;
	}

	public void setHtmlEngine(CodecsHtmlEngine value) {
		getOpts().HtmlEngine = value.getValue();
	}

	public void writeXml(Map<String, String> dic) {
		CodecsOptionsSerializer.writeOption(dic, "Html.Load.DomainWhitelist", getDomainWhitelist());
		CodecsOptionsSerializer.writeOption(dic, "Html.Load.EnableJS", getEnableJS());
		CodecsOptionsSerializer.writeOption(dic, "Html.Load.HtmlEngine", getHtmlEngine().getValue());
	}

}
