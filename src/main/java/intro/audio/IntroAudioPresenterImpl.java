/*
 * Presenter that keeps the IxmeVexApi it was constructed with and forwards each on/off flag to
 * that api's setNotificationsEnabled.
 */
package intro.audio;

import app.data.api.IxmeVexApi;
import app.ui.base.BasePresenter;

public class IntroAudioPresenterImpl extends BasePresenter<Object> implements IntroAudioPresenter {

    public IxmeVexApi audioManager;

    public IntroAudioPresenterImpl(IxmeVexApi audioManager){
        this.audioManager = audioManager;
    }

    @Override
    public void setAudioEnabled(boolean enabled) {
        audioManager.setNotificationsEnabled(enabled);
    }

}
