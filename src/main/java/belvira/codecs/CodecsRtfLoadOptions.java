package belvira.codecs;

import java.util.Map;

import belvira.RasterColor;

/**
 * The class used for accessing RTF options values used when loading RTF.
 */
public class CodecsRtfLoadOptions {

	/**
	 * Holds no values of its own; every getter and setter reads or writes the owner's thread data
	 * load settings.
	 */
	private CodecsOptions owner;

	public CodecsRtfLoadOptions(CodecsOptions codecsOptions) {
		owner = codecsOptions;
	}

	public CodecsRtfLoadOptions copy(CodecsOptions owner) {
		// The new instance is bound to the given owner, so the setter below stores the color in
		// that owner's settings.
		CodecsRtfLoadOptions copy = new CodecsRtfLoadOptions(owner);
		copy.setBackColor(this.getBackColor());
		copy.setUseMultiplatform(this.getUseMultiplatform());
		return copy;
	}

	/**
	 * Gets the color to use as the background when converting from RTF format to
	 * some other format.
	 * 
	 * @return The color to use as the background when converting from RTF format to some other format.
	 */
	public RasterColor getBackColor() {
		return RasterColor.fromColorRef(owner.getThreadData()
				.pThreadLoadSettings.RTFOptions.crBackColor);
	}

	/**
	 * Gets a value indicating whether the RTF codec is to render the RTF file to
	 * multiple pages, using generic fonts that are usually available on other
	 * platforms.
	 * 
	 * @return <b>true</b> if enabled, <b>false</b> otherwise.
	 */
	public boolean getUseMultiplatform() {
		// Multiplatform is bit mask 1 of the RTF flags word.
		return Tools.isFlagged(owner.getThreadData().pThreadLoadSettings.RTFOptions.uFlags, 1);
	}
		
	/**
	 * The current value is passed as the fallback for each key.
	 */
	public void readXml(Map<String, String> map) {
		setBackColor(CodecsOptionsSerializer.readOption(map,
				"Rtf.Load.BackColor", getBackColor()));
		setUseMultiplatform(CodecsOptionsSerializer.readOption(map,
				"Rtf.Load.UseMultiplatform", getUseMultiplatform()));
	}

	/**
	 * Sets the color to use as the background when converting from RTF format
	 * to some other format. 
	 * 
	 * @param value The color to use as the background when converting from RTF format to some other format.
	 */
	public void setBackColor(RasterColor value) {
		owner.getThreadData().pThreadLoadSettings.RTFOptions.crBackColor = value
				.getColorRef();
	}

	/**
	 * Sets a value indicating whether the RTF codec is to render the RTF file
	 * to multiple pages, using generic fonts that are usually available on
	 * other platforms.
	 * 
	 * @param value The value <b>true</b> to enable Multiplatform, <b>false</b> otherwise.
	 */
	public void setUseMultiplatform(boolean value) {
		// Stores the flags word back with mask 1 set or cleared from value.
		owner.getThreadData().pThreadLoadSettings.RTFOptions.uFlags =
				Tools.setFlag1(owner.getThreadData().pThreadLoadSettings.RTFOptions.uFlags, 1, value);
	}

	/**
	 * Key names must match those in readXml so written options read back.
	 */
	public void writeXml(Map<String, String> map) {
		CodecsOptionsSerializer.writeOption(map,
				"Rtf.Load.BackColor", getBackColor());
		CodecsOptionsSerializer.writeOption(map,
				"Rtf.Load.UseMultiplatform", getUseMultiplatform());
	}

}
