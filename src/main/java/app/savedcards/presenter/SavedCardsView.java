/*
 * Defines view callbacks for showing a list of saved cards and reporting that a card operation
 * succeeded.
 */
package app.savedcards.presenter;

import com.ixmevex.data.api.models.payment_method.SaveCardData;

import app.ui.base.BaseView;

import java.util.List;

public interface SavedCardsView extends BaseView {
    void showSavedCards(List<SaveCardData> cardList);

    void onCardOperationSuccess();

}
