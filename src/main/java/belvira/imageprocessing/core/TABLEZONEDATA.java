package belvira.imageprocessing.core;

/**
 * Table data of a {@link LEADZONEDATA}.
 */
public class TABLEZONEDATA {
}
