package app.di.provider;

import app.ixdania.presenter.IxdaNiaWebviewPresenter;
import app.ixdania.presenter.IxdaNiaWebviewPresenterImpl;

import e.a.b_2;

import g.a.a;

/**
 * Supplies an IxdaNiaWebviewPresenter by routing the provider's implementation through
 * ConverterModule.
 */
public final class ConverterFactory implements a {
   public final ConverterModule module;
   public final a<IxdaNiaWebviewPresenterImpl> provider;

   public ConverterFactory(ConverterModule module, a<IxdaNiaWebviewPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static ConverterFactory create(ConverterModule module, a<IxdaNiaWebviewPresenterImpl> provider) {
      return new ConverterFactory(module, provider);
   }

   public static IxdaNiaWebviewPresenter proxyProvide(ConverterModule module, a<IxdaNiaWebviewPresenterImpl> provider) {
      return provide(module, provider.get());
   }

   /**
    * The module result is discarded. The presenter argument itself is checked and returned as its
    * interface type.
    */
   public static IxdaNiaWebviewPresenter provide(ConverterModule module, IxdaNiaWebviewPresenterImpl presenter) {
      module.provideConverter(presenter);
      b_2.b(presenter, "Cannot return null from a non-@Nullable @Provides method");
      return (IxdaNiaWebviewPresenter) presenter;
   }

   @Override
   public IxdaNiaWebviewPresenter get() {
      return proxyProvide(this.module, this.provider);
   }
}
