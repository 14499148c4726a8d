/*
 * Callbacks through which the auth presenter reports login, OTP, device id, last-login,
 * user-detail and terms-version outcomes to the screen, alongside the progress and alert calls;
 * dialog dismissal is inherited from BaseView.
 */
package app.login.mvp;

import app.ui.base.BaseView;
import app.user.db.User;

public interface AuthView extends BaseView {
    void onLoginSuccess(String deviceId);
    void onInvalidCredentials();
    void onOtpSent(String otpToken, int remainingAttempts, boolean canResend, String message);
    void onOtpError(String message);
    void onOtpLocked();
    void onDeviceIdReceived(String deviceId);
    void setOtpSuccess(boolean isSuccess);
    void onOtpVerified();
    void onLastLoginUpdated();
    void onUserDetailLoaded(User user);
    void onTcUpdateRequired(String fetchType, int tcVersion, String language);
    void onNoUpdateRequired();
    void onOtpAttemptsExhausted();
    /**
     * Progress while a request runs; the presenter passes null.
     */
    void showMessage(String message);
    void showAlertDialog(String message);
}
