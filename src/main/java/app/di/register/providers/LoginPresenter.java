package app.di.register.providers;

import com.ixmevex.data.api.models.login.LoginRequest;

import app.ui.base.Presenter;

/**
 * Login screen contract; login, configuration and profile loads report back through LoginView.
 */
public interface LoginPresenter extends Presenter<LoginView> {
    void loadConfigurations();

    boolean isLoggedIn();

    void loadProfileForEdit();

    void setSessionToken(String sessionId);

    void loadUserProfile();

    void applyLanguage();

    void setDeviceToken(String deviceID);

    void updateTcVersion();

    void saveLoginName(String loginName);

    void login(LoginRequest request);

    /**
     * Keeps the campaign id of the dynamic link the app was opened from.
     */
    void saveCampaignId(String campaignId);

    /**
     * Keeps the referral of the dynamic link the app was opened from, as the install source.
     */
    void saveReferral(String referral);
}
