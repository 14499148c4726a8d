package belvira.codecs;

/**
 * The save options of GIF files. The codecs of this engine take no settings of their own for this format, so it holds
 * nothing of its owner's.
 */
public class CodecsGifSaveOptions {
    public CodecsGifSaveOptions(CodecsOptions owner) {
    }

    /**
     * Returns a copy bound to another owner [internal use only - do not call].
     */
    public CodecsGifSaveOptions copy(CodecsOptions owner) {
        return new CodecsGifSaveOptions(owner);
    }
}
