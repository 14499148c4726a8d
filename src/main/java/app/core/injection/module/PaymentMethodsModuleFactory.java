/*
 * Adapts a Provider of PaymentMethodsPresenterImpl into a Provider of PaymentMethodsPresenter.
 * Each get() pulls a value from the wrapped provider and hands it to provide, which runs
 * PaymentMethodsModule.providePaymentMethodsPresenter and returns the result only if it is not
 * null.
 */
package app.core.injection.module;

import app.paymentmethods.presenter.PaymentMethodsPresenter;
import app.paymentmethods.presenter.PaymentMethodsPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a PaymentMethodsPresenter by passing the provider's implementation through PaymentMethodsModule.
 */
public final class PaymentMethodsModuleFactory implements Provider<PaymentMethodsPresenter> {
   /**
    * Module doing the mapping; stored without a null check, so a null module fails only once get()
    * runs.
    */
   public final PaymentMethodsModule module;
   public final Provider<PaymentMethodsPresenterImpl> provider;

   public PaymentMethodsModuleFactory(PaymentMethodsModule module, Provider<PaymentMethodsPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static PaymentMethodsModuleFactory create(PaymentMethodsModule module, Provider<PaymentMethodsPresenterImpl> provider) {
      return new PaymentMethodsModuleFactory(module, provider);
   }

   /**
    * The module returns its argument unchanged, so a null presenter from the provider ends here as
    * NullPointerException.
    */
   public static PaymentMethodsPresenter provide(PaymentMethodsModule module, PaymentMethodsPresenterImpl presenter) {
      return Preconditions.checkNotNull(module.providePaymentMethodsPresenter(presenter),
            "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public PaymentMethodsPresenter get() {
      return provide(module, provider.get());
   }
}
