package app.di.provider;

import app.accountsettings.presenter.AccountSettingsPresenter;
import app.accountsettings.presenter.AccountSettingsPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a AccountSettingsPresenter by passing the provider's implementation through ImageModule.
 */
public final class AccountSettingsModule_ProvidePresenterFactory implements Provider<AccountSettingsPresenter> {
   public final ImageModule module;
   public final Provider<AccountSettingsPresenterImpl> provider;

   public AccountSettingsModule_ProvidePresenterFactory(ImageModule module, Provider<AccountSettingsPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static AccountSettingsModule_ProvidePresenterFactory create(ImageModule module, Provider<AccountSettingsPresenterImpl> provider) {
      return new AccountSettingsModule_ProvidePresenterFactory(module, provider);
   }

   public static AccountSettingsPresenter proxyProvide(ImageModule module, Provider<AccountSettingsPresenterImpl> provider) {
      return provide(module, provider.get());
   }

   public static AccountSettingsPresenter provide(ImageModule module, AccountSettingsPresenterImpl presenter) {
      AccountSettingsPresenter instance = module.provideImage(presenter);
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
   }

   @Override
   public AccountSettingsPresenter get() {
      return proxyProvide(this.module, this.provider);
   }
}
