package belvira.imageprocessing.core.internal;

/**
 * Holds the engine's page info handle of a {@link ProcessingPageInfoCommand}; 0 means none.
 */
public class PageInfoHandle {
    /** The handle, 0 when none is held. */
    public long Handle;
}
