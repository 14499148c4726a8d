/*
 * Contract for filling the injectable members of a PaymentConfirmationFragment.
 */
package app.injection;

import app.payment.confirmation.view.PaymentConfirmationFragment;

public interface PaymentConfirmationInjector {
    void injectMembers(PaymentConfirmationFragment attachActivity);

}
