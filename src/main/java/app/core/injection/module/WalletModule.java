package app.core.injection.module;

import app.wallet.di.WalletComponent;
import app.wallet.di.AppUnderMaintenancePresenterImpl;

/**
 * Presenter module of the maintenance screen.
 */
public final class WalletModule {
   /**
    * Returns the given implementation as WalletComponent, unchanged.
    */
   public WalletComponent providePresenter(AppUnderMaintenancePresenterImpl presenter) {
      return presenter;
   }
}
