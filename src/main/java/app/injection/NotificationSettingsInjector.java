/*
 * Single entry point that fills a NotificationSettingsActivity's injected dependencies.
 */
package app.injection;

import com.ixmevex.ui.subsettings.notification.view.NotificationSettingsActivity;

public interface NotificationSettingsInjector {
  void inject(NotificationSettingsActivity notificationSettingsActivity);
}
