/*
 * Wraps vector load options bound to an owning CodecsOptions; copy builds a wrapper for another
 * owner, then replaces its freshly made load options with a copy of these.
 */
package belvira.codecs;

public class CodecsVectorOptions {

	public CodecsVectorOptions(CodecsOptions options) {
		load = new CodecsVectorLoadOptions(options);
	}

	private CodecsVectorLoadOptions load;
	private void setLoad(CodecsVectorLoadOptions load) { this.load = load; }
	public CodecsVectorLoadOptions getLoad() { return this.load; }

	public CodecsVectorOptions copy(CodecsOptions owner) {
		CodecsVectorOptions codecsVectorOptions = new CodecsVectorOptions(owner);
		codecsVectorOptions.setLoad(this.getLoad().copy(owner));
		return codecsVectorOptions;
	}

}
