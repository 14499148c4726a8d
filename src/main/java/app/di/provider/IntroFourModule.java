package app.di.provider;

import app.intro.inject.IntroView;
import app.intro.inject.IntroPresenterImpl;

/**
 * Presenter module of the fourth intro page.
 */
public final class IntroFourModule {
   /**
    * Returns the given implementation as IntroView, unchanged.
    */
   public IntroView providePresenter(IntroPresenterImpl presenter) {
      return presenter;
   }
}
