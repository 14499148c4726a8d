/*
 * Supplies a BriveVikPresenter on each get() call by pulling an implementation from the held
 * provider and running it through the module's binding method. get delegates to proxyProvide,
 * which resolves the provider and hands the result to provide for the null check and cast.
 */
package app.di.provider;

import app.brivevik.presenter.BriveVikPresenter;
import app.brivevik.presenter.BriveVikPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BriveVikModuleFactory implements Provider<BriveVikPresenter> {
   public final BriveVikModule module;
   public final Provider<BriveVikPresenterImpl> provider;

   public BriveVikModuleFactory(BriveVikModule module, Provider<BriveVikPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static BriveVikModuleFactory create(BriveVikModule module, Provider<BriveVikPresenterImpl> provider) {
      return new BriveVikModuleFactory(module, provider);
   }

   /**
    * Calls provider.get() once per invocation, so whether callers share one presenter or get a new
    * one depends on that provider.
    */
   public static BriveVikPresenter proxyProvide(BriveVikModule module, Provider<BriveVikPresenterImpl> provider) {
      return provide(module, provider.get());
   }

   /**
    * provideBriveVikPresenter's return value is ignored. The presenter passed in is checked and returned as
    * BriveVikPresenter.
    */
   public static BriveVikPresenter provide(BriveVikModule module, BriveVikPresenterImpl presenter) {
      module.provideBriveVikPresenter(presenter);
      Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
      return (BriveVikPresenter) presenter;
   }

   @Override
   public BriveVikPresenter get() {
      return proxyProvide(this.module, this.provider);
   }
}
