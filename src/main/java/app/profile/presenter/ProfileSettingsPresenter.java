/*
 * Contract for the profile settings screen, bound to ProfileSettingsView: loading the cached user,
 * updating profile and biometric settings, logging out, and reading identifiers.
 */
package app.profile.presenter;

import com.ixmevex.data.api.models.request.UpdateBiometricRequest;
import com.ixmevex.data.api.models.request.UpdateUserProfileRequest;

import app.ui.base.Presenter;

public interface ProfileSettingsPresenter extends Presenter<ProfileSettingsView> {

    String getUserId();

    boolean isBiometricEnabled();

    void loadProfile();

    void updateProfile(UpdateUserProfileRequest updateUserProfileRequest);

    void updateBiometric(UpdateBiometricRequest request);

    void logout();

    String getDeviceId();
}
