/*
 * Writes a presenter into a CardUpdateDeleteSheet's public presenter field, replacing any earlier
 * value.
 */
package app.payment.cardsheet.ui;

import app.payment.cardsheet.di.CardSheetPresenter;

public final class CardSheetInjector {

    public static void setPresenter(CardUpdateDeleteSheet target, CardSheetPresenter presenter) {
        target.presenter = presenter;
    }
}
