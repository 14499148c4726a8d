package belvira.codecs;

/**
 * The default encoding of text files. This engine does not load text files, so no value is defined.
 */
public enum CodecsTxtEncoding {
}
