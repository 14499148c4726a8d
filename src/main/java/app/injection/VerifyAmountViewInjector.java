package app.injection;

import com.ixmevex.ui.verifyamountforpayment.view.VerifyAmountForPaymentActivity;

/**
 * Fills the injected members of a VerifyAmountForPaymentActivity passed to injectView.
 */
public interface VerifyAmountViewInjector {
    void injectView(VerifyAmountForPaymentActivity view);
}
