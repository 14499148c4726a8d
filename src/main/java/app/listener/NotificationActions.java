package app.listener;

/**
 * Receives the tap on a notification row's delete button.
 */
public interface NotificationActions {

    /**
     * The user asked to delete the notification with this id (its number as text).
     */
    void onDeleteClicked(String id);
}
