/*
 * Wraps only an HTML load options object for one CodecsOptions owner; copy builds a new wrapper
 * and swaps in a load copy tied to the new owner.
 */
package belvira.codecs;

public class CodecsHtmlOptions {

	private CodecsHtmlLoadOptions load;

	public CodecsHtmlOptions(CodecsOptions owner) {
		load = new CodecsHtmlLoadOptions(owner);
	}

	private void setLoad(CodecsHtmlLoadOptions load) {
		this.load = load;
	}

	public CodecsHtmlOptions copy(CodecsOptions owner) {
		CodecsHtmlOptions copy = new CodecsHtmlOptions(owner);
		copy.setLoad(getLoad().copy(owner));
		return copy;
	}

	public CodecsHtmlLoadOptions getLoad() {
		return load;
	}

}
