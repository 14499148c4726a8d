package belvira.codecs;

/**
 * Contains settings that define how CSV files are loaded.
 *
 */
public class CodecsCsvOptions {
	
	/**
	 * Only load settings exist for CSV; this class has no save counterpart.
	 */
	private CodecsCsvLoadOptions load;
	
    /**
     * Initializes a new instance of this class.
     *
     * @param options The CodecsOptions object that this object belongs to.
     */	
	public CodecsCsvOptions(CodecsOptions options) {
		// Created here so that getLoad never returns null.
		load = new CodecsCsvLoadOptions(options);
	}

	private void setLoad(CodecsCsvLoadOptions load) {
		this.load = load;
	}

    /**
     * Makes a copy of the current object.
     *
     * @param options New object owner
     * @return A new instance of {@link CodecsCsvOptions CodecsCsvOptions}
     */
	public CodecsCsvOptions copy(CodecsOptions options) {
		CodecsCsvOptions result = new CodecsCsvOptions(options);
		// The constructor has already made a load object for the new owner; it is replaced with a
		// copy carrying this object's values.
		result.setLoad(getLoad().copy(options));
		return result;		
	}

	/**
	 * Gets the object containing the settings of a CsvLoadOptions.
	 *
	 * @return An object containing settings describing the CSV loading options.
	 */	
	public CodecsCsvLoadOptions getLoad() {
		return load;
	}	
	
}
