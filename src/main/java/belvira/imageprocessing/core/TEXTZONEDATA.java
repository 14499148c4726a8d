package belvira.imageprocessing.core;

/**
 * Text data of a {@link LEADZONEDATA}.
 */
public class TEXTZONEDATA {
}
