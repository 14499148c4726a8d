package app.di.provider;

import app.intro.inject.IntroPresenter;
import app.intro.inject.IntroPresenterImpl;

/**
 * Presenter module of the fourth intro page.
 */
public final class IntroFourModule {
   /**
    * Returns the given implementation as IntroPresenter, unchanged.
    */
   public IntroPresenter providePresenter(IntroPresenterImpl presenter) {
      return presenter;
   }
}
