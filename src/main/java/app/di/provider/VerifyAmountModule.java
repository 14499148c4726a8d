package app.di.provider;

import app.payment.mvp.CardPaymentPresenter;
import app.payment.mvp.CardPaymentPresenterImpl;

/**
 * Provides the verify-amount presenter under its interface.
 */
public final class VerifyAmountModule {
   /**
    * Returns the given implementation as CardPaymentPresenter, unchanged.
    */
   public CardPaymentPresenter providePresenter(CardPaymentPresenterImpl presenter) {
      return presenter;
   }
}
