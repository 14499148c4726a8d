package belvira.forms.processing.omr;

import belvira.forms.processing.omr.fields.Field;

/**
 * Interface used to define a template form.
 */
public interface ITemplateForm extends IForm {

    /**
     * Extracts information from the given page's field collection.
     * 
     * @param pageNumber
     *            The page number to filter.
     * @param fields
     *            List of fields for a given page number.
     */
    public void extractInfo(int pageNumber, Field[] fields);

    /**
     * Gets or sets the FieldId that identifies the field to be used as the identifier.
     * 
     * @return Field identifier for the field to be used as the identifier field.
     */
    public FieldId getIdentifierFieldId();

    /**
     * Selects which field serves as the form's identifier; see getIdentifierFieldId.
     */
    public void setIdentifierFieldId(FieldId value);

    /**
     * Gets or sets a flag that specifies whether missing OMR values on the recognition form should be estimated based on the template form.
     * 
     * @return Whether missing OMR values should be estimated.
     */
    public boolean getAutoEstimateMissingOmr();

    /**
     * Turns on or off estimating missing OMR values on recognition forms from the template.
     */
    public void setAutoEstimateMissingOmr(boolean value);
}
