/*
 * Returns the LoginPresenterImpl it is given as the LoginPresenter interface, with no wrapping.
 */
package app.di.provider;

import app.di.register.providers.LoginPresenter;
import app.di.register.providers.LoginPresenterImpl;

public final class LoginModule {
   public LoginPresenter provideLoginPresenter(LoginPresenterImpl presenter) {
      return presenter;
   }
}
