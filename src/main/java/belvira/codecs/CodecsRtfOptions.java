package belvira.codecs;

/**
 * The class used for accessing RTF options values.
 */
public class CodecsRtfOptions {

	private CodecsRtfLoadOptions load;

	public CodecsRtfOptions(CodecsOptions codecsOptions) {
		load = new CodecsRtfLoadOptions(codecsOptions);
	}

	private void setLoad(CodecsRtfLoadOptions value) {
		load = value;
	}

	public CodecsRtfOptions copy(CodecsOptions owner) {
		// The constructor binds a new load instance to owner, which is then replaced by a copy
		// carrying this instance's values.
		CodecsRtfOptions copy = new CodecsRtfOptions(owner);
		copy.setLoad(getLoad().copy(owner));
		return copy;
	}

	/**
	 * Gets RTF load options.
	 * 
	 * @return RTF load options.
	 */
	public CodecsRtfLoadOptions getLoad() {
		return load;
	}

}
