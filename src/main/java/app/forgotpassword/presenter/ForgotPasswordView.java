/*
 * Gives the forgot-password presenter the email text, its field and a Context, and receives error
 * and success callbacks.
 */
package app.forgotpassword.presenter;

import android.content.Context;
import android.widget.TextView;

import app.ui.base.BaseView;

public interface ForgotPasswordView extends BaseView {

    TextView getEmailField();
    void showEmailError(boolean showError);
    void onEmailValid();
    String getEmailText();
    Context getContext();
}
