package app.core.injection.module;

import app.paymentmethods.presenter.PaymentMethodsPresenter;
import app.paymentmethods.presenter.PaymentMethodsPresenterImpl;

/**
 * Provides the payment-methods presenter under its interface.
 */
public final class PaymentMethodsModule {
   /**
    * Returns the given implementation as PaymentMethodsPresenter, unchanged.
    */
   public PaymentMethodsPresenter providePaymentMethodsPresenter(PaymentMethodsPresenterImpl presenter) {
      return presenter;
   }
}
