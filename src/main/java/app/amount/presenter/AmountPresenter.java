/*
 * Presenter contract with an unbound view type that exposes one amount text getter.
 */
package app.amount.presenter;

import app.ui.base.Presenter;

public interface AmountPresenter extends Presenter<Object> {
    String getAmountText();
}
