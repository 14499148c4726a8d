/*
 * Declares one method, injectView, taking the CardUpdateDeleteSheet to be injected.
 */
package app.injection;

import app.payment.cardsheet.ui.CardUpdateDeleteSheet;

public interface CardUpdateDeleteSheetInjector {
    void injectView(CardUpdateDeleteSheet view);
}
