/*
 * Presenter with an unbound view type that returns whatever ProfileApi.getAmountText() yields,
 * unchanged.
 */
package app.amount.presenter;

import app.ui.base.BasePresenter;

public final class AmountPresenterImpl extends BasePresenter<Object> implements AmountPresenter {


    public AmountPresenterImpl() {
    }

    @Override
    public String getAmountText() {
        return ProfileApi.getAmountText();
    }
}
