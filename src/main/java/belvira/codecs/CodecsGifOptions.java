/*
 * Pairs GIF load and save option objects bound to one CodecsOptions owner; copy rebuilds both
 * halves for a new owner.
 */
package belvira.codecs;

public class CodecsGifOptions {

	private CodecsGifLoadOptions load;
	private CodecsGifSaveOptions save;

	public CodecsGifOptions(CodecsOptions owner) {
		load = new CodecsGifLoadOptions(owner);
		save = new CodecsGifSaveOptions(owner);
	}

	private void setLoad(CodecsGifLoadOptions load) {
		this.load = load;
	}

	private void setSave(CodecsGifSaveOptions save) {
		this.save = save;
	}

	/**
	 * The load and save objects made by this constructor call are replaced by copies bound to the
	 * same new owner.
	 */
	public CodecsGifOptions copy(CodecsOptions owner) {
		CodecsGifOptions copy = new CodecsGifOptions(owner);
		copy.setLoad(getLoad().copy(owner));
		copy.setSave(getSave().copy(owner));
		return copy;
	}

	public CodecsGifLoadOptions getLoad() {
		return load;
	}

	public CodecsGifSaveOptions getSave() {
		return save;
	}

}
