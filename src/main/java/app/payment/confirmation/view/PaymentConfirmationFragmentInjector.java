package app.payment.confirmation.view;

import app.payment.addcard.mvp.AddCardPresenter;

public final class PaymentConfirmationFragmentInjector {

  public static void injectPresenter(
      PaymentConfirmationFragment loanSummaryFragment, AddCardPresenter loanPresenter) {
    loanSummaryFragment.presenter = loanPresenter;
  }
}
