/*
 * Turns a provider of DashboardViewSettingsPresenterImpl into a provider of
 * DashboardViewSettingsPresenter. The constructor and create only store the module and provider.
 * get() goes first through proxyProvide, which reads the provider once. It then goes through
 * provide, which calls provideDashboardViewSettings and null-checks its result before returning
 * it.
 */
package app.di.provider;

import app.dashboardview.presenter.DashboardViewSettingsPresenter;
import app.dashboardview.presenter.DashboardViewSettingsPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a DashboardViewSettingsPresenter by passing the provider's implementation through DashboardViewSettingsPresenterModule.
 */
public final class DashboardViewSettingsPresenterModuleFactory implements Provider<DashboardViewSettingsPresenter> {
   public final DashboardViewSettingsPresenterModule module;
   public final Provider<DashboardViewSettingsPresenterImpl> provider;

   public DashboardViewSettingsPresenterModuleFactory(DashboardViewSettingsPresenterModule module, Provider<DashboardViewSettingsPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static DashboardViewSettingsPresenterModuleFactory create(DashboardViewSettingsPresenterModule module, Provider<DashboardViewSettingsPresenterImpl> provider) {
      return new DashboardViewSettingsPresenterModuleFactory(module, provider);
   }

   public static DashboardViewSettingsPresenter proxyProvide(DashboardViewSettingsPresenterModule module, Provider<DashboardViewSettingsPresenterImpl> provider) {
      // One provider read per call, so any sharing of instances is up to that provider.
      return provide(module, provider.get());
   }

   public static DashboardViewSettingsPresenter provide(DashboardViewSettingsPresenterModule module, DashboardViewSettingsPresenterImpl presenter) {
      DashboardViewSettingsPresenter instance = module.provideDashboardViewSettings(presenter);
      // A null from the module method throws NullPointerException with this message, so callers of
      // get() receive either a non-null presenter or an exception.
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
   }

   @Override
   public DashboardViewSettingsPresenter get() {
      return proxyProvide(this.module, this.provider);
   }
}
