package app.userinsert.presenter;

import app.ui.base.View2;

public interface UserInsertView extends View2 {
    /**
     * Called only after a successful result, once the presenter has stored the returned user.
     */
    void onInserted();
}
