package app.di.provider;

import app.userinsert.presenter.UserInsertPresenter;
import app.userinsert.presenter.UserInsertPresenterImpl;

/**
 * Presenter module of the splash screen.
 */
public final class SplashModule {
   /**
    * Returns the given implementation as UserInsertPresenter, unchanged.
    */
   public UserInsertPresenter providePresenter(UserInsertPresenterImpl presenter) {
      return presenter;
   }
}
