/*
 * View callbacks for the preferred payment method and for finished card operations.
 */
package app.paymentmethods.presenter;

import app.ui.base.BaseView;

public interface PaymentMethodsView extends BaseView {
    void showPreferredPaymentMethod(String preferredPaymentMethod);

    void onDefaultCardSet();

    void onCardOperationSuccess();
}
