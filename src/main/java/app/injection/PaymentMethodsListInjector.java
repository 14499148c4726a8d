/*
 * Contract for filling the injectable members of a PaymentMethodsListActivity.
 */
package app.injection;

import com.ixmevex.ui.subsettings.paymentmethods.view.PaymentMethodsListActivity;

public interface PaymentMethodsListInjector {
    void injectMembers(PaymentMethodsListActivity attachActivity);

}
