package app.core.listener;

/**
 * Answer of a two-button alert.
 */
public interface AlertDialogListener {

    /**
     * The positive button was pressed.
     */
    void onPositiveClick();

    /**
     * The negative button was pressed.
     */
    void onNegativeClick();
}
