/*
 * Reset-password presenter contract: one operation that sends a forgot-password request for the
 * attached view.
 */
package app.resetpassword.mvp;

import com.ixmevex.data.api.models.request.ForgotPasswordRequest;

import app.ui.base.Presenter;

public interface ResetPasswordPresenter extends Presenter<ResetPasswordView> {

    void requestPasswordReset(ForgotPasswordRequest forgotPasswordRequest);

}
