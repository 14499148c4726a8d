/*
 * Loads the saved card list and deletes a card for the saved cards screen.
 */
package app.savedcards.presenter;

import com.ixmevex.data.api.models.payment_method.DeleteCardRequestBody;

import app.ui.base.Presenter;

public interface SavedCardsPresenter extends Presenter<SavedCardsView> {
    void loadSavedCards();

    void deleteCard(DeleteCardRequestBody body);
}
