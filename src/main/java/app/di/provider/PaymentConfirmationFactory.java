/*
 * Supplies AddCardPresenter instances for injection through PaymentConfirmationModule. get()
 * passes the stored provider to proxyProvide, which draws one AddCardPresenterImpl and calls
 * provide. provide invokes the module method, null-checks the implementation itself and returns it
 * as AddCardPresenter.
 */
package app.di.provider;

import app.payment.addcard.mvp.AddCardPresenter;
import app.payment.addcard.mvp.AddCardPresenterImpl;

import javax.inject.Provider;
import dagger.internal.Preconditions;


/**
 * Supplies an AddCardPresenter by passing the provider's implementation through PaymentConfirmationModule.
 */
public final class PaymentConfirmationFactory implements Provider {
   public final PaymentConfirmationModule module;
   public final Provider<AddCardPresenterImpl> provider;

   public PaymentConfirmationFactory(PaymentConfirmationModule module, Provider<AddCardPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static PaymentConfirmationFactory create(PaymentConfirmationModule module, Provider<AddCardPresenterImpl> provider) {
      // No argument is checked. A null module surfaces as NullPointerException inside provide, and
      // a null provider inside proxyProvide, both only once get() runs.
      return new PaymentConfirmationFactory(module, provider);
   }

   public static AddCardPresenter proxyProvide(PaymentConfirmationModule module, Provider<AddCardPresenterImpl> provider) {
      return provide(module, provider.get());
   }

   /**
    * provideAddCardPresenter's return value is ignored. The presenter argument is checked and returned as
    * AddCardPresenter.
    */
   public static AddCardPresenter provide(PaymentConfirmationModule module, AddCardPresenterImpl presenter) {
      module.provideAddCardPresenter(presenter);
      Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
      return (AddCardPresenter) presenter;
   }

   @Override
   public AddCardPresenter get() {
      // Nothing is cached; each call asks the provider again.
      return proxyProvide(this.module, this.provider);
   }
}
