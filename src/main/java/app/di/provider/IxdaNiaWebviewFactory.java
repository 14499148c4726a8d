/*
 * Builds an IxdaNiaWebviewPresenter for injection. get() hands the stored provider to
 * proxyProvide, which pulls one implementation and calls provide. provide calls the module method
 * only for the call itself, null-checks the implementation and returns it upcast to the interface.
 */
package app.di.provider;

import app.ixdania.presenter.IxdaNiaWebviewPresenter;
import app.ixdania.presenter.IxdaNiaWebviewPresenterImpl;

import javax.inject.Provider;
import dagger.internal.Preconditions;


/**
 * Supplies an IxdaNiaWebviewPresenter by routing the provider's implementation through
 * IxdaNiaWebviewModule.
 */
public final class IxdaNiaWebviewFactory implements Provider {
   public final IxdaNiaWebviewModule module;
   public final Provider<IxdaNiaWebviewPresenterImpl> provider;

   public IxdaNiaWebviewFactory(IxdaNiaWebviewModule module, Provider<IxdaNiaWebviewPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static IxdaNiaWebviewFactory create(IxdaNiaWebviewModule module, Provider<IxdaNiaWebviewPresenterImpl> provider) {
      return new IxdaNiaWebviewFactory(module, provider);
   }

   public static IxdaNiaWebviewPresenter proxyProvide(IxdaNiaWebviewModule module, Provider<IxdaNiaWebviewPresenterImpl> provider) {
      // provider.get() runs before provide, so a null from the provider first reaches the module
      // method and is rejected only afterwards by the check.
      return provide(module, provider.get());
   }

   /**
    * The module result is discarded. The presenter argument itself is checked and returned as its
    * interface type.
    */
   public static IxdaNiaWebviewPresenter provide(IxdaNiaWebviewModule module, IxdaNiaWebviewPresenterImpl presenter) {
      module.provideIxdaNiaWebviewPresenter(presenter);
      Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
      return (IxdaNiaWebviewPresenter) presenter;
   }

   @Override
   public IxdaNiaWebviewPresenter get() {
      // Each call yields whatever the provider returns, because this class keeps no instance
      // between calls.
      return proxyProvide(this.module, this.provider);
   }
}
