package app.notificationsettings.presenter;

import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.newnotification.NotificationResponse;
import com.ixmevex.data.api.models.settings.CrmConfigChannelSpec;

import app.ui.base.View2;

public interface NotificationSettingsView extends View2 {
    void onProfileUpdated(BaseResponse baseResponse);

    void showNotifications(NotificationResponse notificationResponse);

    void showChannelSpec(CrmConfigChannelSpec channelSpec);
}
