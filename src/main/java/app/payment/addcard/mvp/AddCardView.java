package app.payment.addcard.mvp;

import app.ui.base.BaseView;

/**
 * View contract for confirming a card payment
 *
 * @see BaseView
 */
public interface AddCardView extends BaseView {

  void showPriceBreakdown(
      int amount, int vatAmount, double vat, double totalamountwithvat, int totalamount);

  void showPaymentFailure(String message);

  void showPaymentSuccess(String indicator);

  void showPaymentError(String msg);

  void showLowScoreDialog();
}
