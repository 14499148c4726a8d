package app.di.provider;

import app.brivevik.presenter.BriveVikPresenter;
import app.brivevik.presenter.BriveVikPresenterImpl;

import e.a.b_2;

import g.a.a;

public final class AccountModuleFactory implements a {
   public final AccountModule module;
   public final a<BriveVikPresenterImpl> provider;

   /**
    * The provider is kept and read on every get(), not once at construction.
    */
   public AccountModuleFactory(AccountModule module, a<BriveVikPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static AccountModuleFactory create(AccountModule module, a<BriveVikPresenterImpl> provider) {
      return new AccountModuleFactory(module, provider);
   }

   public static BriveVikPresenter proxyProvide(AccountModule module, a<BriveVikPresenterImpl> provider) {
      return provide(module, provider.get());
   }

   /**
    * provideAccount's return value is ignored. The presenter passed in is checked and returned as
    * BriveVikPresenter.
    */
   public static BriveVikPresenter provide(AccountModule module, BriveVikPresenterImpl presenter) {
      module.provideAccount(presenter);
      b_2.b(presenter, "Cannot return null from a non-@Nullable @Provides method");
      return (BriveVikPresenter) presenter;
   }

   @Override
   public BriveVikPresenter get() {
      return proxyProvide(this.module, this.provider);
   }
}
