/*
 * Operations the notification screen asks of its presenter: refreshing, triggering a notification,
 * sending a reminder, and reading the session token.
 */
package notification.presenter;

import com.ixmevex.data.api.models.request.TriggerNotificationRequest;
import com.ixmevex.data.api.models.request.UpdateSendReminder;

import app.ui.base.Presenter;

public interface NotificationPresenter extends Presenter<NotificationView> {
    void refresh();

    void triggerNotification(TriggerNotificationRequest request);

    void sendReminder(String url, UpdateSendReminder updateSendReminder);

    String getSessionToken();
}
