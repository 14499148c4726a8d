package app.core.injection.module;

import app.wallet.di.AppUnderMaintenancePresenter;
import app.wallet.di.AppUnderMaintenancePresenterImpl;

/**
 * Presenter module of the maintenance screen.
 */
public final class AppUnderMaintenanceModule {
   /**
    * Returns the given implementation as AppUnderMaintenancePresenter, unchanged.
    */
   public AppUnderMaintenancePresenter providePresenter(AppUnderMaintenancePresenterImpl presenter) {
      return presenter;
   }
}
