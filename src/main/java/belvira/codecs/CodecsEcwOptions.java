package belvira.codecs;

/**
 * Class that contains settings that define how ECW files are loaded and saved.
 *
 */
public class CodecsEcwOptions {

	private CodecsEcwSaveOptions save;
	private CodecsEcwLoadOptions load;

    /**
     * Initializes a new instance of this class.
     * @param options The CodecsOptions object that this object belongs to.
     */
	public CodecsEcwOptions(CodecsOptions options) {
		// Both parts are created here, so getLoad and getSave never return null.
		save = new CodecsEcwSaveOptions(options);
		load = new CodecsEcwLoadOptions(options);
	}

	private void setLoad(CodecsEcwLoadOptions load) {
		this.load = load;
	}

	private void setSave(CodecsEcwSaveOptions save) {
		this.save = save;
	}

	/**
	 * Creates a new instance of the CodecsEcwOptions with the same setting
	 * as the original CodecsEcwOptions
	 *
	 * @param options The CodecsOptions object that this object belongs to
	 * @return A copy of the original CodecsEcwOptions
	 */
	public CodecsEcwOptions copy(CodecsOptions options) {

		CodecsEcwOptions result = new CodecsEcwOptions(options);

		// The objects made by the constructor are replaced with copies that carry this object's
		// values into the new owner.
		result.setLoad(getLoad().copy(options));
		result.setSave(getSave().copy(options));

		return result;
	}

	/**
	 * Gets the object containing the load settings of a CodecsEcwLoadOptions.
	 *
	 * @return An object CodecsEcwLoadOptions.
	 */
	public CodecsEcwLoadOptions getLoad() {
		return load;
	}

	/**
	 * Gets the object containing the save settings of a CodecsEcwSaveOptions.
	 *
	 * @return An object CodecsEcwSaveOptions.
	 */
	public CodecsEcwSaveOptions getSave() {
		return save;
	}
}
