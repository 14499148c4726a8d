/*
 * Lets the injection component place a presenter into IntroThreeFragment's public field.
 */
package intro.three.view;

import intro.three.presenter.IntroThreePresenter;

public final class IntroThreeFragmentInjector {
    public static void injectPresenter(IntroThreeFragment instance, IntroThreePresenter presenter) {
      instance.presenter = presenter;
    }
}
