/*
 * Stores the given NotificationSettingsPresenter in the activity's public presenter field; a
 * second call replaces the first presenter rather than adding one.
 */
package app.injection.notificationsettings;

import com.ixmevex.ui.subsettings.notification.view.NotificationSettingsActivity;

import app.notificationsettings.presenter.NotificationSettingsPresenter;

public final class NotificationSettingsInjector {
  public static void injectPresenter(NotificationSettingsActivity instance, NotificationSettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
