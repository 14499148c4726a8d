package app.core.injection.module;

import intro.screen.presenter.IntroScreenPresenter;
import intro.screen.presenter.IntroScreenPresenterImpl;

/**
 * Presenter module of the second intro page.
 */
public final class IntroScreenModule {
   /**
    * Returns the given implementation as IntroScreenPresenter, unchanged.
    */
   public IntroScreenPresenter providePresenter(IntroScreenPresenterImpl presenter) {
      return presenter;
   }
}
