package belvira.controls;

import belvira.LeadEvent;

/**
 * Receives the start and end of the work of an {@link ImageViewerInteractiveMode}.
 */
public interface ImageViewerInteractiveModeListener {
    void workStarted(LeadEvent event);

    void workCompleted(LeadEvent event);
}
