package belvira.codecs;

/**
 * Holds no state of its own: the tRNS bytes live in the owner's thread data, so instances sharing
 * an owner share the value.
 */
public class CodecsPngLoadOptions {

	/**
	 * Constructs and initializes default values for this option. 
	 */
	public CodecsPngLoadOptions(CodecsOptions owner) {
		_owner = owner;
	}

	////////////////////////////////////////////////////////////////////////////////
	//                                FIELDS
	////////////////////////////////////////////////////////////////////////////////
	private CodecsOptions _owner;
	
	////////////////////////////////////////////////////////////////////////////////
	//                                METHODS
	////////////////////////////////////////////////////////////////////////////////
	
	// Returns a copy of this object [internal use only - do not call]
	public CodecsPngLoadOptions copy(CodecsOptions owner) {
		CodecsPngLoadOptions result = new CodecsPngLoadOptions(owner);
		// Writes into the new owner's thread data. If the new owner is this owner, the value is
		// simply reassigned.
		result.setTrnsChunk(getTrnsChunk());
		return result;
	}
	
	////////////////////////////////////////////////////////////////////////////////
	//                          PROPERTY METHODS
	////////////////////////////////////////////////////////////////////////////////
	/**
	 * Gets the raw data of the trns chunk for color type 3 images, or null for other color types. [internal use only - do not call]
	 */
	public byte[] getTrnsChunk() {
		// Returns the stored array itself, so editing the returned bytes changes the owner's data.
		return _owner.getThreadData().aPNGTRNSData;
	}
	/**
	 * Sets the raw data of the trns chunk for color type 3 images, or null for other color types. 
	 */
	public void setTrnsChunk(byte[] value) {
		_owner.getThreadData().aPNGTRNSData = value;
	}
}
