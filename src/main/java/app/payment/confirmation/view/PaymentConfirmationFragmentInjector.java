/*
 * Assigns the presenter directly to the fragment's public field, which getPresenter, onViewCreated
 * and onClick then read.
 */
package app.payment.confirmation.view;

import app.payment.addcard.mvp.AddCardPresenter;

public final class PaymentConfirmationFragmentInjector {

  public static void injectPresenter(
      PaymentConfirmationFragment paymentConfirmationFragment, AddCardPresenter presenter) {
    paymentConfirmationFragment.presenter = presenter;
  }
}
