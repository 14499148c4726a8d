package app.injection;

import com.ixmevex.ui.resetpassword.view.ResetPasswordActivity;

/**
 * Fills the injected members of the ResetPasswordActivity passed to injectView.
 */
public interface ResetPasswordActivityInjector {
    void injectView(ResetPasswordActivity view);
}
