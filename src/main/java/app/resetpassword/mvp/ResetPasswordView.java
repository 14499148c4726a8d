package app.resetpassword.mvp;

import app.ui.base.View2;

public interface ResetPasswordView extends View2 {
    /**
     * Called only after a response with isSuccess true, and only after the success alert has been
     * shown.
     */
    void onResetSuccess();
}
