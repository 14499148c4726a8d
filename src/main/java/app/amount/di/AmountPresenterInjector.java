/*
 * Assigns the given AmountPresenter to the presenter field of a FilterDialog instance.
 */
package app.amount.di;

import app.amount.presenter.AmountPresenter;

public final class AmountPresenterInjector {

  public static void injectPresenter(FilterDialog instance, AmountPresenter presenter) {
    instance.presenter = presenter;
  }
}
