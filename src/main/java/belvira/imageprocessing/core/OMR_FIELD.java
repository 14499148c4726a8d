package belvira.imageprocessing.core;

/**
 * An OMR field candidate, held in {@link FIND_CANDIDATE_FORM_FIELDS_OUTPUTS}.
 */
public class OMR_FIELD {
}
