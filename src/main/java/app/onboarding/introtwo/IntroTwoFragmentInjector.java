/*
 * Lets a dependency injection graph set the presenter field on the second intro fragment directly.
 */
package app.onboarding.introtwo;

import intro.screen.presenter.IntroScreenPresenter;

public final class IntroTwoFragmentInjector
{
  public static void injectPresenter(IntroTwoFragment introTwoFragment, IntroScreenPresenter presenter)
  {
    introTwoFragment.presenter = presenter;
  }
}
