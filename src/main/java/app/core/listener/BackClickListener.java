package app.core.listener;

/**
 * Called when the back button of a screen's toolbar is pressed.
 */
public interface BackClickListener {
    /**
     * The back button was pressed.
     */
    void onBackButtonClick();
}
