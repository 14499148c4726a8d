/*
 * Contract for a form with an id, a name and pages that can be loaded from and saved to a stream.
 */
package belvira.forms.processing.omr;

import belvira.ILeadStream;

public interface IForm {
	String getId();

	void setId(String id);

	void load(ILeadStream stream);

	void save(ILeadStream stream) throws Exception;

	String getName();

	void setName(String name);

	Pages getPages();

	void setPages(Pages pages);
}
