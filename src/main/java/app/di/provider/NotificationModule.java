package app.di.provider;

import notification.presenter.NotificationPresenter;
import notification.presenter.NotificationPresenterImpl;

public final class NotificationModule {
   /**
    * Returns the implementation as NotificationPresenter, unchanged.
    */
   public NotificationPresenter provideReceipt(NotificationPresenterImpl presenter) {
      return presenter;
   }
}
