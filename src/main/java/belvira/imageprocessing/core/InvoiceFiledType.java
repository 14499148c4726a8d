package belvira.imageprocessing.core;

/**
 * Kind of a field of an {@link InvoiceSingleRowInfo}.
 */
public enum InvoiceFiledType {
    /** A text field. */
    TEXT_FIELD,
    /** An OMR field. */
    OMR_FIELD
}
