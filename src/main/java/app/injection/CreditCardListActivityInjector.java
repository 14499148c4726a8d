/*
 * Declares one method, injectView, taking the CreditCardListActivity to be injected.
 */
package app.injection;

import com.ixmevex.ui.creditcardlist.view.CreditCardListActivity;

public interface CreditCardListActivityInjector {
    void injectView(CreditCardListActivity view);
}
