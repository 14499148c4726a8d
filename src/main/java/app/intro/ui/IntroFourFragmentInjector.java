/*
 * Assigns the given IntroPresenter to the fragment's presenter field directly.
 */
package app.intro.ui;

import app.intro.inject.IntroPresenter;

public final class IntroFourFragmentInjector {
  public static void injectPresenter(IntroFourFragment instance, IntroPresenter presenter) {
    instance.presenter = presenter;
  }
}
