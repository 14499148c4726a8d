/*
 * Sets a PaymentMethodsListActivity's presenter field to the supplied PaymentMethodsPresenter,
 * replacing any presenter assigned earlier.
 */
package app.injection.paymentmethods;

import com.ixmevex.ui.subsettings.paymentmethods.view.PaymentMethodsListActivity;

import app.paymentmethods.presenter.PaymentMethodsPresenter;

public final class PaymentMethodsInjector {
  public static void injectPresenter(PaymentMethodsListActivity instance, PaymentMethodsPresenter presenter) {
    instance.presenter = presenter;
  }
}
