package intro.audio;

import com.app.data.DataManager;
import app.ui.base.BasePresenter;

public class IntroAudioPresenterImpl extends BasePresenter<Object> implements IntroAudioPresenter {

    public DataManager audioManager;

    public IntroAudioPresenterImpl(DataManager audioManager){
        this.audioManager = audioManager;
    }

    @Override
    public void setAudioEnabled(boolean enabled) {
        // The audio flag is persisted through DataManager's notifications setting.
        audioManager.setNotificationsEnabled(enabled);
    }

}
