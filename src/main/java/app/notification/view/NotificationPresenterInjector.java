/*
 * Assigns a NotificationDialogFragment's presenter field directly, without any checks.
 */
package app.notification.view;

import app.notification.presenter.NotificationPresenter;

public final class NotificationPresenterInjector {

    public static void injectPresenter(NotificationDialogFragment notificationDialogFragment, NotificationPresenter presenter0) {
        notificationDialogFragment.presenter = presenter0;
    }

}
