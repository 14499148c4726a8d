/*
 * Sets the forgot-password activity's presenter field directly from the given presenter; it must
 * run before the activity calls into it.
 */
package app.forgotpassword.injection;

import com.ixmevex.ui.forgotpassword.view.ForgotPasswordActivity;

import app.forgotpassword.presenter.ForgotPasswordPresenter;

public final class ForgotPasswordActivityInjector {

    public static void injectPresenter(ForgotPasswordActivity activity, ForgotPasswordPresenter presenter) {
        activity.presenter = presenter;
    }
}
