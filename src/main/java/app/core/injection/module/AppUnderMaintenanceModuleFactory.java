/*
 * Adapts AppUnderMaintenanceModule into a Provider. Each get pulls an implementation from the
 * wrapped provider and returns it through providePresenter after a null check. No value is kept
 * between calls.
 */
package app.core.injection.module;

import app.wallet.di.AppUnderMaintenancePresenter;
import app.wallet.di.AppUnderMaintenancePresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an AppUnderMaintenancePresenter by routing the provider's implementation through AppUnderMaintenanceModule.
 */
public final class AppUnderMaintenanceModuleFactory implements Provider<AppUnderMaintenancePresenter> {
   public final AppUnderMaintenanceModule module;
   public final Provider<AppUnderMaintenancePresenterImpl> provider;

   public AppUnderMaintenanceModuleFactory(AppUnderMaintenanceModule module, Provider<AppUnderMaintenancePresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static AppUnderMaintenanceModuleFactory create(AppUnderMaintenanceModule module, Provider<AppUnderMaintenancePresenterImpl> provider) {
      return new AppUnderMaintenanceModuleFactory(module, provider);
   }

   /**
    * Usable without a factory instance; a null from providePresenter throws NullPointerException.
    */
   public static AppUnderMaintenancePresenter provide(AppUnderMaintenanceModule module, AppUnderMaintenancePresenterImpl presenter) {
      return Preconditions.checkNotNull(module.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public AppUnderMaintenancePresenter get() {
      // provider.get runs before provide, so a failure in the wrapped provider surfaces before the
      // module is called.
      return provide(this.module, this.provider.get());
   }
}
