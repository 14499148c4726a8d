/*
 * Pairs a bank check field's text with its bounding rectangle. Bounds are cloned both when stored
 * and when returned, so no caller shares the stored rectangle, and the text stays empty when only
 * bounds are given.
 */
package belvira.forms.commands;

import belvira.LeadRect;

public class BankCheckField {

    private LeadRect bounds = LeadRect.getEmpty();
    private String text = "";

    /**
     * @return the bounds
     */
    public LeadRect getBounds() {
        return bounds.clone();
    }

    /**
     * @return the text
     */
    public String getText() {
        return text;
    }

    public BankCheckField(String text, LeadRect bounds) {
        this.text = text;
        this.bounds = bounds.clone();
    }

    public BankCheckField(LeadRect bounds) {
        this.bounds = bounds.clone();
    }

}
