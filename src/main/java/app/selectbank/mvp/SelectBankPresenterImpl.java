/*
 * Select-bank presenter relying entirely on BasePresenter's behaviour.
 */
package app.selectbank.mvp;

import app.ui.base.BasePresenter;

public final class SelectBankPresenterImpl extends BasePresenter<Object> implements SelectBankPresenter {
}
