package belvira.codecs;

/**
 * The load options of WMF files. The codecs of this engine take no settings of their own for this format, so it holds
 * nothing of its owner's.
 */
public class CodecsWmfLoadOptions {
    public CodecsWmfLoadOptions(CodecsOptions owner) {
    }

    /**
     * Returns a copy bound to another owner [internal use only - do not call].
     */
    public CodecsWmfLoadOptions copy(CodecsOptions owner) {
        return new CodecsWmfLoadOptions(owner);
    }
}
