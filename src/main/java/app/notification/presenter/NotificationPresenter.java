/*
 * Declares the actions a notification screen can request: marking, snoozing, ignoring or deleting
 * one notification, deleting all, sending a reminder, loading details and the initial load.
 */
package app.notification.presenter;

import app.ui.base.Presenter;

import com.ixmevex.data.api.models.notification.NotificationData;

public interface NotificationPresenter extends Presenter<NotificationView> {

    void markRead(int id);

    void snoozeReminder(int id, String transactionID);

    void deleteNotification(int id);

    void initialize(int days);

    void ignoreReminder(int id, String transactionID);

    void loadBriveVik(NotificationData notification);

    void deleteAllNotifications();
    void sendReminderToIssuer(int id, String transactionId);
}
