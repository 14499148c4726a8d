/*
 * Declares the one method that injects dependencies into an IntroThreeFragment.
 */
package app.injection;

import intro.three.view.IntroThreeFragment;

public interface IntroThreeComponent {
    void inject(IntroThreeFragment view);

}
