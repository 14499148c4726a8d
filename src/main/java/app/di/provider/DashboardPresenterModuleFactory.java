/*
 * Turns a provider of DashboardPresenterImpl into a provider of DashboardPresenter. get() reads
 * the provider once per call and passes that instance straight to provide, which runs it through
 * DashboardPresenterModule.provideDashboardPresenter.
 */
package app.di.provider;

import app.dashboard.mvp.DashboardPresenter;
import app.dashboard.mvp.DashboardPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a DashboardPresenter by passing the provider's implementation through DashboardPresenterModule.
 */
public final class DashboardPresenterModuleFactory implements Provider<DashboardPresenter> {
   public final DashboardPresenterModule module;
   public final Provider<DashboardPresenterImpl> provider;

   public DashboardPresenterModuleFactory(DashboardPresenterModule module, Provider<DashboardPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static DashboardPresenterModuleFactory create(DashboardPresenterModule module, Provider<DashboardPresenterImpl> provider) {
      return new DashboardPresenterModuleFactory(module, provider);
   }

   public static DashboardPresenter provide(DashboardPresenterModule module, DashboardPresenterImpl presenter) {
      // checkNotNull returns its argument once it is non-null. If the module gives back null,
      // NullPointerException with this message is thrown instead of a null presenter reaching the
      // caller.
      return Preconditions.checkNotNull(module.provideDashboardPresenter(presenter),
            "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public DashboardPresenter get() {
      return provide(module, provider.get());
   }
}
