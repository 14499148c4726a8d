package app.core.injection.module;

import intro.one.presenter.IntroOnePresenter;
import intro.one.presenter.IntroOnePresenterImpl;

/**
 * Presenter module of the first intro page.
 */
public final class IntroOneModule {
   /**
    * Returns the given implementation as IntroOnePresenter, unchanged.
    */
   public IntroOnePresenter providePresenter(IntroOnePresenterImpl presenter) {
      return presenter;
   }
}
