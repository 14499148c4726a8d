/*
 * Select-bank presenter contract with an untyped Object view.
 */
package app.selectbank.mvp;

import app.ui.base.Presenter;

public interface SelectBankPresenter  extends Presenter<Object> {
}
