/*
 * Contract for the add-card presenter attached to an AddCardView: submitting a card, activating it
 * afterwards, checking the entered card fields and loading the pricing shown on the screen.
 */
package app.payment.addcard;

import android.content.Context;

import com.ixmevex.data.api.models.payment_method.ActivateCardRequestBody;
import com.ixmevex.data.api.models.payment_method.AddCardRequestBody;

import app.ui.base.Presenter;

public interface AddCardPresenter  extends Presenter<AddCardView> {
    void addCard(AddCardRequestBody addCardRequestBody);

    void validateCardDetails(String cardHolderName, String cardNumber, String expiryMonth, String expiryYear, Context context, String cvvCode, String securityCode);

    void activateCard(ActivateCardRequestBody activateCardRequestBody, String url);

    void loadPricing();
}
