/*
 * Exposes NotificationPresenterImpl as the NotificationPresenter interface. NotificationFactory
 * calls its only method but ignores the result.
 */
package app.di.provider;

import notification.presenter.NotificationPresenter;
import notification.presenter.NotificationPresenterImpl;

public final class NotificationModule {
   /**
    * Returns the implementation as NotificationPresenter, unchanged.
    */
   public NotificationPresenter provideNotificationPresenter(NotificationPresenterImpl presenter) {
      return presenter;
   }
}
