/*
 * Sets the sign-up activity's public presenter field to the given AuthPresenter, with no checks or
 * other setup.
 */
package app.signup.di;

import com.ixmevex.ui.signup.view.SignUpActivity;

import app.auth.AuthPresenter;

public final class SignUpActivityInjector {

  public static void injectModel(SignUpActivity signUpActivity, AuthPresenter authPresenter) {
    signUpActivity.presenter = authPresenter;
  }
}
