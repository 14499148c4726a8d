/*
 * Assigns the given CardPaymentPresenter to the presenter field of a
 * VerifyAmountForPaymentActivity instance.
 */
package app.verifyamount.di;

import app.payment.mvp.CardPaymentPresenter;

import com.ixmevex.ui.verifyamountforpayment.view.VerifyAmountForPaymentActivity;

public final class VerifyAmountMembersInjector {

  public static void injectPresenter(
      VerifyAmountForPaymentActivity instance, CardPaymentPresenter presenter) {
    instance.presenter = presenter;
  }
}
