/*
 * Assigns the given ResetPasswordPresenter to ResetPasswordActivity's presenter field, replacing
 * any earlier value.
 */
package app.resetpassword.di;

import com.ixmevex.ui.resetpassword.view.ResetPasswordActivity;

import app.resetpassword.mvp.ResetPasswordPresenter;

public final class ResetPasswordMembersInjector {

  public static void injectPresenter(ResetPasswordActivity instance,
      ResetPasswordPresenter presenter) {
    instance.presenter = presenter;
  }

}
