package belvira.codecs;

/**
 * Represents the options that control loading PowerPoint formats such as PPT, PPTX, POT, and POTX.
 */
public class CodecsPowerPointOptions {

	/**
	 * Constructs and initializes default values for this option. 
	 */
	public CodecsPowerPointOptions(CodecsOptions owner) {
		// Only load options exist for this format; there is no save counterpart.
		_load = new CodecsPowerPointLoadOptions(owner);
	}	
	
	////////////////////////////////////////////////////////////////////////////////
	//                                FIELDS
	////////////////////////////////////////////////////////////////////////////////
	private CodecsPowerPointLoadOptions _load;
	
	////////////////////////////////////////////////////////////////////////////////
	//                                METHODS
	////////////////////////////////////////////////////////////////////////////////
	
	// Returns a copy of this object [internal use only - do not call]
	public CodecsPowerPointOptions copy(CodecsOptions owner) {
		CodecsPowerPointOptions result = new CodecsPowerPointOptions(owner);
		// Replaces the default load object made by the constructor with one carrying this object's
		// setting into the new owner.
		result.setLoad(getLoad().copy(owner));
		return result;
	}
	
	////////////////////////////////////////////////////////////////////////////////
	//                          PROPERTY METHODS
	////////////////////////////////////////////////////////////////////////////////
	/**
	 * Gets the load options. 
	 */
	public CodecsPowerPointLoadOptions getLoad() {
		return _load;
	}	

	/**
	 * Sets the load options. [internal use only - do not call]
	 */
	private void setLoad(CodecsPowerPointLoadOptions value) {
		_load = value;
	}
}
