package belvira.codecs;

/**
 * The load options of GIF files. The codecs of this engine take no settings of their own for this format, so it holds
 * nothing of its owner's.
 */
public class CodecsGifLoadOptions {
    public CodecsGifLoadOptions(CodecsOptions owner) {
    }

    /**
     * Returns a copy bound to another owner [internal use only - do not call].
     */
    public CodecsGifLoadOptions copy(CodecsOptions owner) {
        return new CodecsGifLoadOptions(owner);
    }
}
