/*
 * Turns a provider of AccountSettingsPresenterImpl into a provider of AccountSettingsPresenter.
 * Construction and create only store the module and provider, and nothing is read until get() or
 * proxyProvide runs. Those take one implementation, pass it through
 * AccountSettingsModule.providePresenter and null-check the module's result. Static provide lets a
 * caller that already holds an implementation skip the provider.
 */
package app.di.provider;

import app.accountsettings.presenter.AccountSettingsPresenter;
import app.accountsettings.presenter.AccountSettingsPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a AccountSettingsPresenter by passing the provider's implementation through AccountSettingsModule.
 */
public final class AccountSettingsModule_ProvidePresenterFactory implements Provider<AccountSettingsPresenter> {
   public final AccountSettingsModule module;
   public final Provider<AccountSettingsPresenterImpl> provider;

   public AccountSettingsModule_ProvidePresenterFactory(AccountSettingsModule module, Provider<AccountSettingsPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static AccountSettingsModule_ProvidePresenterFactory create(AccountSettingsModule module, Provider<AccountSettingsPresenterImpl> provider) {
      return new AccountSettingsModule_ProvidePresenterFactory(module, provider);
   }

   public static AccountSettingsPresenter proxyProvide(AccountSettingsModule module, Provider<AccountSettingsPresenterImpl> provider) {
      return provide(module, provider.get());
   }

   public static AccountSettingsPresenter provide(AccountSettingsModule module, AccountSettingsPresenterImpl presenter) {
      AccountSettingsPresenter instance = module.providePresenter(presenter);
      // Throws NullPointerException with this message if the module returned null, so get() cannot
      // yield null.
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
   }

   @Override
   public AccountSettingsPresenter get() {
      // The provider is read again on each call.
      return proxyProvide(this.module, this.provider);
   }
}
