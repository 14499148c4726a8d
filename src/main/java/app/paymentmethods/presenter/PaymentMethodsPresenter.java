/*
 * Operations for the payment methods screen: profile update, preferred payment method lookup, and
 * setting or deleting a card, both of which take a DeleteCardRequestBody.
 */
package app.paymentmethods.presenter;

import com.ixmevex.data.api.models.payment_method.DeleteCardRequestBody;
import com.ixmevex.data.api.models.request.UpdateUserProfileRequest;

import app.ui.base.Presenter;

public interface PaymentMethodsPresenter extends Presenter<PaymentMethodsView> {
    void updateProfile(UpdateUserProfileRequest request);

    void loadPreferredPaymentMethod();

    void setDefaultCard(DeleteCardRequestBody requestBody);

    void deleteCard(DeleteCardRequestBody body);
}
