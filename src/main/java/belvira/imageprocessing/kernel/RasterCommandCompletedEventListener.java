package belvira.imageprocessing.kernel;

/**
 * Receives a {@link RasterCommandCompletedEvent} after each command that a
 * {@link RasterCommandsList} runs.
 */
public interface RasterCommandCompletedEventListener {

    /**
     * Called after a command of the list has run.
     *
     * @param event The command that ran; setting stop on it ends the run of the list.
     */
    void onCompleted(RasterCommandCompletedEvent event);
}
