/*
 * Sets a ReminderSettingsDialog's presenter field, replacing any earlier value.
 */
package app.ui.reminder;

import notification.presenter.NotificationPresenter;

public final class NotificationInjector {
    public static void injectPresenter(ReminderSettingsDialog dialog, NotificationPresenter presenter) {
        dialog.presenter = presenter;
    }
}
