package app.di.provider;

import app.forgotpassword.presenter.ForgotPasswordPresenter;
import app.forgotpassword.presenter.ForgotPasswordPresenterImpl;

/**
 * Presenter module of the forgot-password screen.
 */
public final class ForgotPasswordModule {
   /**
    * Returns the given implementation as ForgotPasswordPresenter, unchanged.
    */
   public ForgotPasswordPresenter providePresenter(ForgotPasswordPresenterImpl presenter) {
      return presenter;
   }
}
