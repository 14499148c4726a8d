package app.core.injection.module;

import app.wallet.di.AppUnderMaintenancePresenter;
import app.wallet.di.AppUnderMaintenancePresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a AppUnderMaintenancePresenter by routing the provider's implementation through WalletModule.
 */
public final class WalletModuleFactory implements Provider<AppUnderMaintenancePresenter> {
   public final WalletModule module;
   public final Provider<AppUnderMaintenancePresenterImpl> provider;

   public WalletModuleFactory(WalletModule module, Provider<AppUnderMaintenancePresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static WalletModuleFactory create(WalletModule module, Provider<AppUnderMaintenancePresenterImpl> provider) {
      return new WalletModuleFactory(module, provider);
   }

   public static AppUnderMaintenancePresenter provide(WalletModule module, AppUnderMaintenancePresenterImpl presenter) {
      return Preconditions.checkNotNull(module.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public AppUnderMaintenancePresenter get() {
      return provide(this.module, this.provider.get());
   }
}
