/*
 * Presenter contract that adds one on/off setter to the shared presenter type.
 */
package intro.audio;

import app.ui.base.Presenter;

public interface IntroAudioPresenter extends Presenter<Object> {

    void setAudioEnabled(boolean enabled);
}
