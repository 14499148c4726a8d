/*
 * Declares what the notification presenter asks of its screen: show the list, the unread count and
 * a notification's details or their absence, and supply a lifecycle owner.
 */
package app.notification.presenter;

import androidx.lifecycle.LifecycleOwner;

import app.ui.base.BaseView;

import com.ixmevex.data.api.models.brivevik.BriveVik;
import com.ixmevex.data.api.models.notification.NotificationData;

import java.util.List;

public interface NotificationView extends BaseView {

    void showNotifications(List<NotificationData> notifications);
    void showBriveVik(BriveVik briveVik, NotificationData notification);
    void showBriveVikUnavailable();
    LifecycleOwner getLifecycleOwner();
    void showUnreadCount(int unreadCount);
}
