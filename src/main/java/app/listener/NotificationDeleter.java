package app.listener;

import com.ixmevex.data.api.models.notification.NotificationData;

/**
 * Receives the tap on a notification row.
 */
public interface NotificationDeleter {

    /**
     * The user tapped this notification.
     */
    void delete(NotificationData notification);
}
