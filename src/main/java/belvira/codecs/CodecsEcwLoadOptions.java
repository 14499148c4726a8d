package belvira.codecs;

import belvira.LeadSize;
import belvira.RasterImageFormat;

/**
 * Class that contains settings that define how ECW files are loaded.
 *
 */
public class CodecsEcwLoadOptions {

	private CodecsOptions owner;
	
    /**
     * Initializes a new instance of this class.
     * @param owner Owner object
     */
	public CodecsEcwLoadOptions(CodecsOptions owner) {
		this.owner = owner;
	}

	/**
	 * Creates a new instance of the CodecsEcwLoadOptions with the same setting
	 * as the original CodecsEcwLoadOptions.
	 *
	 * @param options The CodecsOptions object that this object belongs to.
	 * @return A copy of the original CodecsEcwLoadOptions
	 */
	public CodecsEcwLoadOptions copy(CodecsOptions options) {

		CodecsEcwLoadOptions result = new CodecsEcwLoadOptions(options);

		// Moves the resolution into the new owner's ECW entry; the copy does not share state with
		// this owner.
		result.setResolution(getResolution());

		return result;
	}

	/**
	 * Gets the resolution of the image in the ECW file.
	 *
	 * @return A LeadSize structure representing the resolution of the image in the ECW file.
	 */
	public LeadSize getResolution() {
		// The resolution is kept by the owner per image format, under the ECW key, and this object
		// stores none itself.
		return owner.getLoadResolution(RasterImageFormat.ECW);
	}

	/**
	 * Sets the resolution of the image in the ECW file.
	 *
	 * @param value A LeadSize representing the resolution of the image in the ECW file.
	 */
	public void setResolution(LeadSize value) {
		// The owner's ECW entry is overwritten; other formats' resolutions are left untouched.
		owner.setLoadResolution(RasterImageFormat.ECW, value);		
	}

}
