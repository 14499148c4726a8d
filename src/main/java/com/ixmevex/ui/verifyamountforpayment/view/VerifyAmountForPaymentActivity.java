/*
 * Lets the user type the small verification amount charged to a newly added card and submits it to
 * activate that card. readIntentExtras loads a JSON add-card response and an origin code before
 * the layout is bound. A valid amount is wrapped in an ActivateCardRequestBody and passed to the
 * presenter. The presenter answers through the CardPaymentView callbacks, which either open the
 * PDF report or show a dialog tagged with a code. onDialogAction later maps that code to
 * navigation or closing the screen.
 */
package com.ixmevex.ui.verifyamountforpayment.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixmevex.App;
import com.ixmevex.app.R;
import com.ixmevex.data.api.models.payment_method.ActivateCardRequestBody;
import com.ixmevex.data.api.models.payment_method.AddCardResponse;
import com.ixmevex.presentation.customviews.ToolbarView;
import com.ixmevex.ui.dashboard.view.DashboardActivity;
import com.ixmevex.ui.pdfreport.view.PdfReportActivity;
import com.ixmevex.ui.subsettings.paymentmethods.view.PaymentMethodsListActivity;
import com.facebook.ads.sdk.serverside.CustomData;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;

import app.ui.base.BaseActivity;
import app.databinding.AmountBinding;
import app.injection.VerifyAmountComponent;
import app.picker.ErrorDialogFragment;
import app.ui.exitdialog.view.ExitDialogFragment;
import app.payment.mvp.CardPaymentPresenter;
import app.payment.mvp.CardPaymentView;
import app.util.EventTracker;
import app.util.Validator;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * this activity lets the user enter
 * the verification amount and
 * activate the added card
 */

public class VerifyAmountForPaymentActivity extends BaseActivity<CardPaymentView,
        CardPaymentPresenter> implements CardPaymentView, View.OnClickListener, TextWatcher {


    /**
     * Created in setupViews; onClick and onTextChanged read the amount field and button through
     * it, so they depend on setupViews having run.
     */
    public AmountBinding binding;
    /**
     * Deserialized from the ADD_CARD_RESPONSE extra; its transaction ID ties the activation
     * request to the earlier add-card call.
     */
    public AddCardResponse addCardResponse;
    /**
     * Filled by injectView in injectDependencies and handed to the base class through
     * getPresenter.
     */
    public CardPaymentPresenter presenter;
    /**
     * Forwarded unchanged to makePayment; Bundle.getInt yields 0 when SCREEN_FROM is absent.
     */
    public int screenFrom;
    /**
     * Holds the cancellable sorry dialog opened with code 37.
     */
    public BottomSheetDialogFragment successDialog;
    /**
     * Holds the latest non-cancellable dialog from showInfoDialog, which is dismissed when code 43
     * or 44 comes back.
     */
    public BottomSheetDialogFragment failureDialog;
    /**
     * Dismissed at the start of every onDialogAction call whenever it is non-null.
     */
    public ErrorDialogFragment errorDialog;
    /**
     * Its pending callbacks and messages are all removed when onDialogAction receives code 51.
     */
    public Handler timeoutHandler;


    /*
     * logs the Purchase_Success event
     * */
    public final void trackPurchaseSuccess() {
        // Sends the same event name to two sinks, the app analytics and EventTracker with an empty
        // CustomData; showCardDetails calls it just before opening the report.
        App.getInstance().logEvent("Purchase_Success", null);
        EventTracker.logEvent(new CustomData(), "Purchase_Success");
    }


    /**
     * This method is used for implement
     * Toolbar In this  activity
     **/
    @Override
    public void setupToolbar() {
        ToolbarView toolbar = findViewById(R.id.toolbar);
        // The back button takes the same path as the system back key.
        toolbar.setBackBtnListener(this::onBackPressed);
        toolbar.setButtonsVisible(true, false);
        toolbar.setToolbarTitle(R.string.txt_add_card);
    }

    /**
     * this method is used for dependency implementation
     **/
    @Override
    public void injectDependencies() {
        // Builds the screen's component on the shared appComponent; injectView is what assigns the
        // presenter field.
        VerifyAmountComponent.builder()
                .setAppComponent(appComponent)
                .build().injectView(this);

    }

    /**
     * get the presenter
     *
     * @return the component presenter
     */
    @Override
    public CardPaymentPresenter getPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        // setupViews passes this layout to DataBindingUtil, so the binding class must match it.
        return R.layout.activity_verify_amount_for_payment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound right after the base onCreate, so they exist before any presenter
        // callback can touch them.
        setupViews();
        AppEventsLogger.newLogger(this);
    }

    /**
     * initializing views
     *
     */
    public final void setupViews() {
        // Runs first so addCardResponse and screenFrom are set before the verify listener can
        // fire.
        readIntentExtras();
        binding = (AmountBinding) DataBindingUtil.setContentView(this, getLayoutId());
        binding.edtAmount.addTextChangedListener(this);
        binding.btnVerify.setOnClickListener(this);
        // Signed decimal input is allowed, so a minus sign or point can be typed; onClick's range
        // check rejects negatives.
        binding.edtAmount.setKeyListener(DigitsKeyListener.getInstance(true, true));
    }

    /**
     * reading values which are passed
     * through INTENT EXTRA's
     **/
    public final void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, addCardResponse stays null and screenFrom stays 0.
        if (bundle != null) {
            Gson gson = new Gson();
            addCardResponse = gson.fromJson(bundle.getString("ADD_CARD_RESPONSE"), AddCardResponse.class);
            screenFrom = bundle.getInt("SCREEN_FROM");
        }
    }

    /**
     * launching pdf report activity for the transaction
     **/
    @Override
    public void showCardDetails(String scoreRange, String transactionId) {
        trackPurchaseSuccess();
        Bundle bundle = new Bundle();
        bundle.putString("TRANSACTION_ID", transactionId);
        bundle.putString("scoreRange", scoreRange);
        // Fixed marker passed to the report screen alongside the transaction ID and score range.
        bundle.putString("SCREEN_PAYMENT", "CONFIRM_PAYMENT_SCREEN");
        launchActivity(this, PdfReportActivity.class, false, false, bundle);
    }

    /**
     * this method is used to show
     * Info dialog fragment
     *
     * @param title,     title of dialog
     * @param subTitle,  subtitle of dialog
     * @param className, code passed to the dialog as FROM_ACTIVITY
     */

    public void showInfoDialog(String title, String subTitle, int className) {
        Bundle bundle = new Bundle();
        // The code stored as FROM_ACTIVITY matches the result codes that onDialogAction
        // branches on (43 and 44 finish this screen).
        bundle.putInt("FROM_ACTIVITY", className);
        // A null or empty title is left out of the bundle instead of being stored as an empty
        // string.
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("TITLE_TEXT", title);
        }
        bundle.putString("SUB_TITLE_TEXT", subTitle);
        bundle.putString("POSITIVE_TEXT", getString(R.string.txt_ok));
        failureDialog = ExitDialogFragment.newInstance(bundle);
        // Not cancellable, so a back press or an outside tap can't close it; only its button does.
        failureDialog.setCancelable(false);
        failureDialog.show(getSupportFragmentManager(), failureDialog.getTag());
    }

    /**
     * displaying failed exit error dialog
     **/
    @Override
    public void showError5(String message) {
        // An empty message falls back to the default failed-status text, and the dialog uses code
        // 44.
        if (message.isEmpty()) {
            message = getString(R.string.sorry_your_payment_status_is_failed);
        }
        showInfoDialog(getResources().getString(R.string.payment), message, 44);
    }

    /*
     * sorry dialog for the score
     * */
    @Override
    public void showSuccess() {
        Bundle bundle = new Bundle();
        // Code 37 sends the user to the dashboard in onDialogAction. Unlike the failure
        // dialog, this one stays cancellable.
        bundle.putInt("FROM_ACTIVITY", 37);
        bundle.putString("TITLE_TEXT", getString(R.string.txt_sorry));
        bundle.putString("SUB_TITLE_TEXT", getString(R.string.txt_sorry_for_score));
        bundle.putString("POSITIVE_TEXT", getString(R.string.txt_ok));
        successDialog = ExitDialogFragment.newInstance(bundle);
        successDialog.show(getSupportFragmentManager(), successDialog.getTag());

    }

    /**
     * displaying failed exit dialog
     **/
    @Override
    public void showMessage(String failedMessage) {
        // A message that Validator reports as empty falls back to the default failure text, and
        // the dialog uses code 43.
        if (Validator.isEmpty(failedMessage)) {
            failedMessage = getString(R.string.sorry_payment_is_failed);
        }
        showInfoDialog(getResources().getString(R.string.payment), failedMessage, 43);
    }

    /**
     * Clicklistner to validate the amount and activate the card
     **/
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnVerify:
                double amount;
                try {
                    // Text that can't be parsed, such as an empty field or a lone ".", becomes 0
                    // and fails the range check.
                    amount = Float.parseFloat(binding.edtAmount.getText().toString());
                } catch (NumberFormatException ignored) {
                    amount = 0;
                }
                // The range 1 to 5 includes both ends. For example, "2.5" and "5" pass, while
                // "0.99", "6" and "-2" get the error dialog.
                if (amount >= 1.0 && amount <= 5.0) {
                    ActivateCardRequestBody activateCardRequestBody = new ActivateCardRequestBody();
                    float amountTocheck = Float.parseFloat(binding.edtAmount.getText().toString());
                    // The value is sent as String.valueOf of a float, so an entry of "3" is sent
                    // as "3.0" and "2.50" as "2.5".
                    activateCardRequestBody.setAmount(String.valueOf(amountTocheck));
                    activateCardRequestBody.setConsent("Yes");
                    activateCardRequestBody.setOperationType("activatecard");
                    activateCardRequestBody.setTransactionID(addCardResponse.getCardResponseItems().getTransactionID());
                    // The presenter gets the request, the whole add-card response and the origin
                    // code in one call.
                    presenter.makePayment(activateCardRequestBody, addCardResponse, screenFrom);
                } else {
                    showAlertDialog(getString(R.string.error), getString(R.string.please_enter_valid_payement_amount));
                }
                break;
        }
    }


    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The verify button is enabled only while the amount field holds text.
        if (!binding.edtAmount.getText().toString().isEmpty())
            binding.btnVerify.setEnabled(true);
        else
            binding.btnVerify.setEnabled(false);
    }

    /**
     * this method is used to handle
     * the result of a closed dialog by its code
     **/
    public void onDialogAction(int resultCode) {
        // Runs before the branch on the code, so errorDialog closes for every code, including ones
        // not handled below.
        if (errorDialog != null) {
            errorDialog.dismiss();

        }
        // 37 opens the dashboard, 51 cancels the pending timeout work, and 50 opens the
        // payment-method list with the first launch flag set. 43 and 44, the two failure dialogs,
        // dismiss the dialog and finish this screen.
        if (resultCode == 37) {
            launchActivity(this, DashboardActivity.class, false, false, null);
        } else if (resultCode == 51) {
            if (timeoutHandler != null) {
                timeoutHandler.removeCallbacksAndMessages(null);
            }
        } else if (resultCode == 50) {
            launchActivity(this, PaymentMethodsListActivity.class, true, false, null);
        } else if (resultCode == 44 || resultCode == 43) {
            if (failureDialog != null) {
                failureDialog.dismiss();
            }
            finish();
        }
    }

    /**
     * Left empty; only onTextChanged drives the button state.
     */
    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
}
