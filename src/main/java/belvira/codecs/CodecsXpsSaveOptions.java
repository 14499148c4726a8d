package belvira.codecs;

/**
 * The save options of XPS files. The codecs of this engine take no settings of their own for this format, so it holds
 * nothing of its owner's.
 */
public class CodecsXpsSaveOptions {
    public CodecsXpsSaveOptions(CodecsOptions owner) {
    }

    /**
     * Returns a copy bound to another owner [internal use only - do not call].
     */
    public CodecsXpsSaveOptions copy(CodecsOptions owner) {
        return new CodecsXpsSaveOptions(owner);
    }
}
