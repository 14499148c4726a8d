package belvira.codecs;

/**
 * The save options of TIFF files. The codecs of this engine take no settings of their own for this format, so it holds
 * nothing of its owner's.
 */
public class CodecsTiffSaveOptions {
    public CodecsTiffSaveOptions(CodecsOptions owner) {
    }

    /**
     * Returns a copy bound to another owner [internal use only - do not call].
     */
    public CodecsTiffSaveOptions copy(CodecsOptions owner) {
        return new CodecsTiffSaveOptions(owner);
    }
}
