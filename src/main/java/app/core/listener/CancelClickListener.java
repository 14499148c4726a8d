package app.core.listener;

/**
 * Called when the cancel button of a screen's toolbar is pressed.
 */
public interface CancelClickListener {
    /**
     * The cancel button was pressed.
     */
    void onCancelButtonClick();
}
