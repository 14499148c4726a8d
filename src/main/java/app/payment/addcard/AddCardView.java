/*
 * Callbacks the add-card presenter uses to show pricing, messages, the 3-D Secure HTML page and
 * field-check results.
 */
package app.payment.addcard;

import app.ui.base.BaseView;

public interface AddCardView  extends BaseView {
    void showPricing(int price, int vat, double vatAmount, double finalPrice, int price1);
    void showMessage(String it);

    void showAuthPage(String authHtml);

    void showFieldsValid(boolean isValid);
}
