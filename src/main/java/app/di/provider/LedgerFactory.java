package app.di.provider;

import app.payment.addcard.mvp.AddCardPresenter;
import app.payment.addcard.mvp.AddCardPresenterImpl;

import javax.inject.Provider;
import dagger.internal.Preconditions;


/**
 * Supplies an AddCardPresenter by passing the provider's implementation through PaymentConfirmationModule.
 */
public final class LedgerFactory implements Provider {
   public final PaymentConfirmationModule module;
   public final Provider<AddCardPresenterImpl> provider;

   public LedgerFactory(PaymentConfirmationModule module, Provider<AddCardPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static LedgerFactory create(PaymentConfirmationModule module, Provider<AddCardPresenterImpl> provider) {
      return new LedgerFactory(module, provider);
   }

   public static AddCardPresenter proxyProvide(PaymentConfirmationModule module, Provider<AddCardPresenterImpl> provider) {
      return provide(module, provider.get());
   }

   /**
    * provideLedger's return value is ignored. The presenter argument is checked and returned as
    * AddCardPresenter.
    */
   public static AddCardPresenter provide(PaymentConfirmationModule module, AddCardPresenterImpl presenter) {
      module.provideLedger(presenter);
      Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
      return (AddCardPresenter) presenter;
   }

   @Override
   public AddCardPresenter get() {
      return proxyProvide(this.module, this.provider);
   }
}
