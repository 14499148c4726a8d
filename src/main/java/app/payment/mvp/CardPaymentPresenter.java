/*
 * The presenter contract for card payment: the view asks for a payment with a card-activation
 * request, the earlier add-card response and the clicked list position.
 */
package app.payment.mvp;

import com.ixmevex.data.api.models.payment_method.ActivateCardRequestBody;
import com.ixmevex.data.api.models.payment_method.AddCardResponse;

import app.ui.base.Presenter;

public interface CardPaymentPresenter extends Presenter<CardPaymentView> {
    void makePayment(ActivateCardRequestBody activateCardRequest, AddCardResponse addCardResponse, int clickedPosition);
}
