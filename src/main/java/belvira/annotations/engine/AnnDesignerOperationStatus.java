package belvira.annotations.engine;

/**
 * Specifies the status of the operation of a draw, edit or run designer.
 */
public enum AnnDesignerOperationStatus {
    /**
     * The operation starts.
     */
    START,

    /**
     * The operation is in progress.
     */
    WORKING,

    /**
     * The operation ended.
     */
    END,

    /**
     * The operation was canceled.
     */
    CANCELED
}
