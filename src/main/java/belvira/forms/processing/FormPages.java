package belvira.forms.processing;

import java.util.ArrayList;

/**
 * The pages of a form, in order.
 */
public class FormPages extends ArrayList<FormPage> {
    private static final long serialVersionUID = 1L;

    /**
     * No pages.
     */
    public FormPages() {
    }
}
