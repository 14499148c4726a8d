/*
 * Adapts the blocking NotificationDao to RxJava types by wrapping each call in a private sync
 * helper and deferring it with fromCallable or fromAction. Every flag update passes true, so these
 * wrappers can set the reminder, read, send and deleted flags but never clear them. Each emitted
 * Long is the dao's own result.
 */
package app.data.notification;

import androidx.lifecycle.LiveData;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public class RxNotificationDaoImpl implements RxNotificationDao {
    public NotificationDao dao;

    public RxNotificationDaoImpl(NotificationDao dao) {
        this.dao = dao;
    }

    private Long insertSync(StoredNotification data) {
        return dao.insert(data);
    }

    @Override
    public Observable<Long> insertAsync(StoredNotification notification) {
        // fromCallable defers the dao call until subscription and runs it again for each
        // subscriber; no scheduler is applied here, so the subscriber's subscribeOn decides the
        // thread.
        return Observable.fromCallable(() -> insertSync(notification));
    }

    @Override
    public Observable<Long> updateReminderLaterAsync(int id, String remindLaterTime, int reminderLaterDuration) {
        return Observable.fromCallable(() -> updateReminderLaterSync(id, remindLaterTime, reminderLaterDuration));
    }

    private Long updateReminderLaterSync(int id, String remindLaterTime, int reminderLaterDuration) {
        // The flag is fixed to true, so this path can only switch the reminder on.
        return dao.updateReminderLater(id, true, remindLaterTime, reminderLaterDuration);
    }

    @Override
    public Observable<Long> updateNoReminderAsync(int id, String ignoreTime, int remindLaterDuration) {
        // The value passed here as remindLaterDuration becomes the dao's ignoreDuration argument
        // and is written to notificationIgnoreDuration.
        return Observable.fromCallable(() -> updateNoReminderSync(id, ignoreTime, remindLaterDuration));
    }

    private Long updateNoReminderSync(int id, String ignoreTime, int ignoreDuration) {
        return dao.updateNoReminder(id, true, ignoreTime, ignoreDuration);
    }

    @Override
    public Observable<Long> updateReadAsync(int id) {
        return Observable.fromCallable(() -> updateReadSync(id));
    }

    private Long updateReadSync(int id) {
        return dao.updateRead(id, true);
    }

    @Override
    public Observable<Long> updateSendAsync(int id) {
        return Observable.fromCallable(() -> updateSendSync(id));
    }

    private Long updateSendSync(int id) {
        return dao.updateSend(id, true);
    }

    @Override
    public Completable updateDeletedAsync(int id) {
        // updateDeleted returns nothing, so this uses Completable rather than an Observable.
        return Completable.fromAction(() -> updateDeletedSync(id));
    }

    private void updateDeletedSync(int id) {
        dao.updateDeleted(id, true);
    }

    @Override
    public Completable markAllDeletedAsync() {
        return Completable.fromAction(() -> markAllDeletedSync());
    }

    private void markAllDeletedSync() {
        dao.markAllDeleted(true);
    }

    @Override
    public LiveData<List<StoredNotification>> observeNotifications() {
        // Builds a new NotificationViewModel on every call and returns its getNotifications
        // result, which is the dao's query for rows with isDeleted false.
        NotificationViewModel viewModel = new NotificationViewModel(dao);
        return viewModel.getNotifications();
    }
}
