package belvira.imageprocessing.core;

/**
 * Margins of a page that the blank page detection leaves out, held in {@link BLANKPAGEDETECTOROPTIONS}.
 */
public class PAGEMARGINS {
}
