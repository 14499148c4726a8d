package belvira.codecs;

/**
 * The save options of PNG files. The codecs of this engine take no settings of their own for this format, so it holds
 * nothing of its owner's.
 */
public class CodecsPngSaveOptions {
    public CodecsPngSaveOptions(CodecsOptions owner) {
    }

    /**
     * Returns a copy bound to another owner [internal use only - do not call].
     */
    public CodecsPngSaveOptions copy(CodecsOptions owner) {
        return new CodecsPngSaveOptions(owner);
    }
}
