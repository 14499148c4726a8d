package app.core.listener;

/**
 * Press on a toolbar's cancel button.
 */
public interface CancelClickListener {

    void onCancelButtonClick();
}
