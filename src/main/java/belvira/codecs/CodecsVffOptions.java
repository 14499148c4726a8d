/*
 * Groups VFF load options for an owner; copy creates a holder bound to another owner and writes
 * this holder's view into that owner's settings.
 */
package belvira.codecs;

public class CodecsVffOptions {

	public CodecsVffOptions(CodecsOptions options) {
		load = new CodecsVffLoadOptions(options);
	}

	private CodecsVffLoadOptions load;
	private void setLoad(CodecsVffLoadOptions load) { this.load = load; }
	public CodecsVffLoadOptions getLoad() { return this.load; }

	public CodecsVffOptions copy(CodecsOptions options) {
		CodecsVffOptions vff = new CodecsVffOptions(options);
		vff.setLoad(this.getLoad().copy(options));
		return vff;
	}
}
