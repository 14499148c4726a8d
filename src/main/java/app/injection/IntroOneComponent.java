/*
 * Declares the one method that injects dependencies into an IntroOneFragment.
 */
package app.injection;

import intro.one.view.IntroOneFragment;

public interface IntroOneComponent {
    void inject(IntroOneFragment view);

}
