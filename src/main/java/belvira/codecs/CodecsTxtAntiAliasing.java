package belvira.codecs;

/**
 * Whether text files are rendered with antialiased edges. This engine does not load text files, so no value is
 * defined.
 */
public enum CodecsTxtAntiAliasing {
}
