/*
 * Contract for storing StoredNotification rows: one insert, a live query filtered by the deleted
 * flag, per-id updates of the reminder, read, send and deleted state, and a bulk update of the
 * deleted flag.
 */
package app.data.notification;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface NotificationDao {

    Long insert(StoredNotification data);

    public LiveData<List<StoredNotification>> observeNotifications(boolean isDeleted);

    public long updateReminderLater(int id, boolean sendReminderLater, String remindLaterTime, int notificationReminderLaterDuration);

    public long updateNoReminder(int id, boolean noReminder, String ignoreTime, int ignoreDuration);

    public long updateRead(int id, boolean isRead);

    public long updateSend(int id, boolean isSend);

    public void updateDeleted(int id, boolean isDeleted);

    public void markAllDeleted(boolean isDeleted);

}
