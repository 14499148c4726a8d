package app.payment.mvp;

import app.ui.base.View2;

public interface CardPaymentView extends View2 {
    void showMessage(String message);

    void showSuccess();

    void showCardDetails(String indicator, String tranId);

    void showError5(String appLocalizeMessage);
}
