/*
 * Presenter contract with an unbound view type that adds no methods to Presenter.
 */
package app.ixdania.presenter;

import app.ui.base.Presenter;

public interface IxdaNiaWebviewPresenter extends Presenter<Object> {
}
