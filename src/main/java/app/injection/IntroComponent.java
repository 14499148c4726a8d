/*
 * Declares the one method that injects dependencies into an IntroActivity.
 */
package app.injection;

import com.ixmevex.ui.introscreen.intromain.view.IntroActivity;

public interface IntroComponent {

    void inject(IntroActivity view);

}
