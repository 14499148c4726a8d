package belvira.codecs;

/**
 * The save options of ABC files. The codecs of this engine take no settings of their own for this format, so it holds
 * nothing of its owner's.
 */
public class CodecsAbcSaveOptions {
    public CodecsAbcSaveOptions(CodecsOptions owner) {
    }

    /**
     * Returns a copy bound to another owner [internal use only - do not call].
     */
    public CodecsAbcSaveOptions copy(CodecsOptions owner) {
        return new CodecsAbcSaveOptions(owner);
    }
}
