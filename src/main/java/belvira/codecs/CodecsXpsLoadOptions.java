package belvira.codecs;

public class CodecsXpsLoadOptions {

	// Holds no state; the owner is not kept
	public CodecsXpsLoadOptions(CodecsOptions owner) {
	}

	/**
	 * With no state to carry, a copy is just a new instance.
	 */
	public CodecsXpsLoadOptions copy(CodecsOptions owner) {
		return new CodecsXpsLoadOptions(owner);
	}
}
