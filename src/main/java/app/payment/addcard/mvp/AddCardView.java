package app.payment.addcard.mvp;

import app.ui.base.View2;

/**
 * View contract for confirming a card payment
 *
 * @see View2
 */
public interface AddCardView extends View2 {

  void showPriceBreakdown(
      int amount, int vatAmount, double vat, double totalamountwithvat, int totalamount);

  void showPaymentFailure(String message);

  void showPaymentSuccess(String indicator);

  void showPaymentError(String msg);

  void showLowScoreDialog();
}
