package belvira.codecs;

/**
 * The options of PDF files.
 */
public class CodecsPdfOptions {
    private CodecsPdfLoadOptions _load;

    public CodecsPdfOptions(CodecsOptions owner) {
        _load = new CodecsPdfLoadOptions(owner);
    }

    /**
     * Returns a copy bound to another owner [internal use only - do not call].
     */
    public CodecsPdfOptions copy(CodecsOptions owner) {
        CodecsPdfOptions result = new CodecsPdfOptions(owner);
        result._load = _load.copy(owner);
        return result;
    }

    public CodecsPdfLoadOptions getLoad() {
        return _load;
    }
}
