/*
 * The screen operations CardPaymentPresenterImpl calls during a payment: show a message, show
 * plain success, show the indicator with its transaction ID, or show a status-update error.
 */
package app.payment.mvp;

import app.ui.base.BaseView;

public interface CardPaymentView extends BaseView {
    void showMessage(String message);

    void showSuccess();

    void showCardDetails(String indicator, String tranId);

    void showError5(String appLocalizeMessage);
}
