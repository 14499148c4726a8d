package belvira.codecs;

/**
 * The options of rasterizing documents.
 */
public class CodecsRasterizeDocumentOptions {
    private CodecsRasterizeDocumentLoadOptions _load;

    public CodecsRasterizeDocumentOptions(CodecsOptions owner) {
        _load = new CodecsRasterizeDocumentLoadOptions(owner);
    }

    /**
     * Returns a copy bound to another owner [internal use only - do not call].
     */
    public CodecsRasterizeDocumentOptions copy(CodecsOptions owner) {
        CodecsRasterizeDocumentOptions result = new CodecsRasterizeDocumentOptions(owner);
        result._load = _load.copy(owner);
        return result;
    }

    public CodecsRasterizeDocumentLoadOptions getLoad() {
        return _load;
    }
}
