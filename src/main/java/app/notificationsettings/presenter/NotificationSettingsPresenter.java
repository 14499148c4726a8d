/*
 * Contract for the notification settings screen: load configuration and notifications, send a
 * profile update, and read the user id.
 */
package app.notificationsettings.presenter;

import com.ixmevex.data.api.models.request.UpdateUserProfileRequest;

import app.ui.base.Presenter;

public interface NotificationSettingsPresenter extends Presenter<NotificationSettingsView> {
    void loadConfiguration();

    void updateProfile(UpdateUserProfileRequest request);

    void loadNotifications();

    String getUserId();
}
