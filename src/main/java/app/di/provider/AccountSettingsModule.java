/*
 * Binding step used by AccountSettingsModule_ProvidePresenterFactory: it hands
 * AccountSettingsPresenterImpl back under its AccountSettingsPresenter interface.
 */
package app.di.provider;

import app.accountsettings.presenter.AccountSettingsPresenter;
import app.accountsettings.presenter.AccountSettingsPresenterImpl;

public final class AccountSettingsModule {
   /**
    * Returns the given implementation as AccountSettingsPresenter, unchanged.
    */
   public AccountSettingsPresenter providePresenter(AccountSettingsPresenterImpl presenter) {
      return presenter;
   }
}
