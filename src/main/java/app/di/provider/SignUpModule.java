package app.di.provider;

import app.auth.AuthPresenter;
import app.auth.AuthPresenterImpl;

/**
 * Presenter module of the sign-up screen.
 */
public final class SignUpModule {
   /**
    * Returns the given implementation as AuthPresenter, unchanged.
    */
   public AuthPresenter providePresenter(AuthPresenterImpl presenter) {
      return presenter;
   }
}
