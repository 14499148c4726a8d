/*
 * Presenter contract with an unbound view type that adds no methods to Presenter.
 */
package app.devicerooted.presenter;

import app.ui.base.Presenter;

public interface DeviceRootedPresenter extends Presenter<Object> {
}
