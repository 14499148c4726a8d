package belvira.codecs;

/**
 * The load options of vector files. The codecs of this engine take no settings of their own for this format, so it holds
 * nothing of its owner's.
 */
public class CodecsVectorLoadOptions {
    public CodecsVectorLoadOptions(CodecsOptions owner) {
    }

    /**
     * Returns a copy bound to another owner [internal use only - do not call].
     */
    public CodecsVectorLoadOptions copy(CodecsOptions owner) {
        return new CodecsVectorLoadOptions(owner);
    }
}
