/*
 * Hands a LoginPresenter to a RegisterActivity by writing its public presenter field directly.
 */
package app.ui.register.injection;

import app.di.register.providers.LoginPresenter;

import com.ixmevex.ui.register.view.RegisterActivity;

public final class RegisterActivityInjector {

  public static void injectPresenter(RegisterActivity activity, LoginPresenter presenter) {
    activity.presenter = presenter;
  }

}
