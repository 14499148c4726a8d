package app.paymentmethods.presenter;

import app.ui.base.View2;

public interface PaymentMethodsView extends View2 {
    void showPreferredPaymentMethod(String preferredPaymentMethod);

    void onDefaultCardSet();

    void onCardOperationSuccess();
}
