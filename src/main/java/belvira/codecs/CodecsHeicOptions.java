/*
 * Holds the HEIC load and save option objects for one CodecsOptions owner; copy constructs a group
 * for the new owner, then replaces both parts with copies tied to that owner.
 */
package belvira.codecs;

public class CodecsHeicOptions {

	private CodecsHeicLoadOptions _load;
	private CodecsHeicSaveOptions _save;

	public CodecsHeicOptions(CodecsOptions owner) {
		_load = new CodecsHeicLoadOptions(owner);
		_save = new CodecsHeicSaveOptions(owner);
	}

	private void setLoad(CodecsHeicLoadOptions load) {
		_load = load;
	}

	private void setSave(CodecsHeicSaveOptions save) {
		_save = save;
	}

	public CodecsHeicOptions copy(CodecsOptions owner) {
		CodecsHeicOptions copy = new CodecsHeicOptions(owner);
		copy.setLoad(_load.copy(owner));
		copy.setSave(_save.copy(owner));
		return copy;
	}

	public CodecsHeicLoadOptions getLoad() {
		return _load;
	}

	public CodecsHeicSaveOptions getSave() {
		return _save;
	}

}
