package app.intro.ui;

import app.intro.inject.IntroView;

public final class IntroFourFragmentInjector {
  /**
   * Assigns the public presenter field directly; getPresenter returns it.
   */
  public static void injectPresenter(IntroFourFragment instance, IntroView presenter) {
    instance.presenter = presenter;
  }
}
