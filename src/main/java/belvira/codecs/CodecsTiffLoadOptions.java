package belvira.codecs;

/**
 * The load options of TIFF files. The codecs of this engine take no settings of their own for this format, so it holds
 * nothing of its owner's.
 */
public class CodecsTiffLoadOptions {
    public CodecsTiffLoadOptions(CodecsOptions owner) {
    }

    /**
     * Returns a copy bound to another owner [internal use only - do not call].
     */
    public CodecsTiffLoadOptions copy(CodecsOptions owner) {
        return new CodecsTiffLoadOptions(owner);
    }
}
