/*
 * Assigns a PurchasePresenter directly to the presenter field of a PaymentMethodActivity for
 * member injection.
 */
package app.payment.injection;

import com.ixmevex.ui.payment.view.PaymentMethodActivity;

import app.payment.presenter.PurchasePresenter;

public final class PaymentMethodInjector {
  public static void injectPresenter(PaymentMethodActivity instance, PurchasePresenter presenter) {
    instance.presenter = presenter;
  }
}
