package app.forgotpassword.presenter;

import android.content.Context;
import android.widget.TextView;

import app.ui.base.View2;

public interface ForgotPasswordView extends View2 {

    TextView getEmailField();
    void showEmailError(boolean showError);
    void onEmailValid();
    String getEmailText();
    Context getContext();
}
