package belvira.imageprocessing.core;

/**
 * Told about each inverted text area that {@link InvertedTextCommand} finds; the listener answers by setting the event's
 * status.
 */
public interface InvertedTextCommandListener {

    /**
     * Called for each inverted text area found.
     *
     * @param event The inverted text area found.
     */
    void onInvertedTextEvent(InvertedTextCommandEvent event);
}
