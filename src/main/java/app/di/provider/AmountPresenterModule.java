package app.di.provider;

import app.amount.presenter.AmountPresenter;
import app.amount.presenter.AmountPresenterImpl;

/**
 * Provides the AmountPresenterImpl presenter under its interface.
 */
public final class AmountPresenterModule {
   /**
    * Returns the given implementation as AmountPresenter, unchanged.
    */
   public AmountPresenter provideAmountPresenter(AmountPresenterImpl presenter) {
      return presenter;
   }
}
