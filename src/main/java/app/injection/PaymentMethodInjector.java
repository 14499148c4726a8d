/*
 * Contract for filling the injectable members of a PaymentMethodActivity.
 */
package app.injection;

import com.ixmevex.ui.payment.view.PaymentMethodActivity;

public interface PaymentMethodInjector {
    void injectMembers(PaymentMethodActivity attachActivity);

}
