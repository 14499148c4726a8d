/*
 * Single entry point that fills an IntroTwoFragment's injected dependencies.
 */
package app.injection;

import app.onboarding.introtwo.IntroTwoFragment;

public interface IntroTwoInjector {
  void inject(IntroTwoFragment introTwoFragment);
}
