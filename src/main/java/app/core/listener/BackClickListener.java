package app.core.listener;

/**
 * Press on a toolbar's back button.
 */
public interface BackClickListener {

    void onBackButtonClick();
}
