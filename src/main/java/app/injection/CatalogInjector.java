/*
 * Single method that fills in a NotificationDialogFragment's injected dependencies.
 */
package app.injection;

import app.notification.view.NotificationDialogFragment;

public interface CatalogInjector {
  void inject(NotificationDialogFragment filterFamily);
}
