/*
 * Hands out the non-deleted notifications as LiveData by calling observeNotifications(false) on
 * the given dao on every getNotifications call.
 */
package app.data.notification;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.ViewModel;

import java.util.List;

public class NotificationViewModel extends ViewModel {

    public NotificationDao dao;

    public NotificationViewModel(NotificationDao dao) {
        this.dao = dao;
    }

    public LiveData<List<StoredNotification>> getNotifications() {
        return dao.observeNotifications(false);
    }
}
