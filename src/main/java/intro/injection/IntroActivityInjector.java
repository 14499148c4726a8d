/*
 * Assigns a presenter straight into IntroActivity's public presenter field, with no checks.
 */
package intro.injection;

import intro.audio.IntroAudioPresenter;
import com.ixmevex.ui.introscreen.intromain.view.IntroActivity;

public final class IntroActivityInjector {
    public static void injectAudioPresenter(IntroActivity instance, IntroAudioPresenter presenter) {
      instance.presenter = presenter;
    }
}
