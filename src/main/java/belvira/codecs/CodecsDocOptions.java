package belvira.codecs;

/**
 * Settings that define how document files are loaded.
 *
 */
public class CodecsDocOptions {

	private CodecsDocLoadOptions load;
	
    /**
     * Initializes a new instance of this class.
     * @param options CodecsOptions object that this object belongs to
     */
	public CodecsDocOptions(CodecsOptions options) {
		// Created here so that getLoad never returns null.
		load = new CodecsDocLoadOptions(options);		
	}

	private void setLoad(CodecsDocLoadOptions load) {
		this.load = load;
	}

    /**
     * Makes a copy of the current object.
     * @param options New object owner
     * @return A CodecsDocOptions object
     */
	public CodecsDocOptions copy(CodecsOptions options) {
		CodecsDocOptions result = new CodecsDocOptions(options);
		// Replaces the constructor's fresh load object with a copy of this one's values under the
		// new owner.
		result.setLoad(getLoad().copy(options));
		return result;
	}

	/**
	 * Gets the object containing the load settings of a CodecsDocLoadOptions.
	 *
	 * @return An object CodecsDocLoadOptions.
	 */
	public CodecsDocLoadOptions getLoad() {
		return load;
	}
	
}
