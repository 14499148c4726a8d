package app.data.notification;

import androidx.lifecycle.LiveData;

import f.c.b_2;
import f.c.i;

import java.util.List;

public interface RxNotificationDao {
    i<Long> insertAsync(Notification2 notification2);

    /**
     * No flag parameter; the implementation always sets sendReminderLater to true.
     */
    i<Long> updateReminderLaterAsync(int id,String remindLaterTime, int reminderLaterDuration);

    /**
     * The third argument is stored as the ignore duration.
     */
    i<Long> updateNoReminderAsync(int id, String ignoreTime,int remindLaterDuration);

    i<Long> updateReadAsync(int id);

    i<Long> updateSendAsync(int id);

    b_2 updateDeletedAsync(int id);

    b_2 markAllDeletedAsync();

    LiveData<List<Notification2>> observeNotifications();
}
