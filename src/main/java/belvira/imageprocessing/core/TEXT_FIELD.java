package belvira.imageprocessing.core;

/**
 * A text field candidate, held in {@link FIND_CANDIDATE_FORM_FIELDS_OUTPUTS}.
 */
public class TEXT_FIELD {
}
