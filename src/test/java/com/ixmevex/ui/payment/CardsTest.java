package com.ixmevex.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.App;
import com.ixmevex.app.R;
import com.ixmevex.ui.AppUser;
import com.ixmevex.ui.verifyamountforpayment.view.VerifyAmountForPaymentActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.time.Year;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * Saved cards on the credit-card screen, reached from the settings' payment methods by the card
 * row, for a signed-up user: cards added through the add-card sheet, the issuer's 3-D page and the
 * activation, listed with the default first, a card deleted, a card entry the sheet refuses, and a
 * cheque's report paid with the default card once the amount the issuer charged to it is verified
 * (on the verify-amount screen, which no screen opens; it is reached as the manifest declares it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CardsTest {

    private AppUser user;

    @Before
    public void signUpAndOpenTheCards() {
        user = new AppUser();
        String mobile = AppUser.newMobile();
        user.register(mobile, "user" + mobile.substring(5) + "@mail.example");
        user.tap(R.id.imageSetting);
        user.tap(R.id.routAccountSetting);
        user.tap(R.id.routPaymentMethod);
        user.tap(R.id.cvOtherPaymentOption);
        user.assertOn("CreditCardListActivity");
    }

    @After
    public void restore() {
        user.close();
    }

    @Test
    public void cardsAreAddedListedMadeDefaultAndDeleted() throws Exception {
        addCard("4111111111111111", false);
        assertEquals(List.of("**** **** **** 1111"), listed());

        addCard("5500000000000004", true);
        assertEquals(List.of("**** **** **** 0004", "**** **** **** 1111"), listed());

        RecyclerView rows = (RecyclerView) user.find(R.id.rvCreditCards);
        user.tap(rows.getChildAt(1).findViewById(R.id.btnMore));
        user.tap(R.id.txtYes);
        assertEquals(List.of("**** **** **** 0004"), listed());
    }

    @Test
    public void cardEntryWithoutItsSecurityCodeCannotBeSent() {
        fill("4111111111111111", "");

        View proceed = user.find(R.id.txtProceed);
        assertFalse(proceed.isEnabled());
        user.type(R.id.edtCardCvv, "123");
        assertTrue(proceed.isEnabled());
    }

    @Test
    public void reportIsPaidWithTheDefaultCardOnceTheChargedAmountIsVerified() throws Exception {
        addCard("4111111111111111", false);
        Matcher charged = Pattern.compile("charged AED (\\S+) to verify").matcher(user.console());
        assertTrue(charged.find());
        String cheque = AppUser.saveCheque("Issuer Name", "2500.00", LocalDate.now().plusDays(3), "019012345678");
        user.open(new Intent(App.getInstance(), VerifyAmountForPaymentActivity.class)
                .putExtra("ADD_CARD_RESPONSE", "{\"data\":{\"transactionID\":\"" + cheque + "\"}}"));

        user.type(R.id.edtAmount, charged.group(1).equals("1.00") ? "2" : "1");
        user.tap(R.id.btnVerify);
        assertEquals("The amount does not match the amount charged to your card", user.dialogText());
        user.tap(R.id.tvYes);
        user.type(R.id.edtAmount, charged.group(1));
        user.tap(R.id.btnVerify);

        user.assertOn("PdfReportActivity");
        assertEquals(cheque, user.top().getIntent().getStringExtra("TRANSACTION_ID"));
    }

    /** Opens the add-card sheet and types the card, its holder and security code, with an expiry two years on. */
    private void fill(String number, String securityCode) {
        user.waitFor(Duration.ofSeconds(2));
        user.tap(R.id.btnAddCard);
        user.type(R.id.edtCardNumber, number);
        user.type(R.id.edtFullName, "Card Holder");
        user.tap(R.id.edtExpiryDate);
        ((NumberPicker) user.find(R.id.yearPicker)).setValue(Year.now().getValue() + 2);
        user.tap(R.id.btnOk);
        user.type(R.id.edtCardCvv, securityCode);
    }

    /** Adds the card as the user does: the sheet, the issuer's 3-D page, the saved-card message. */
    private void addCard(String number, boolean makeDefault) throws Exception {
        fill(number, "123");
        if (makeDefault) {
            user.tap(R.id.cbDefault);
        }
        user.tap(R.id.txtProceed);
        user.assertOn("AdcbCardWebviewActivity");
        WebView page = (WebView) user.find(R.id.webViewAdcb);
        String end = PaymentPages.answer(user.top().getIntent().getStringExtra("ADCB_WEBVIEW_HTML"), "");
        shadowOf(page).getWebViewClient().onLoadResource(page, end);
        user.settle();
        user.waitFor(Duration.ofSeconds(5));
        assertEquals("Your card has been authorised and saved.", user.text(R.id.txtSubTitle));
        user.tap(R.id.txtOk);
    }

    /** The card numbers the list shows, top to bottom. */
    private List<String> listed() {
        RecyclerView rows = (RecyclerView) user.find(R.id.rvCreditCards);
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            numbers.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvCreditCardNumber)).getText().toString());
        }
        return numbers;
    }
}
