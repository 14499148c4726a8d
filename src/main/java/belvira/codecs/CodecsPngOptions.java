package belvira.codecs;

/**
 * Represents the load and save options for PNG files.
 */
public class CodecsPngOptions {

	/**
	 * Constructs and initializes default values for this option. 
	 */
	public CodecsPngOptions(CodecsOptions owner) {
		// Both children are bound to the same owner, so their values live in that owner's thread
		// data.
		_loadOptions = new CodecsPngLoadOptions(owner);
		_save = new CodecsPngSaveOptions(owner);
	}	
	
	////////////////////////////////////////////////////////////////////////////////
	//                                FIELDS
	////////////////////////////////////////////////////////////////////////////////
	private CodecsPngLoadOptions _loadOptions;
	private CodecsPngSaveOptions _save;
	
	////////////////////////////////////////////////////////////////////////////////
	//                                METHODS
	////////////////////////////////////////////////////////////////////////////////
	
	// Returns a copy of this object [internal use only - do not call]
	public CodecsPngOptions copy(CodecsOptions owner) {
		CodecsPngOptions result = new CodecsPngOptions(owner);
		// The constructor already built default children for the new owner. These copies replace
		// them and carry this object's values across.
		result.setLoad(getLoad().copy(owner));
		result.setSave(getSave().copy(owner));
		return result;
	}
	
	////////////////////////////////////////////////////////////////////////////////
	//                          PROPERTY METHODS
	////////////////////////////////////////////////////////////////////////////////
	/**
	 * Gets the load options. 
	 */
	public CodecsPngLoadOptions getLoad() {
		return _loadOptions;
	}	

	/**
	 * Private so that only copy can swap in a child; callers of getLoad cannot replace it.
	 */
	private void setLoad(CodecsPngLoadOptions value) {
		_loadOptions = value;
	}
	
	/**
	 * Gets the save options.
	 */
	public CodecsPngSaveOptions getSave() {
		return _save;
	}

	private void setSave(CodecsPngSaveOptions value) {
		_save = value;
	}
}
