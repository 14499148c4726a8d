/*
 * Pairs XPS load and save options for one owner. copy constructs a holder for the target owner,
 * then replaces both freshly built members with copies of this holder's members made for that
 * owner.
 */
package belvira.codecs;

public class CodecsXpsOptions {

	public CodecsXpsOptions(CodecsOptions owner) {
		this.load = new CodecsXpsLoadOptions(owner);
		this.save = new CodecsXpsSaveOptions(owner);
	}

	private CodecsXpsLoadOptions load;
	private void setLoad(CodecsXpsLoadOptions load) { this.load = load; }
	public CodecsXpsLoadOptions getLoad() { return this.load; }

	private CodecsXpsSaveOptions save;
	private void setSave(CodecsXpsSaveOptions save) { this.save = save; }
	public CodecsXpsSaveOptions getSave() { return this.save; }

	public CodecsXpsOptions copy(CodecsOptions owner) {
		CodecsXpsOptions codecsXpsOptions = new CodecsXpsOptions(owner);
		codecsXpsOptions.setLoad(this.getLoad().copy(owner));
		codecsXpsOptions.setSave(this.getSave().copy(owner));
		return codecsXpsOptions;
	}
}
