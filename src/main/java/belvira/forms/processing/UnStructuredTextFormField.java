package belvira.forms.processing;

/**
 * A field of free text whose extent on a filled form is found from the master words it starts
 * with; its text field is the part that holds the text.
 */
public class UnStructuredTextFormField extends FormField {
    private FormField _textFormField = new FormField();

    /**
     * A field with empty bounds.
     */
    public UnStructuredTextFormField() {
    }

    /**
     * Gets the field that holds the text.
     */
    public FormField getTextFormField() {
        return _textFormField;
    }
}
