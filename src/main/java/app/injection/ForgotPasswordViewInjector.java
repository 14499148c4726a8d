package app.injection;

import com.ixmevex.ui.forgotpassword.view.ForgotPasswordActivity;

/**
 * Fills the injected members of the ForgotPasswordActivity passed to injectView.
 */
public interface ForgotPasswordViewInjector {
    void injectView(ForgotPasswordActivity view);
}
