package belvira.forms.processing;

import java.util.ArrayList;
import java.util.List;

import belvira.LeadRect;
import belvira.forms.common.PageAlignment;
import belvira.ocr.OcrWord;

/**
 * A field of a master form page: its bounds on the master page, the words of the master form
 * inside it, and what is dropped from it before it is read.
 */
public class FormField {
    private LeadRect _bounds = LeadRect.getEmpty();
    private int _dropout;
    private int _masterPageNumber;
    private List<OcrWord> _masterWords = new ArrayList<OcrWord>();
    private PageAlignment _alignment;

    /**
     * A field with empty bounds and no dropout.
     */
    public FormField() {
    }

    /**
     * Gets the bounds of the field, in pixels of its page.
     */
    public LeadRect getBounds() {
        return _bounds;
    }

    /**
     * Sets the bounds of the field.
     */
    public void setBounds(LeadRect value) {
        _bounds = value;
    }

    /**
     * Gets the DropoutFlag flags of the field.
     */
    public int getDropout() {
        return _dropout;
    }

    /**
     * Gets the 1-based master page the field was drawn on.
     */
    public int getMasterPageNumber() {
        return _masterPageNumber;
    }

    /**
     * Sets the 1-based master page the field was drawn on.
     */
    public void setMasterPageNumber(int value) {
        _masterPageNumber = value;
    }

    /**
     * Gets the master form's words inside the field.
     */
    public List<OcrWord> getMasterWords() {
        return _masterWords;
    }

    /**
     * Sets the alignment of the field's master page with the filled page it is read on.
     */
    public void setAlignment(PageAlignment value) {
        _alignment = value;
    }
}
