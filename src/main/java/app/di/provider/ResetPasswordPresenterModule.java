package app.di.provider;

import app.resetpassword.mvp.ResetPasswordPresenter;
import app.resetpassword.mvp.ResetPasswordPresenterImpl;

/**
 * Presenter module of the reset-password screen.
 */
public final class ResetPasswordPresenterModule {
   /**
    * Returns the given implementation as ResetPasswordPresenter, unchanged.
    */
   public ResetPasswordPresenter providePresenter(ResetPasswordPresenterImpl presenter) {
      return presenter;
   }
}
