package app.payment.cardsheet.di;

import app.ui.base.BasePresenter;

/**
 * Has no behaviour of its own; CardSheetPresenterFactory sets its dependencies after construction.
 */
public class CardSheetPresenterImpl extends BasePresenter<Object>
        implements CardSheetPresenter {
}
