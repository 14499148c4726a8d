package belvira.codecs;

/**
 * The load options of ABC files. The codecs of this engine take no settings of their own for this format, so it holds
 * nothing of its owner's.
 */
public class CodecsAbcLoadOptions {
    public CodecsAbcLoadOptions(CodecsOptions owner) {
    }

    /**
     * Returns a copy bound to another owner [internal use only - do not call].
     */
    public CodecsAbcLoadOptions copy(CodecsOptions owner) {
        return new CodecsAbcLoadOptions(owner);
    }
}
