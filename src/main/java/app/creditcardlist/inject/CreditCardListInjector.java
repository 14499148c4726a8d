/*
 * Hands a SavedCardsPresenter to a CreditCardListActivity by writing it straight into the
 * activity's presenter field.
 */
package app.creditcardlist.inject;

import com.ixmevex.ui.creditcardlist.view.CreditCardListActivity;

import app.savedcards.presenter.SavedCardsPresenter;

public final class CreditCardListInjector {

    public static void injectActivity(CreditCardListActivity activity, SavedCardsPresenter presenter) {
        activity.presenter = presenter;
    }
}
