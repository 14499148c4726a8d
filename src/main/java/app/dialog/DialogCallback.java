package app.dialog;

/**
 * Answer of a two-button dialog.
 */
public interface DialogCallback {

    /**
     * The positive button was pressed.
     */
    void onPositive();

    /**
     * The negative button was pressed.
     */
    void onNegative();
}
