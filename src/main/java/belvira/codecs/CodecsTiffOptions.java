package belvira.codecs;

/**
 * The class used for accessing TIFF options values.
 */
public class CodecsTiffOptions {

	private CodecsTiffLoadOptions load;
	private CodecsTiffSaveOptions save;
				
    public CodecsTiffOptions(CodecsOptions codecsOptions) {
        load = new CodecsTiffLoadOptions(codecsOptions);
        save = new CodecsTiffSaveOptions(codecsOptions);
	}
	   
    private void setLoad(CodecsTiffLoadOptions value) {
        load = value;
    }

    private void setSave(CodecsTiffSaveOptions value){
        save = value;
    }

    public CodecsTiffOptions copy(CodecsOptions owner)		
    {
    	// The constructor already creates load and save bound to owner; both are then replaced by
    	// copies so this instance's values carry over to the new owner.
    	CodecsTiffOptions copy = new CodecsTiffOptions(owner);
        copy.setLoad(getLoad().copy(owner));
        copy.setSave(getSave().copy(owner));
		return copy;
    }

    /**
     * Gets TIFF load options.
     *     
     * @return TIFF load options.
     */
    public CodecsTiffLoadOptions getLoad() {
		return load;
	}  

    /**
     * Gets TIFF save options.
     * 
     * @return TIFF save options.
     */
    public CodecsTiffSaveOptions getSave() {
		return save;
	}

}
