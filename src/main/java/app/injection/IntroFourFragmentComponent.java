/*
 * Declares the one method that injects dependencies into an IntroFourFragment.
 */
package app.injection;

import app.intro.ui.IntroFourFragment;

public interface IntroFourFragmentComponent {
    void inject(IntroFourFragment view);
}
