/*
 * Supplies ChequeApi by handing a ChequeApiFacade from the wrapped provider to
 * DataModule.provideChequeApi. get delegates to proxyProvide, which resolves the facade, then to
 * provide, which null-checks the module's result. Nothing is cached here.
 */
package app.core.injection.module;

import app.data.api2.ChequeApi;
import app.data.api2.ChequeApiFacade;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the remote API from DataModule.provideChequeApi.
 */
public final class ChequeApiFactory implements Provider<ChequeApi> {
   public final DataModule module;
   public final Provider<ChequeApiFacade> facadeProvider;

   public ChequeApiFactory(DataModule module, Provider<ChequeApiFacade> facadeProvider) {
      this.module = module;
      this.facadeProvider = facadeProvider;
   }

   public static ChequeApiFactory create(DataModule module, Provider<ChequeApiFacade> facadeProvider) {
      return new ChequeApiFactory(module, facadeProvider);
   }

   public static ChequeApi proxyProvide(DataModule module, Provider<ChequeApiFacade> facadeProvider) {
      return provide(module, facadeProvider.get());
   }

   /**
    * Usable with a facade already in hand; a null ChequeApi throws NullPointerException with the
    * message below.
    */
   public static ChequeApi provide(DataModule module, ChequeApiFacade facade) {
      ChequeApi instance = module.provideChequeApi(facade);
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
   }

   @Override
   public ChequeApi get() {
      return proxyProvide(this.module, this.facadeProvider);
   }
}
