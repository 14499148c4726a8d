/*
 * Groups WMF load options bound to an owning CodecsOptions; copy builds a holder for the given
 * owner, then swaps its fresh load options for a copy.
 */
package belvira.codecs;

public class CodecsWmfOptions {

	public CodecsWmfOptions(CodecsOptions owner) {
		this.load = new CodecsWmfLoadOptions(owner);
	}

	private CodecsWmfLoadOptions load;
	private void setLoad(CodecsWmfLoadOptions load) { this.load = load; }
	public CodecsWmfLoadOptions getLoad() { return this.load; }

	public CodecsWmfOptions copy(CodecsOptions owner) {
		CodecsWmfOptions codecsWmfOptions = new CodecsWmfOptions(owner);
		codecsWmfOptions.setLoad(this.getLoad().copy(owner));
		return codecsWmfOptions;
	}
}
