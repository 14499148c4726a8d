/*
 * Lets the injection component place a presenter into IntroOneFragment's public field.
 */
package intro.one.view;

import intro.one.presenter.IntroOnePresenter;

public final class IntroOneFragmentInjector {
    public static void injectPresenter(IntroOneFragment instance, IntroOnePresenter presenter) {
      instance.presenter = presenter;
    }
}
