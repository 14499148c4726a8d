package app.di.provider;

import app.di.register.providers.LoginPresenter;
import app.di.register.providers.LoginPresenterImpl;

import e.a.b_2;

import g.a.a;

/**
 * Supplies a LoginPresenter by passing the provider's implementation through TransactionModule.
 */
public final class TransactionFactory implements a {
   public final TransactionModule module;
   public final a<LoginPresenterImpl> provider;

   public TransactionFactory(TransactionModule module, a<LoginPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static TransactionFactory create(TransactionModule module, a<LoginPresenterImpl> provider) {
      return new TransactionFactory(module, provider);
   }

   public static LoginPresenter proxyProvide(TransactionModule module, a<LoginPresenterImpl> provider) {
      return provide(module, provider.get());
   }

   /**
    * provideTransaction's result is ignored. The presenter argument is checked and returned as
    * LoginPresenter.
    */
   public static LoginPresenter provide(TransactionModule module, LoginPresenterImpl presenter) {
      module.provideTransaction(presenter);
      b_2.b(presenter, "Cannot return null from a non-@Nullable @Provides method");
      return (LoginPresenter) presenter;
   }

   @Override
   public LoginPresenter get() {
      return proxyProvide(this.module, this.provider);
   }
}
