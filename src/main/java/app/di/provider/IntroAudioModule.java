package app.di.provider;

import intro.audio.IntroAudioPresenter;
import intro.audio.IntroAudioPresenterImpl;

/**
 * Presenter module of the intro screen.
 */
public final class IntroAudioModule {
   /**
    * Returns the given implementation as IntroAudioPresenter, unchanged.
    */
   public IntroAudioPresenter providePresenter(IntroAudioPresenterImpl presenter) {
      return presenter;
   }
}
