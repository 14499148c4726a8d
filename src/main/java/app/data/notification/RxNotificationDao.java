/*
 * Reactive contract for notification storage: writes that yield a Long inside an Observable, two
 * flag writes as Completable, and a LiveData of stored notifications. The per-id updates take no
 * flag argument.
 */
package app.data.notification;

import androidx.lifecycle.LiveData;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public interface RxNotificationDao {
    Observable<Long> insertAsync(StoredNotification notification);

    Observable<Long> updateReminderLaterAsync(int id,String remindLaterTime, int reminderLaterDuration);

    Observable<Long> updateNoReminderAsync(int id, String ignoreTime,int remindLaterDuration);

    Observable<Long> updateReadAsync(int id);

    Observable<Long> updateSendAsync(int id);

    Completable updateDeletedAsync(int id);

    Completable markAllDeletedAsync();

    LiveData<List<StoredNotification>> observeNotifications();
}
