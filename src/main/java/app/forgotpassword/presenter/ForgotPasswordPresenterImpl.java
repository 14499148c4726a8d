/*
 * Checks the email the user typed on the forgot-password screen. validateEmail runs only through
 * ifViewAttached and reads the text, field and context from the view. When isEmailValid passes it
 * calls onEmailValid; a failed check instead calls showEmailError(true) on the view.
 */
package app.forgotpassword.presenter;

import android.content.Context;
import android.util.Patterns;
import android.widget.TextView;

import app.ui.base.BasePresenter;
import app.util.Validator;

public final class ForgotPasswordPresenterImpl extends BasePresenter<ForgotPasswordView>
        implements ForgotPasswordPresenter {

    private void validateAndProceed(final ForgotPasswordView view) {
        final Context context = view.getContext();
        final String emailId = view.getEmailText();
        final TextView emailField = view.getEmailField();
        if (isEmailValid(context, emailId, emailField)) {
            // Email valid
            view.onEmailValid();
        }
    }

    @Override
    public void validateEmail(String token) {
        // The token argument is not read; the email comes from the view itself.
        ifViewAttached((ForgotPasswordView presenter) -> validateAndProceed(presenter));
    }

    public boolean isEmailValid(final Context context, final String emailId,
                                final TextView emailField) {
        boolean isValid = false;
        if (Validator.isEmpty(emailId)) {
            ifViewAttached((ForgotPasswordView view) -> view.showEmailError(true));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailId).matches()) {
            ifViewAttached((ForgotPasswordView view) -> view.showEmailError(true));
        } else {
            isValid = true;
        }
        return isValid;
    }
}
