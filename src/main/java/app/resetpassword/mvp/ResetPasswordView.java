/*
 * View contract extending BaseView with a reset-success callback.
 */
package app.resetpassword.mvp;

import app.ui.base.BaseView;

public interface ResetPasswordView extends BaseView {
    void onResetSuccess();
}
