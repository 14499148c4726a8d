package app.core.injection.module;

import app.wallet.di.WalletComponent;
import app.wallet.di.WalletComponentImpl;

/**
 * Presenter module of the maintenance screen.
 */
public final class WalletModule {
   /**
    * Returns the given implementation as WalletComponent, unchanged.
    */
   public WalletComponent providePresenter(WalletComponentImpl presenter) {
      return presenter;
   }
}
