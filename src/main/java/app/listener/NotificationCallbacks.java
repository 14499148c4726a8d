package app.listener;

/**
 * Receives the reminder actions of a notification row. The second value is the time of the
 * action for remind later and ignore, and the cheque's transaction for a reminder to its issuer.
 */
public interface NotificationCallbacks {

    /**
     * Remind again later.
     */
    void onRemindLater(int id, String value);

    /**
     * Stop reminding about this notification.
     */
    void onIgnore(int id, String value);

    /**
     * Send a reminder to the issuer of the notification's cheque.
     */
    void onSendReminder(int id, String transactionId);
}
