package app.di.provider;

import app.payment.addcard.mvp.AddCardPresenter;
import app.payment.addcard.mvp.AddCardPresenterImpl;

import e.a.b_2;

import g.a.a;

/**
 * Supplies an AddCardPresenter by passing the provider's implementation through LedgerModule.
 */
public final class LedgerFactory implements a {
   public final LedgerModule module;
   public final a<AddCardPresenterImpl> provider;

   public LedgerFactory(LedgerModule module, a<AddCardPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static LedgerFactory create(LedgerModule module, a<AddCardPresenterImpl> provider) {
      return new LedgerFactory(module, provider);
   }

   public static AddCardPresenter proxyProvide(LedgerModule module, a<AddCardPresenterImpl> provider) {
      return provide(module, provider.get());
   }

   /**
    * provideLedger's return value is ignored. The presenter argument is checked and returned as
    * AddCardPresenter.
    */
   public static AddCardPresenter provide(LedgerModule module, AddCardPresenterImpl presenter) {
      module.provideLedger(presenter);
      b_2.b(presenter, "Cannot return null from a non-@Nullable @Provides method");
      return (AddCardPresenter) presenter;
   }

   @Override
   public AddCardPresenter get() {
      return proxyProvide(this.module, this.provider);
   }
}
