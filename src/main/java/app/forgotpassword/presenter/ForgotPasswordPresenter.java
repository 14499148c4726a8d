/*
 * Presenter contract for the forgot-password screen, bound to ForgotPasswordView, with one email
 * check.
 */
package app.forgotpassword.presenter;

import app.ui.base.Presenter;

public interface ForgotPasswordPresenter extends Presenter<ForgotPasswordView> {

    void validateEmail(String token);
}
