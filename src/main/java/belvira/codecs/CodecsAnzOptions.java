/*
 * Wraps the load options for the owner; copy rebinds them to a new owner.
 */
package belvira.codecs;

public class CodecsAnzOptions {

	// fields
	private CodecsAnzLoadOptions load;

	// ctor
	public CodecsAnzOptions(CodecsOptions owner) 
	{
		load = new CodecsAnzLoadOptions(owner);
	}

	// setters
	private void setLoad(CodecsAnzLoadOptions value) 
	{
		load = value;
	}

	// methods
	public CodecsAnzOptions copy(CodecsOptions owner) 
	{
		CodecsAnzOptions result = new CodecsAnzOptions(owner);
		result.setLoad(getLoad().copy(owner));
		return result;
	}

	// getters
	public CodecsAnzLoadOptions getLoad() 
	{
		return load;
	}
}
