/*
 * Signs a new user in with one unpaid cheque, then pays for its report through the dashboard,
 * checkout and the confirmation sheet. Each result is checked both on screen and by asking the
 * server through the app's data manager. pay() takes the address the web view was asked to load
 * and has PaymentPages post its form over HTTPS and follow the redirects. It then hands the final
 * address to the web view client's onPageFinished, as the web view would on arrival. indicator()
 * reads the cheque's score straight from the server, which is empty until the report is paid, so
 * it tells paid from unpaid.
 */
package com.ixmevex.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.App;
import com.ixmevex.AppConstants;
import com.ixmevex.app.R;
import com.ixmevex.ui.AppUser;
import com.ixmevex.ui.dashboard.view.DashboardActivity;
import com.ixmevex.ui.payment.view.PaymentMethodActivity;
import com.ixmevex.ui.pdfreport.view.PdfReportActivity;
import com.ixmevex.ui.subsettings.paymentmethods.view.PaymentMethodsListActivity;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import app.dashboard.adapter.DashboardAdapter;
import app.data.api.IxmeVexApi;
import app.payment.confirmation.view.PaymentConfirmationFragment;
import io.reactivex.schedulers.Schedulers;

/**
 * Paying for a cheque's report as a user does from the launcher, signed in with an unpaid cheque on
 * the stand-in server: checkout, the confirmation sheet, the card checkout page or the E-Dirham
 * page, the payment inquiry and status, then the report; a payment cancelled on the page; and the
 * default payment method chosen in the settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PaymentsTest {

    private AppUser user;
    /**
     * The app's data manager, used to query the server directly rather than through screens.
     */
    private IxmeVexApi api;
    /**
     * The cheque saved in set-up; the report screen's extra and the score lookup are both checked
     * against this id.
     */
    private String transactionId;

    @Before
    public void signInWithAnUnpaidCheque() {
        user = new AppUser();
        api = App.getInstance().getDataManager();
        String mobile = AppUser.newMobile();
        // The email is built from the mobile minus its first five characters, so each new number
        // gives its own address.
        user.register(mobile, "user" + mobile.substring(5) + "@mail.example");
        // The cheque is saved after registration, then the app is relaunched and logged in again
        // so the dashboard loads with it.
        transactionId = AppUser.saveCheque("Issuer Name", "2500.00", LocalDate.now().plusDays(3), "019012345678");
        user.launch();
        user.logIn(mobile);
        user.assertOn("DashboardActivity");
    }

    @After
    public void restore() {
        user.close();
    }

    @Test
    public void reportPaidByCardOnTheCheckoutPageOpensWithItsScore() throws Exception {
        // Option 0 taps nothing, so the card stays chosen, and the card checkout page is answered
        // with pay.
        pay(0, R.id.webViewMagnatiIxdaNia, "action=pay");

        user.assertOn("PdfReportActivity");
        assertEquals(transactionId, user.top().getIntent().getStringExtra("TRANSACTION_ID"));
        // The scoreRange extra handed to the report screen must equal the non-empty score the
        // server now holds.
        String score = indicator();
        assertTrue(score, !score.isEmpty());
        assertEquals(score, user.top().getIntent().getStringExtra("scoreRange"));
    }

    @Test
    public void paymentCancelledOnTheCheckoutPageLeavesTheReportUnpaid() throws Exception {
        pay(0, R.id.webViewMagnatiIxdaNia, "action=cancel");

        user.assertOn("PaymentMethodActivity");
        // After cancel the app is back at checkout with its cancel toast, and the server's score
        // is still empty, so nothing was paid.
        assertEquals(user.top().getString(R.string.edhiram_payment_cancel), ShadowToast.getTextOfLatestToast());
        assertEquals("", indicator());
    }

    @Test
    public void reportPaidOnTheEDirhamPageOpens() throws Exception {
        // Choosing the E-Dirham option loads a different web view, whose page is answered the same
        // way.
        pay(R.id.rbIxdaniaUnselected, R.id.webViewIxdaNia, "action=pay");

        user.assertOn("PdfReportActivity");
        assertEquals(transactionId, user.top().getIntent().getStringExtra("TRANSACTION_ID"));
        assertTrue(!indicator().isEmpty());
    }

    @Test
    public void checkoutAndItsConfirmationShowTheVatAmount() {
        toCheckout();
        PaymentMethodActivity checkout = (PaymentMethodActivity) user.top();
        assertEquals("AED 5.00", checkout.binding.tvVatAmount.getText().toString());

        user.tap(R.id.btnContinue);
        // The confirmation sheet that continue opens, kept by the activity as ixdaniaDialog, must
        // show the same VAT as checkout.
        assertEquals("AED 5.00", ((PaymentConfirmationFragment) checkout.ixdaniaDialog).binding.txtVatAmount.getText().toString());
    }

    @Test
    public void reportOfAChequeNotYetPaidIsLeftWithBack() {
        // Opened directly for the unpaid cheque, the report screen is not left by back, and it
        // still shows the cheque's issuer.
        user.open(new Intent(App.getInstance(), PdfReportActivity.class).putExtra("TRANSACTION_ID", transactionId));
        user.back();

        user.assertOn("PdfReportActivity");
        assertTrue(user.texts().contains("Issuer Name"));
    }

    @Test
    public void eDirhamIsMadeTheDefaultPaymentMethodInTheSettings() {
        user.tap(R.id.imageSetting);
        user.tap(R.id.routAccountSetting);
        user.tap(R.id.routPaymentMethod);
        user.assertOn("PaymentMethodsListActivity");
        assertEquals("Credit / Debit Card", ((PaymentMethodsListActivity) user.top()).selectedPaymentMethod);

        // The E-Dirham row's three-dot menu, its make-default button and the confirming yes change
        // the method both on screen and in the user's preferences on the server.
        user.tap(R.id.ivThreeDotsIxdaNia);
        user.tap(R.id.btnMakeDefault);
        user.tap(R.id.txtYes);

        assertEquals("E-Dirham", ((PaymentMethodsListActivity) user.top()).selectedPaymentMethod);
        assertEquals("E-Dirham", api.getUserPreferences().subscribeOn(Schedulers.io()).blockingFirst()
                .getData().getPreferredPaymentMethod());
    }

    /**
     * From the dashboard: the cheque, both review steps, checkout; the payment option (none: the
     * card, the user's default method, stays chosen), continue, confirm; then the payment page in
     * the web view answered with the button.
     */
    private void pay(int option, int webView, String button) throws Exception {
        toCheckout();
        // Zero means no option is tapped.
        if (option != 0) {
            user.tap(option);
        }
        user.tap(R.id.btnContinue);
        user.tap(R.id.txtConfirmPayment);

        WebView page = (WebView) user.find(webView);
        // getLastLoadedUrl is the page the app asked the web view to load. PaymentPages answers it
        // with the button and returns the address the redirects end on.
        String end = PaymentPages.answerAt(shadowOf(page).getLastLoadedUrl(), button);
        // Calling onPageFinished with that address is when the app's client acts on the outcome,
        // and settle lets the work this posts run.
        shadowOf(page).getWebViewClient().onPageFinished(page, end);
        user.settle();
    }

    /** From the dashboard: the cheque, both review steps, checkout. */
    private void toCheckout() {
        RecyclerView list = ((DashboardActivity) user.top()).binding.resultList;
        // The cheque is at adapter position 1. Scrolling there and settling lays its row out,
        // since findViewHolderForAdapterPosition gives null for a row not laid out.
        list.scrollToPosition(1);
        user.settle();
        user.tap(((DashboardAdapter.ItemViewHolder) list.findViewHolderForAdapterPosition(1)).binding.footerLayout);
        // The two txtProceed taps pass the two review screens between the cheque and checkout.
        user.tap(R.id.txtProceed);
        user.tap(R.id.txtProceed);
        user.assertOn("PaymentMethodActivity");
    }

    /** The cheque's score as the server gives it: empty until the report is paid. */
    private String indicator() {
        // The address is the fixed host plus the indicator endpoint and the transaction id;
        // blockingFirst on the io scheduler waits for the server's answer.
        return api.getIndicatorLevel("https://portal.example" + AppConstants.Endpoints.INDICATOR_LEVEL + transactionId)
                .subscribeOn(Schedulers.io()).blockingFirst().getData().getIndicator();
    }

}
