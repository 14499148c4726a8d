package belvira.codecs;

import java.util.Map;

/**
 * Represents load options for PowerPoint files.
 */
public class CodecsPowerPointLoadOptions {
	
	public CodecsPowerPointLoadOptions(CodecsOptions owner) {
		_owner = owner;
	}

 	////////////////////////////////////////////////////////////////////////////////
	//                                METHODS
	////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Returns a copy of this object [internal use only - do not call]
	 */
 	public CodecsPowerPointLoadOptions copy(CodecsOptions owner) {
		CodecsPowerPointLoadOptions copy = new CodecsPowerPointLoadOptions(owner);
		copy.setShowHiddenSlides(getShowHiddenSlides());
		return copy;
	}
	
	/**
	 * The current value is passed as the fallback for this key.
	 */
	public void readXml(Map<String,String> map) {
		// The key must match the one in writeXml, or a saved value is not read back.
		setShowHiddenSlides(CodecsOptionsSerializer.readOption(map, "PowerPoint.Load.ShowHiddenSlides", getShowHiddenSlides()));
	}

	public void writeXml(Map<String,String> map) {
		CodecsOptionsSerializer.writeOption(map, "PowerPoint.Load.ShowHiddenSlides", getShowHiddenSlides());
	}
	
	////////////////////////////////////////////////////////////////////////////////
	//                                PROPERTIES
	////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Gets a value indicating whether hidden slides are shown.
	 */
	public boolean getShowHiddenSlides() {
		// Bit mask 1 of uFlags is the hidden-slides flag. The getter and setter must use the same
		// mask.
		return Tools.isFlagged(_owner.getThreadData().pThreadLoadSettings.PowerPointOptions.uFlags, 1);
	}
	
	/**
	 * Sets a value indicating whether hidden slides are shown.
	 */
	public void setShowHiddenSlides(boolean value) {
		// Read-modify-write on the owner's shared thread data, not synchronized here.
		_owner.getThreadData().pThreadLoadSettings.PowerPointOptions.uFlags =
				Tools.setFlag1(_owner.getThreadData().pThreadLoadSettings.PowerPointOptions.uFlags, 1, value);
	}
	
	private CodecsOptions _owner;
}
