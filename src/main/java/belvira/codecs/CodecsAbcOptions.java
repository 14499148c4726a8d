/*
 * Pairs save and load option objects that are both tied to one owning CodecsOptions.
 */
package belvira.codecs;

public class CodecsAbcOptions {

	private  CodecsAbcSaveOptions save;

	private  CodecsAbcLoadOptions load;

	public CodecsAbcOptions(CodecsOptions owner) 
	{
		
		save = new CodecsAbcSaveOptions(owner);
		load = new CodecsAbcLoadOptions(owner);
	}

	private void setLoad(CodecsAbcLoadOptions value) 
	{
		load = value;
	}

	private void setSave(CodecsAbcSaveOptions value) 
	{
		save = value;
	}

	/**
	 * The new instance first builds fresh children for the owner. They are then replaced with
	 * copies of this instance's load and save, bound to the new owner. The setters are private so
	 * only copy can swap them.
	 */
	public CodecsAbcOptions copy(CodecsOptions owner) 
	{
		CodecsAbcOptions result = new CodecsAbcOptions(owner);
		result.setLoad(getLoad().copy(owner));
		result.setSave(getSave().copy(owner));
		return result;

	}

	public CodecsAbcLoadOptions getLoad() 
	{
		return load;
	}

	public CodecsAbcSaveOptions getSave() 
	{
		return save;
	}
}
