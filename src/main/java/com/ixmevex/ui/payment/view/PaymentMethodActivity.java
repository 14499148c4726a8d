/*
 * Checkout screen where the user picks a card payment or the E-Dirham option, sees the amount, VAT
 * and total, and starts the purchase. onCreate asks the presenter for the user profile, the
 * service lists and an inquiry, and the presenter answers through the PurchaseView callbacks,
 * which copy email, crmId, amounts, service ids and inquiry ids into shared fields. The continue
 * button reads the cardSelected and ixdaniaSelected flags, builds a purchase request from those
 * fields and opens a confirmation sheet. Purchase responses open a web checkout for a result, and
 * onActivityResult reads its extras and submits a follow-up inquiry through the presenter. Any
 * field that a callback has not filled yet goes into the request as null or its empty default.
 */
package com.ixmevex.ui.payment.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixmevex.App;
import com.ixmevex.AppConstants;
import com.ixmevex.app.R;
import com.ixmevex.data.api.models.ixdania.inputInquiryService.FeelInquiryService;
import com.ixmevex.data.api.models.ixdania.inquiryapi.InputInquiryRequest;
import com.ixmevex.data.api.models.ixdania.listAllServices.ListAllServices;
import com.ixmevex.data.api.models.ixdania.listAllServices.Service;
import com.ixmevex.data.api.models.ixdania.magnatiInquiryApi.MagnatiInputInquiryRequest;
import com.ixmevex.data.api.models.ixdania.magnatipurchaseapi.MagnatiPurchaseRequest;
import com.ixmevex.data.api.models.ixdania.magnatipurchaseapi.MagnatiPurchaseResponse;
import com.ixmevex.data.api.models.ixdania.purchaseServiceApi.PurchaseRequest;
import com.ixmevex.data.api.models.ixdania.purchaseServiceApi.PurchaseResponse;
import com.ixmevex.data.api.models.ixdania.purchaseServiceApi.ServiceData;
import com.ixmevex.data.api.models.payment_method.SaveCardData;
import com.ixmevex.data.api.models.response.UserProfileForEditResponse;
import com.ixmevex.presentation.customviews.SettingsToolbarView;
import com.ixmevex.ui.dashboard.view.DashboardActivity;
import com.ixmevex.ui.edirhamwebview.view.IxdaNiaWebviewActivity;
import com.ixmevex.ui.magnatiedhiramwebview.view.MagnatiIxdaNiaWebviewActivity;
import com.ixmevex.ui.pdfreport.view.PdfReportActivity;
import com.facebook.ads.sdk.serverside.CustomData;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.base.BaseActivity;
import app.ui.base.BaseDialog;
import app.core.databinding.ActivityPaymentMethodBinding;
import app.injection.PaymentMethodComponent;
import addcard.view.AddCardFragment;
import app.payment.confirmation.view.PaymentConfirmationFragment;
import app.ui.exitdialog.view.ExitDialogFragment;
import app.payment.presenter.PurchasePresenter;
import app.payment.presenter.PurchaseView;
import app.util.AppUtils;
import app.util.EventTracker;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Serves both as the presenter's view and as the click listener for the two unselected radio icons
 * and the continue button. The presenter field is filled by the component built in
 * injectDependencies, and getPresenter hands that same field back to the base class.
 */
public final class PaymentMethodActivity extends BaseActivity<PurchaseView, PurchasePresenter> implements PurchaseView, View.OnClickListener {

    /**
     * Set to this in onCreate before the helpers that use it for drawables, assets and the layout
     * manager run; null before that.
     */
    public Context context;
    public ActivityPaymentMethodBinding binding;
    /**
     * Holds the label passed to showDialog and is compared against the card, Apple Pay and
     * E-Dirham labels; it stays null until showDialog runs.
     */
    public String selectedPaymentMethod;
    /**
     * Decide what btnContinue starts, and cardSelected is tested first. Some paths set
     * cardSelected without clearing ixdaniaSelected, so when both are true the card purchase wins.
     */
    public boolean cardSelected = false, ixdaniaSelected = false;
    /**
     * progressDialog holds the OK-only status dialog from showStatusDialog, and infoDialog holds
     * the yes/no dialog from showInfoDialog; dismissDialogs closes whichever is set.
     */
    public BottomSheetDialogFragment progressDialog, infoDialog;
    public String email;
    public String crmId;
    /**
     * Both request fields are replaced with a new object each time the continue button starts a
     * purchase.
     */
    public PurchaseRequest purchaseRequest;
    public MagnatiPurchaseRequest magnatiPurchaseRequest;
    /**
     * ixdaniaDialog holds the confirmation sheet. paymentDialog is read through getPaymentDialog,
     * which showPaymentSheet dismisses and to which card-scan results are forwarded when it is an
     * AddCardFragment.
     */
    public BaseDialog ixdaniaDialog;
    public BaseDialog paymentDialog;
    /**
     * Both ids come from the same TRANSACTION_ID extra, but only transactionReference goes into
     * requests, inquiries and the report bundle.
     */
    public String transactionId;
    public String transactionReference;
    /**
     * A single list that each purchase builder clears and refills with a service line and a VAT
     * line; the 991 result also clears it.
     */
    public List<ServiceData> serviceDataList = new ArrayList<>();
    /**
     * "EN" when the device language is English and "AR" for every other language.
     */
    public String languageId;
    public String edhiramServiceId;
    /**
     * uniqueId and catalogueTransactionId come from the last stored inquiry result and feed the
     * E-Dirham purchase and its follow-up inquiry.
     */
    public String uniqueId;
    public String catalogueTransactionId;
    /**
     * These start as empty strings, but a web checkout result overwrites them with whatever its
     * extras hold, which may be null.
     */
    public String paymentId = "";
    public String successFlag = "";
    public String paymentStatus = "";
    public String customMessage = "";
    public String totalServiceAmount;
    public PurchasePresenter presenter;
    /**
     * Both stay null until storeInquiryData runs, and startIxdaniaPurchase checks them for that
     * reason.
     */
    public Double vatAmount;
    public Double finalAmount;
    public String feelServiceId;
    /**
     * Filled by showMerchantLocation; totalAmountText is later parsed back into a number by
     * startMagnatiPurchase.
     */
    public String totalAmountText = "";
    public String vatAmountText = "";
    public String serviceId = "";
    /**
     * Formatted as day-month-year followed by 12-hour time with an am/pm marker, once when the
     * activity object is created, so the cancel event reports that moment rather than the moment
     * of the cancel.
     */
    public String currentDate = new SimpleDateFormat("dd-MM-yyyy hh:mm a",
            Locale.getDefault()).format(new Date());
    /**
     * Payment instrument from the Magnati checkout result; sendMagnatiInquiry sends it.
     */
    public String instrument = "";

    @NotNull
    @Override
    public PurchasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_method;
    }

    /**
     * Back goes to onBackPressed, while the cancel button opens the end-journey yes/no dialog with
     * action code 58.
     */
    @Override
    public void setupToolbar() {
        SettingsToolbarView toolbar = findViewById(R.id.toolbar);
        toolbar.setBackBtnListener(this::onBackPressed);
        toolbar.setButtonsVisible(true, true);
        toolbar.setToolbarTitle(R.string.txt_checkout);
        toolbar.setCancelBtnListener(this::showEndJourneyDialog);
    }

    /**
     * Builds the component from the inherited appComponent and injects this activity's members,
     * which is how presenter gets set.
     */
    @Override
    public void injectDependencies() {
        PaymentMethodComponent.Builder builder = PaymentMethodComponent.builder();
        builder.appComponent(appComponent);
        builder.build().injectMembers(this);
    }

    /**
     * Always dismisses the status dialog first. After that, 37 opens the dashboard, 43 closes the
     * confirmation sheet and 50 reloads payment methods, while any other code, such as 58 from the
     * end-journey dialog, only dismisses. Code 43 expects a confirmation sheet to have been shown,
     * since ixdaniaDialog is dereferenced without a check.
     */
    public void handleDialogAction(int positiveAction) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (positiveAction == 37) {
            navigateTo(PaymentMethodActivity.this, DashboardActivity.class, false, false, null);
        } else if (positiveAction == 43) {
            ixdaniaDialog.dismiss();
        } else if (positiveAction == 50) {
            presenter.loadPaymentMethods();
        }
    }

    /**
     * Walks every service and calls submitPayment for each one named exactly "Cheque Score", so
     * two matching entries lead to two submissions. A null or unsuccessful response shows the
     * generic server error.
     */
    @Override
    public void showServices(ListAllServices services) {
        if (services != null && services.getSuccess()) {
            List<Service> list = services.getData().getServiceList();
            for (Service data : list) {
                if (data.getServiceName().equals("Cheque Score") && data.getServiceName() != null) {
                    String serviceId = data.getServiceId();
                    presenter.submitPayment(AppConstants.getAuthToken(), "ECOM", AppConstants.getEntityID(), serviceId);
                }
            }
        } else {
            showConfirmDialog(getString(R.string.serverError1), "", "");
        }
    }

    /**
     * Stores the inquiry data only when the service name matches "Cheque Score" ignoring case,
     * unlike the exact match in showServices. A successful result for any other service is dropped
     * without a message.
     */
    @Override
    public void showInquiryResult(FeelInquiryService result) {
        if (result != null && result.getSuccess()) {
            if (result.getFeelInquiryServiceData().getServiceName().equalsIgnoreCase("Cheque Score")) {
                storeInquiryData(result);
            }
        } else {
            showConfirmDialog(getString(R.string.serverError1), "", "");
        }
    }

    /**
     * These values feed startIxdaniaPurchase and sendIxdaniaInquiry. Until a matching inquiry
     * succeeds they are null, which is why the purchase builder null-checks the two amounts.
     */
    public void storeInquiryData(FeelInquiryService result) {
        // All six fields are read from the same data object, so each new matching inquiry replaces
        // the previous amounts and ids together.
        finalAmount = result.getFeelInquiryServiceData().getFinalAmount();
        vatAmount = result.getFeelInquiryServiceData().getTotalVatAmount();
        feelServiceId = result.getFeelInquiryServiceData().getServiceId();
        totalServiceAmount = result.getFeelInquiryServiceData().getTotalServiceAmount().toString();
        uniqueId = result.getFeelInquiryServiceData().getUniqueId();
        catalogueTransactionId = result.getFeelInquiryServiceData().getCatalogueTransactionId();
    }

    @Override
    public void showPurchaseResult(PurchaseResponse result) {
        // A successful response with a null token opens nothing and shows no error.
        if (result != null && result.getSuccess()) {
            if (result.getPurchaseResponseData().getTokenid() != null) {
                // The token id holds the checkout id, then the checkout URL (which itself contains a colon).
                Bundle bundle = new Bundle();
                // The token must contain at least two colons, or index 2 throws; only the first
                // three pieces are used. For the token "A : B : C", the URL becomes "B:C" and the
                // id becomes "A" once each piece is trimmed.
                bundle.putString("CHECKOUT_URL", result.getPurchaseResponseData().getTokenid().split(":")[1].trim() + ":" + result.getPurchaseResponseData().getTokenid().split(":")[2].trim());
                bundle.putString("CHECKOUT_ID", result.getPurchaseResponseData().getTokenid().split(":")[0].trim());
                // Request code 77 sends the web checkout result to the E-Dirham branch of
                // onActivityResult.
                navigateForResult(PaymentMethodActivity.this, IxdaNiaWebviewActivity.class, false, false, bundle, 77);
            }
        } else {
            showConfirmDialog(getString(R.string.serverError1), "", "");
        }
    }

    /**
     * Same token parsing as showPurchaseResult, but it opens the Magnati web checkout with request
     * code 78, whose result carries an extra instrument value.
     */
    @Override
    public void showMagnatiPurchaseResult(MagnatiPurchaseResponse result) {

        if (result != null && result.getSuccess()) {
            if (result.getMagnatiPurchaseResponseData().getTokenid() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("CHECKOUT_URL", result.getMagnatiPurchaseResponseData().getTokenid().split(":")[1].trim() + ":" + result.getMagnatiPurchaseResponseData().getTokenid().split(":")[2].trim());
                bundle.putString("CHECKOUT_ID", result.getMagnatiPurchaseResponseData().getTokenid().split(":")[0].trim());
                navigateForResult(PaymentMethodActivity.this, MagnatiIxdaNiaWebviewActivity.class, false, false, bundle, 78);
            }
        } else {
            showConfirmDialog(getString(R.string.serverError1), "", "");
        }
    }

    /**
     * ixdaniaDialog always holds the latest confirmation sheet. showStatusDialog dismisses it
     * before showing a status, and handleDialogAction(43) dismisses it directly.
     */
    public void showPaymentSheet(Bundle bundle) {
        // Only paymentDialog is dismissed here; the reference to the previous ixdaniaDialog is
        // overwritten below.
        if (getPaymentDialog() != null) {
            getPaymentDialog().dismiss();
        }
        ixdaniaDialog = PaymentConfirmationFragment.newInstance(bundle);
        ixdaniaDialog.show(getSupportFragmentManager(), ixdaniaDialog.getTag());
    }

    public BaseDialog getPaymentDialog() {
        return paymentDialog;
    }

    /**
     * initViews has to run first because every later step that touches the screen uses binding,
     * and context has to be set before the helpers that read it. The presenter calls are answered
     * asynchronously through the view callbacks, which fill the amounts and profile fields that
     * the purchase builders read.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initViews();
        readTransactionId();
        initLanguageAndService();
        presenter.loadUserProfile();
        presenter.loadAllServices();
        presenter.loadServiceList();
        presenter.verifyInquiry(AppConstants.getAuthToken(), "ECOM", AppConstants.getEntityID());
        AppEventsLogger.newLogger(this);
        applyTypefaces();
    }

    /**
     * In Arabic locales the payment rows are mirrored right-to-left, the other-payment image is
     * swapped for its Arabic variant and the summary labels are right-aligned. Only the two
     * unselected radio icons and the continue button get this activity as click listener, and
     * onClick handles only those three ids.
     */
    public final void initViews() {
        binding = (ActivityPaymentMethodBinding) DataBindingUtil.setContentView(this, getLayoutId());
        if (Locale.getDefault().getLanguage().equals("ar")) {
            binding.layoutOtherPayment.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            binding.layoutOtherPaymentOption.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            binding.layoutIxdania.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            binding.layoutIxdaniaOption.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            binding.layoutOtherPaymentOption.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            binding.ivOtherPayment.setScaleType(ImageView.ScaleType.FIT_END);
            binding.ivOtherPayment.setImageResource(R.drawable.ivotherpaymentarabic);
            binding.ivIxdania.setScaleType(ImageView.ScaleType.FIT_END);
            binding.tvSummaryTitle.setGravity(Gravity.RIGHT);
            binding.tvVat.setGravity(Gravity.RIGHT);
            binding.tvAmountLabel.setGravity(Gravity.RIGHT);

        }
        binding.rbIxdaniaUnselected.setOnClickListener(this);
        binding.titleText.setTypeface(null, Typeface.BOLD);

        binding.ivIxdania.setVisibility(View.VISIBLE);
        binding.rbOtherPayUnselected.setOnClickListener(this);
        binding.btnContinue.setOnClickListener(this);
        binding.titleText.setTypeface(binding.titleText.getTypeface(), Typeface.BOLD);
    }

    /**
     * If the activity was started without extras, both ids stay null and go into requests as null.
     */
    public final void readTransactionId() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            transactionId = bundle.getString("TRANSACTION_ID");
            transactionReference = bundle.getString("TRANSACTION_ID");
        }
    }


    /**
     * Loads a bold font from the app assets and applies it in bold style to the amount and total
     * views; it needs both context and binding to be set.
     */
    public final void applyTypefaces() {
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Helvetica-Bold.ttf");
        binding.tvAmount.setTypeface(myTypeface, Typeface.BOLD);
        binding.tvVatAmount.setTypeface(myTypeface, Typeface.BOLD);
        binding.tvTotalAmount.setTypeface(myTypeface, Typeface.BOLD);
        binding.tvTotalLabel.setTypeface(myTypeface, Typeface.BOLD);
    }


    /**
     * edhiramServiceId starts with the default from AppConstants, and a 991 result may later
     * replace it.
     */
    public final void initLanguageAndService() {
        if (Locale.getDefault().getLanguage().equals("en")) {
            languageId = "EN";
        } else {
            languageId = "AR";
        }
        edhiramServiceId = AppConstants.getEdhiramServiceId();
        new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }


    @Override
    public void showPaymentOptions() {
        showMessage(getString(R.string.edhiram_payment_cancel));
    }

    /**
     * email and crmId are copied only when both are non-null. Otherwise the earlier values stay,
     * which are null before the first complete profile, and become udf2 and udf1 of the requests.
     */
    @Override
    public void showUserProfile(UserProfileForEditResponse result) {
        if (result.getData().getEmail() != null && result.getData().getCrmID() != null) {
            email = result.getData().getEmail();
            crmId = result.getData().getCrmID();
        }
    }

    @Override
    public void showSavedCards(List<SaveCardData> result) {
    }

    public BaseDialog getIxdaniaDialog() {
        return ixdaniaDialog;
    }

    /**
     * Shows the amount, VAT rate, VAT amount and total with the currency label, converting the
     * digits for display. totalAmountText keeps the formatted total without that label for
     * startMagnatiPurchase. vatAmountText is plain String.valueOf, so 5.0 becomes "5.0" rather
     * than the two-decimal text shown on screen.
     */
    @Override
    public void showMerchantLocation(int amount, int vat, double vatAmount, double finalAmount, String serviceId) {
        String.valueOf(amount);
        vatAmountText = String.valueOf(vatAmount);
        this.serviceId = serviceId;
        binding.tvAmount.setText(getString(R.string.aed_ar_en) + " " + AppUtils.convertArabicDigits(AppUtils.formatDecimals(2, amount)));
        binding.tvVat.setText(getString(R.string.txt_vat_5) + " " + AppUtils.convertArabicDigits(Integer.toString(vat)) + "%");
        binding.tvVatAmount.setText(getString(R.string.aed_ar_en) + " " + AppUtils.convertArabicDigits(AppUtils.formatDecimals(2, vatAmount)));
        binding.tvTotalAmount.setText(getString(R.string.aed_ar_en) + " " + AppUtils.convertArabicDigits(AppUtils.formatDecimals(2, finalAmount)));
        totalAmountText = AppUtils.convertArabicDigits(AppUtils.formatDecimals(2, finalAmount));
    }

    /**
     * The caller's action code travels in FROM_ACTIVITY. The sheet is kept in infoDialog so that
     * dismissDialogs and navigateToDashboardAfterCancel can close it.
     */
    public void showInfoDialog(String titleText, String subTitleText, int positiveAction) {
        Bundle bundle = new Bundle();
        bundle.putInt("FROM_ACTIVITY", positiveAction);
        bundle.putString("TITLE_TEXT", titleText);
        bundle.putString("SUB_TITLE_TEXT", subTitleText);
        bundle.putString("POSITIVE_TEXT", getString(R.string.yes));
        bundle.putString("NEGATIVE_TEXT", getString(R.string.no));
        infoDialog = ExitDialogFragment.newInstance(bundle);
        infoDialog.show(getSupportFragmentManager(), infoDialog.getTag());
    }

    /**
     * A card label marks the other-payment row and sets cardSelected but leaves ixdaniaSelected as
     * it was. "E-Dirham" marks the E-Dirham row and clears cardSelected. A null label unmarks both
     * rows and greys the continue button's background without disabling it. Any other string
     * changes nothing but selectedPaymentMethod.
     */
    @Override
    public void showDialog(String paymentMethod, String amount) {
        selectedPaymentMethod = paymentMethod;
        if (paymentMethod != null) {
            if (paymentMethod.equals("Credit / Debit Card") || paymentMethod.equals("Apple Pay")) {
                binding.layoutSummary.setVisibility(View.VISIBLE);

                binding.layoutAmountDetails.setVisibility(View.VISIBLE);
                binding.layoutOtherPayment.setBackground(ContextCompat.getDrawable(context, R.drawable.select_background_other));
                binding.layoutIxdania.setBackground(ContextCompat.getDrawable(context, R.drawable.unselect_background_other));
                binding.rbIxdaniaUnselected.setVisibility(View.VISIBLE);
                binding.rbIxdaniaSelected.setVisibility(View.GONE);
                binding.rbOtherPayUnselected.setVisibility(View.GONE);
                binding.rbOtherPaySelected.setVisibility(View.VISIBLE);
                binding.tvCardInfo.setVisibility(View.VISIBLE);
                binding.tvIxdaniaInfo.setVisibility(View.INVISIBLE);
                cardSelected = true;
                // Reloads the profile so that email and crmId are filled before a card purchase is
                // built.
                presenter.loadUserProfile();
            } else if (paymentMethod.equals("E-Dirham")) {
                ixdaniaSelected = true;
                cardSelected = false;
                binding.layoutSummary.setVisibility(View.VISIBLE);
                binding.layoutSummary.setVisibility(View.VISIBLE);

                binding.layoutAmountDetails.setVisibility(View.VISIBLE);
                binding.layoutIxdania.setBackground(ContextCompat.getDrawable(context, R.drawable.select_background_other));
                binding.layoutOtherPayment.setBackground(ContextCompat.getDrawable(context, R.drawable.unselect_background_other));
                binding.rbOtherPayUnselected.setVisibility(View.VISIBLE);
                binding.rbOtherPaySelected.setVisibility(View.GONE);
                binding.rbIxdaniaUnselected.setVisibility(View.GONE);
                binding.rbIxdaniaSelected.setVisibility(View.VISIBLE);
                binding.ivIxdania.setVisibility(View.VISIBLE);
                binding.tvCardInfo.setVisibility(View.INVISIBLE);
                binding.tvIxdaniaInfo.setVisibility(View.VISIBLE);
                if (Locale.getDefault().getLanguage().equals("ar")) {
                    binding.layoutIxdania.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                }
                // Runs the inquiry again so that the amounts and ids needed by
                // startIxdaniaPurchase are refreshed.
                presenter.verifyInquiry(AppConstants.getAuthToken(), "ECOM", AppConstants.getEntityID());
            }
        } else {
            binding.layoutSummary.setVisibility(View.VISIBLE);
            binding.tvCardInfo.setVisibility(View.INVISIBLE);
            binding.tvIxdaniaInfo.setVisibility(View.INVISIBLE);
            binding.btnContinue.setBackgroundResource(R.drawable.ic_purchase_btn_disable);
            binding.layoutOtherPayment.setBackground(ContextCompat.getDrawable(context, R.drawable.unselect_background_other));
            binding.layoutIxdania.setBackground(ContextCompat.getDrawable(context, R.drawable.unselect_background_other));
        }
    }


    /**
     * Uses action code 58, which handleDialogAction does not single out.
     */
    private void showEndJourneyDialog() {
        showInfoDialog(getString(R.string.txt_title_end_journey), "", 58);
    }

    /**
     * Closes the confirmation sheet before showing the status. The title is added only when it is
     * non-empty, while the subtitle is always added, even if null. The dialog is not cancelable,
     * so the user has to press its OK button.
     */
    public void showStatusDialog(String title, String subTitle, int status) {
        if (ixdaniaDialog != null) {
            ixdaniaDialog.dismiss();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("FROM_ACTIVITY", status);
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("TITLE_TEXT", title);
        }
        bundle.putString("SUB_TITLE_TEXT", subTitle);
        bundle.putString("POSITIVE_TEXT", getString(R.string.txt_ok));
        progressDialog = ExitDialogFragment.newInstance(bundle);
        progressDialog.setCancelable(false);
        progressDialog.show(getSupportFragmentManager(), progressDialog.getTag());
    }


    /**
     * Despite its name, it shows no progress indicator: it reloads the profile and inquiry and
     * shows the cancelled-or-failed message with an "Ok" label.
     */
    @Override
    public void showProgress() {
        presenter.loadUserProfile();
        presenter.verifyInquiry(AppConstants.getAuthToken(), "ECOM", AppConstants.getEntityID());
        showConfirmDialog(getString(R.string.edhiram_failure_cancel), "Ok", "");
    }

    /**
     * Same as showProgress except that the profile is not reloaded.
     */
    @Override
    public void hideProgress() {
        presenter.verifyInquiry(AppConstants.getAuthToken(), "ECOM", AppConstants.getEntityID());
        showConfirmDialog(getString(R.string.edhiram_failure_cancel), "Ok", "");
    }

    /**
     * Opens the PDF report screen with the transaction reference, the returned score range and a
     * marker naming this confirm-payment screen as the source.
     */
    @Override
    public void showError4(String scoreRange) {
        Bundle bundle = new Bundle();
        bundle.putString("TRANSACTION_ID", transactionReference);
        bundle.putString("scoreRange", scoreRange);
        bundle.putString("SCREEN_PAYMENT", "CONFIRM_PAYMENT_SCREEN");
        navigateTo(PaymentMethodActivity.this, PdfReportActivity.class, false, false, bundle);
    }

    /**
     * Requests are told apart by request code, and the card-scan check comes first and ignores
     * resultCode. Code 991 returns a payment choice, the card-payment request code is passed on to
     * every attached fragment, and 77 and 78 are the two web checkouts, each handled for both OK
     * and CANCELED.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AddCardFragment.cardIoRequestCode) {
            if (data != null && data.hasExtra("io.card.payment.scanResult")) {
                // The scan is forwarded only when paymentDialog is an AddCardFragment; otherwise
                // it is dropped.
                CreditCard creditCard = data.getParcelableExtra("io.card.payment.scanResult");
                Bitmap cardImage = CardIOActivity.getCapturedCardImage(data);
                if (getPaymentDialog() != null) {
                    if (getPaymentDialog() instanceof AddCardFragment)
                        ((AddCardFragment) getPaymentDialog()).onCardScanned(creditCard, cardImage);
                }
            }
        } else if (requestCode == 991 && resultCode == RESULT_OK) {
            // Assumes data is non-null whenever this request returns RESULT_OK.
            boolean isCardSelected = data.getBooleanExtra("SELECT_CARDS", false);
            boolean isIxdaniaSelected = data.getBooleanExtra("SELECT_IXDANIA", false);
            if (isCardSelected) {
                binding.btnContinue.setText(R.string.txt_continue);
                cardSelected = true;
            } else if (isIxdaniaSelected) {
                binding.btnContinue.setText(R.string.txt_continue);
                ixdaniaSelected = true;
                cardSelected = false;
                // Resets to the default before applying the returned serviceId, so a result
                // without one falls back to the default instead of keeping an earlier override.
                edhiramServiceId = AppConstants.getEdhiramServiceId();
                if (data.getExtras().getString("serviceId") != null) {
                    edhiramServiceId = data.getExtras().getString("serviceId");

                }
                if (data.getExtras().getString("defaultPaymentMethod") != null) {
                    data.getExtras().getString("defaultPaymentMethod");
                }
                // Drops the old service lines and re-runs the inquiry so that amounts for the new
                // service are fetched before the next purchase.
                serviceDataList.clear();
                presenter.verifyInquiry(AppConstants.getAuthToken(), "ECOM", AppConstants.getEntityID());
            }
        } else if (requestCode == AppConstants.RequestCode.EDHIRAM_CARD_PAYMENT_REQUEST && resultCode == RESULT_OK) {
            // Forwards the result to every attached fragment, whichever one started the request.
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 77 && (resultCode == RESULT_OK || resultCode == RESULT_CANCELED)) {
            if (data == null || data.getExtras() == null) return;
            // The four fields are overwritten before the null check below, so a partial result
            // still replaces them even though no inquiry is sent.
            paymentId = data.getExtras().getString("paymentId");
            successFlag = data.getExtras().getString("EDHIRAM_IS_SUCCESS");
            paymentStatus = data.getExtras().getString("EDHIRAM_IS_STATUS");
            customMessage = data.getExtras().getString("EDHIRAM_CUSTOM_MESSAGE");
            // An inquiry is sent only when all four extras are present. Success ("1") and failure
            // both send it, and failure also re-runs verifyInquiry so that fresh amounts are ready
            // for another attempt.
            if (data != null && data.getExtras().getString("paymentId") != null && data.getExtras().getString("EDHIRAM_IS_SUCCESS") != null && data.getExtras().getString("EDHIRAM_IS_STATUS") != null && data.getExtras().getString("EDHIRAM_CUSTOM_MESSAGE") != null) {
                if (successFlag.equals("1")) {
                    sendIxdaniaInquiry(paymentId, paymentStatus, customMessage);
                } else {
                    sendIxdaniaInquiry(paymentId, paymentStatus, customMessage);
                    presenter.verifyInquiry(AppConstants.getAuthToken(), "ECOM", AppConstants.getEntityID());
                }
            }
        } else if (requestCode == 78 && (resultCode == RESULT_OK || resultCode == RESULT_CANCELED)) {
            if (data == null || data.getExtras() == null) return;
            // Same pattern as the 77 branch with Magnati keys, plus the instrument, which
            // sendMagnatiInquiry reads from the field assigned here. Both outcomes send the same
            // inquiry, and no extra verifyInquiry follows a failure.
            paymentId = data.getExtras().getString("paymentMGId");
            successFlag = data.getExtras().getString("MAGNATI_EDHIRAM_IS_SUCCESS");
            paymentStatus = data.getExtras().getString("MAGNATI_EDHIRAM_IS_STATUS");
            customMessage = data.getExtras().getString("MAGNATI_EDHIRAM_CUSTOM_MESSAGE");
            instrument = data.getExtras().getString("MAGNATI_EDHIRAM_INSTRUMENT");
            if (data != null && data.getExtras().getString("paymentMGId") != null
                    && data.getExtras().getString("MAGNATI_EDHIRAM_IS_SUCCESS") != null
                    && data.getExtras().getString("MAGNATI_EDHIRAM_IS_STATUS") != null
                    && data.getExtras().getString("MAGNATI_EDHIRAM_CUSTOM_MESSAGE") != null
                    && data.getExtras().getString("MAGNATI_EDHIRAM_INSTRUMENT") != null) {
                if (successFlag.equals("1")) {
                    sendMagnatiInquiry(paymentId, paymentStatus, customMessage);
                } else {
                    sendMagnatiInquiry(paymentId, paymentStatus, customMessage);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Marks card payment, enables the continue button and sets cardSelected while clearing
            // ixdaniaSelected, so continue starts the Magnati purchase.
            case R.id.rbOtherPayUnselected:
                binding.btnContinue.setEnabled(true);
                binding.btnContinue.setBackgroundResource(R.drawable.bg_selector);
                binding.layoutOtherPayment.setBackground(ContextCompat.getDrawable(context, R.drawable.select_background_other));
                binding.layoutIxdania.setBackground(ContextCompat.getDrawable(context, R.drawable.unselect_background_other));
                binding.rbOtherPayUnselected.setVisibility(View.GONE);
                binding.rbOtherPaySelected.setVisibility(View.VISIBLE);
                binding.rbIxdaniaUnselected.setVisibility(View.VISIBLE);
                binding.rbIxdaniaSelected.setVisibility(View.GONE);
                // selectedPaymentMethod is set by showDialog and may still be null when either
                // option is tapped.
                if ("Credit / Debit Card".equals(selectedPaymentMethod)) {
                    binding.ivCardDefault.setBackgroundResource(R.drawable.ic_default_box);
                } else {
                    binding.ivIxdaniaDefault.setBackgroundResource(R.drawable.iv_def_disabled);
                }
                binding.layoutIxdania.setBackground(ContextCompat.getDrawable(context, R.drawable.unselect_background_other));
                cardSelected = true;
                ixdaniaSelected = false;
                break;

            // Mirror of the card case: marks E-Dirham and sets only ixdaniaSelected. Here the
            // card-default icon is disabled for either card label, while the card case tests only
            // "Credit / Debit Card".
            case R.id.rbIxdaniaUnselected:
                binding.btnContinue.setEnabled(true);
                binding.btnContinue.setBackgroundResource(R.drawable.bg_selector);
                binding.layoutOtherPayment.setBackground(ContextCompat.getDrawable(context, R.drawable.unselect_background_other));
                binding.layoutIxdania.setBackground(ContextCompat.getDrawable(context, R.drawable.select_background_other));
                binding.rbOtherPayUnselected.setVisibility(View.VISIBLE);
                binding.rbOtherPaySelected.setVisibility(View.GONE);
                binding.rbIxdaniaUnselected.setVisibility(View.GONE);
                binding.rbIxdaniaSelected.setVisibility(View.VISIBLE);
                if ("Credit / Debit Card".equals(selectedPaymentMethod) || "Apple Pay".equals(selectedPaymentMethod)) {
                    binding.ivCardDefault.setBackgroundResource(R.drawable.iv_def_disabled);
                } else {
                    binding.ivIxdaniaDefault.setBackgroundResource(R.drawable.ic_default_box);
                }
                binding.layoutOtherPayment.setBackground(ContextCompat.getDrawable(context, R.drawable.unselect_background_other));
                cardSelected = false;
                ixdaniaSelected = true;
                break;
            // When neither flag is set, the tap does nothing.
            case R.id.btnContinue:
                if (cardSelected) {
                    startMagnatiPurchase();
                } else if (ixdaniaSelected) {
                    startIxdaniaPurchase();
                }
                break;
        }
    }

    /**
     * Builds the follow-up inquiry for the E-Dirham checkout. It carries the checkout payment id,
     * the ids from the last stored inquiry and the transaction reference, and the returned status
     * and message go into the Magnati-named fields. It is sent with the auth token, channel "ECOM"
     * and entity id.
     */
    public final void sendIxdaniaInquiry(String paymentId, String paymentStatus, String customMessage) {

        InputInquiryRequest inputInquiryRequest = new InputInquiryRequest();
        inputInquiryRequest.setAction("8");
        inputInquiryRequest.setTransid(paymentId);
        inputInquiryRequest.setVersion("1.0.1");
        inputInquiryRequest.setUdf5("PaymentID");
        inputInquiryRequest.setInqType("FIRST_APPROVED");
        inputInquiryRequest.setUniqueId(uniqueId);
        inputInquiryRequest.setCatalogueTransactionId(catalogueTransactionId);
        inputInquiryRequest.setTransactionID(transactionReference);
        inputInquiryRequest.setMagnatiStatus(paymentStatus);
        inputInquiryRequest.setMagnatiMessage(customMessage);
        presenter.submitInquiry(AppConstants.getAuthToken(), "ECOM", AppConstants.getEntityID(), inputInquiryRequest);

    }

    /**
     * Differs from sendIxdaniaInquiry in leaving out uniqueId and catalogueTransactionId, adding
     * the instrument field, and using a presenter call that takes only the auth token.
     */
    public final void sendMagnatiInquiry(String paymentId, String paymentStatus, String customMessage) {

        MagnatiInputInquiryRequest inputInquiryRequest = new MagnatiInputInquiryRequest();
        inputInquiryRequest.setAction("8");
        inputInquiryRequest.setTransid(paymentId);
        inputInquiryRequest.setVersion("1.0.1");
        inputInquiryRequest.setUdf5("PaymentID");
        inputInquiryRequest.setInqType("FIRST_APPROVED");
        inputInquiryRequest.setMagnatiStatus(paymentStatus);
        inputInquiryRequest.setMagnatiMessage(customMessage);
        inputInquiryRequest.setTransactionID(transactionReference);
        inputInquiryRequest.setMagnatiPaymentMethod(instrument);
        presenter.submitMagnatiInquiry(AppConstants.getAuthToken(), inputInquiryRequest);

    }

    /**
     * Builds the E-Dirham purchase from the inquiry fields: the final amount, the uniqueId as
     * correlation id and the catalogue transaction id in udf10. If no inquiry has been stored yet,
     * the amount, service amount and ids stay unset or null.
     */
    public final void startIxdaniaPurchase() {
        purchaseRequest = new PurchaseRequest();
        if (finalAmount != null) {
            purchaseRequest.setAmt(finalAmount);
        }
        purchaseRequest.setUdf1(crmId);
        purchaseRequest.setUdf6("905550");
        purchaseRequest.setUdf7("MagnatiPay");
        purchaseRequest.setUdf5("03022020");
        purchaseRequest.setUdf8("");
        purchaseRequest.setUdf9("");
        purchaseRequest.setUdf10(catalogueTransactionId);
        purchaseRequest.setUdf4("RRNTEST");
        purchaseRequest.setUdf3("UDF3");
        purchaseRequest.setUdf2(email);
        purchaseRequest.setTransactionID(transactionReference);
        purchaseRequest.setResponseURL("https://portal.example/payment/mobile-ixdania");
        purchaseRequest.setErrorURL("https://portal.example/payment/mobile-ixdania");
        purchaseRequest.setVersion("1.0.1");
        purchaseRequest.setCurrencyCode("784");
        purchaseRequest.setAction(1);
        purchaseRequest.setCorrelationid(uniqueId);
        purchaseRequest.setLangid(languageId);

        // Order matters: the service line comes first, then the VAT line. For example, with
        // totalServiceAmount "100.0" and vatAmount 5.0 the lines are ("100.0", feelServiceId) and
        // ("5.0", edhiramServiceId), each with one transaction.
        ServiceData serviceData1 = new ServiceData();
        ServiceData serviceData = new ServiceData();
        serviceDataList.clear();

        serviceData.setAmount(totalServiceAmount);
        serviceData.setNoOfTransactions("1");
        if (feelServiceId != null) {
            serviceData.setServiceId(feelServiceId);
        }
        serviceDataList.add(serviceData);

        if (vatAmount != null) {
            serviceData1.setAmount(vatAmount.toString());
        }
        serviceData1.setNoOfTransactions("1");
        serviceData1.setServiceId(edhiramServiceId);
        serviceDataList.add(serviceData1);
        purchaseRequest.setServicedata(serviceDataList);
        Bundle bundle = new Bundle();
        bundle.putSerializable("purchaseRequest", purchaseRequest);
        bundle.putString("paymentMethod", "E-Dirham");
        bundle.putString("uniqueId", uniqueId);
        bundle.putString("catalougueTransactionId", catalogueTransactionId);
        bundle.putString("transactionID", transactionReference);
        // The sheet receives the request together with the method name and ids, and replaces any
        // earlier confirmation sheet.
        showPaymentSheet(bundle);
    }

    /**
     * Builds the card purchase from the values shown on screen rather than from the inquiry. Each
     * call draws a new 15-character correlation id, and udf10 is left empty.
     */
    public final void startMagnatiPurchase() {
        magnatiPurchaseRequest = new MagnatiPurchaseRequest();
        // totalAmountText starts as "" and is filled by showMerchantLocation. Double.parseDouble
        // throws NumberFormatException for "" or for any text it cannot read, so the total must
        // have been shown first.
        if (totalAmountText != null) {
            magnatiPurchaseRequest.setAmt(Double.parseDouble(totalAmountText));
        }
        magnatiPurchaseRequest.setUdf1(crmId);
        magnatiPurchaseRequest.setUdf6("905550");
        magnatiPurchaseRequest.setUdf7("MagnatiPay");
        magnatiPurchaseRequest.setUdf5("03022020");
        magnatiPurchaseRequest.setUdf8("");
        magnatiPurchaseRequest.setUdf9("");
        magnatiPurchaseRequest.setUdf10("");
        magnatiPurchaseRequest.setUdf4("RRNTEST");
        magnatiPurchaseRequest.setUdf3("UDF3");
        magnatiPurchaseRequest.setUdf2(email);
        magnatiPurchaseRequest.setTransactionID(transactionReference);
        magnatiPurchaseRequest.setResponseURL("https://portal.example/payment/mobile-magnati");
        magnatiPurchaseRequest.setErrorURL("https://portal.example/payment/mobile-magnati");
        magnatiPurchaseRequest.setVersion("1.0.1");
        magnatiPurchaseRequest.setCurrencyCode("784");
        magnatiPurchaseRequest.setAction(1);
        magnatiPurchaseRequest.setCorrelationid(AppConstants.generateRandomId(15));
        magnatiPurchaseRequest.setLangid(languageId);

        ServiceData serviceData = new ServiceData();
        ServiceData serviceData1 = new ServiceData();
        serviceDataList.clear();

        // The service line carries only the id from showMerchantLocation and no amount; only the
        // VAT line below carries an amount, taken from vatAmountText.
        serviceData.setNoOfTransactions("1");
        if (serviceId != null) {
            serviceData.setServiceId(serviceId);
        }
        serviceDataList.add(serviceData);

        if (vatAmountText != null) {
            serviceData1.setAmount(vatAmountText);
        }
        serviceData1.setNoOfTransactions("1");
        serviceData1.setServiceId(edhiramServiceId);
        serviceDataList.add(serviceData1);
        magnatiPurchaseRequest.setServicedata(serviceDataList);
        Bundle bundle = new Bundle();
        bundle.putSerializable("magnatiPurchaseRequest", magnatiPurchaseRequest);
        bundle.putString("paymentMethod", "MagnatiPayEdhiram");
        bundle.putString("transactionID", transactionReference);
        showPaymentSheet(bundle);
    }

    /**
     * Sends the same "CheckOut_Cancel" event, with the date captured at creation, to the app
     * analytics instance and to EventTracker.
     */
    public final void trackCheckoutCancel() {
        Bundle params = new Bundle();
        params.putString("Date", currentDate);
        App.getAnalytics().logEvent("CheckOut_Cancel", params);
        CustomData customData = new CustomData();
        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put("Date", currentDate);
        customData.setCustomProperties(eventParams);
        EventTracker.logEvent(customData, "CheckOut_Cancel");
    }

    /**
     * Either dialog may be null; only the ones that are set are dismissed.
     */
    public void dismissDialogs() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (infoDialog != null) {
            infoDialog.dismiss();
        }
    }

    /**
     * Closes the yes/no dialog, opens the dashboard and only then logs the cancel event.
     */
    public void navigateToDashboardAfterCancel() {
        if (infoDialog != null) {
            infoDialog.dismiss();
        }
        navigateTo(context, DashboardActivity.class, true, true, null);
        trackCheckoutCancel();
    }


}
