package app.core.injection.module;

import intro.three.presenter.IntroThreePresenter;
import intro.three.presenter.IntroThreePresenterImpl;

/**
 * Presenter module of the third intro page.
 */
public final class IntroThreeModule {
   /**
    * Returns the given implementation as IntroThreePresenter, unchanged.
    */
   public IntroThreePresenter providePresenter(IntroThreePresenterImpl presenter) {
      return presenter;
   }
}
