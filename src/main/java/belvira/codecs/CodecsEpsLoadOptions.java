package belvira.codecs;

/**
 * The load options of EPS files. The codecs of this engine take no settings of their own for this format, so it holds
 * nothing of its owner's.
 */
public class CodecsEpsLoadOptions {
    public CodecsEpsLoadOptions(CodecsOptions owner) {
    }

    /**
     * Returns a copy bound to another owner [internal use only - do not call].
     */
    public CodecsEpsLoadOptions copy(CodecsOptions owner) {
        return new CodecsEpsLoadOptions(owner);
    }
}
