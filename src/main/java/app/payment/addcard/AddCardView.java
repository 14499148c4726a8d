package app.payment.addcard;

import app.ui.base.View2;

public interface AddCardView  extends View2 {
    void showPricing(int price, int vat, double vatAmount, double finalPrice, int price1);
    void showMessage(String it);

    void showAuthPage(String authHtml);

    void showFieldsValid(boolean isValid);
}
