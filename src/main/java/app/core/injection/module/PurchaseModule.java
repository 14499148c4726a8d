package app.core.injection.module;

import app.payment.presenter.PaymentPresenter;
import app.payment.presenter.PurchasePresenter;

/**
 * Provides the checkout presenter under its interface.
 */
public final class PurchaseModule {
   /**
    * Returns the given implementation as PurchasePresenter, unchanged.
    */
   public PurchasePresenter providePurchasePresenter(PaymentPresenter presenter) {
      return presenter;
   }
}
