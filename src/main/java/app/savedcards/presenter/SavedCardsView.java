package app.savedcards.presenter;

import com.ixmevex.data.api.models.payment_method.SaveCardData;

import app.ui.base.View2;

import java.util.List;

public interface SavedCardsView extends View2 {
    void showSavedCards(List<SaveCardData> cardList);

    void onCardOperationSuccess();

}
