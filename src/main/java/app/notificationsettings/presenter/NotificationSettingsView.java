/*
 * Callbacks the notification settings presenter delivers on the main thread: the profile-update
 * response, the fetched notifications and the configured channel spec, alongside BaseView's own
 * methods.
 */
package app.notificationsettings.presenter;

import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.newnotification.NotificationResponse;
import com.ixmevex.data.api.models.settings.CrmConfigChannelSpec;

import app.ui.base.BaseView;

public interface NotificationSettingsView extends BaseView {
    void onProfileUpdated(BaseResponse baseResponse);

    void showNotifications(NotificationResponse notificationResponse);

    void showChannelSpec(CrmConfigChannelSpec channelSpec);
}
