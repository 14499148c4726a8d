package belvira.codecs;

/**
 * The load options of DOC files. The codecs of this engine take no settings of their own for this format, so it holds
 * nothing of its owner's.
 */
public class CodecsDocLoadOptions {
    public CodecsDocLoadOptions(CodecsOptions owner) {
    }

    /**
     * Returns a copy bound to another owner [internal use only - do not call].
     */
    public CodecsDocLoadOptions copy(CodecsOptions owner) {
        return new CodecsDocLoadOptions(owner);
    }
}
