/*
 * Returns the AddCardPresenterImpl it is given as the AddCardPresenter interface, as the same
 * object.
 */
package app.di.provider;

import app.payment.addcard.mvp.AddCardPresenter;
import app.payment.addcard.mvp.AddCardPresenterImpl;

public final class PaymentConfirmationModule {
   public AddCardPresenter provideAddCardPresenter(AddCardPresenterImpl presenter) {
      return presenter;
   }
}
