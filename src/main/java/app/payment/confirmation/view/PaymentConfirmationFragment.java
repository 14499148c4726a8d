/*
 * Shows a payment confirmation bottom sheet and serves as the AddCardView for its presenter.
 * onCreate reads the payment method, the prepared purchase requests and the card details from the
 * arguments, and setupDialog inflates and binds the layout. onViewCreated then asks the presenter
 * for the price, whose breakdown fills the labels and sets the total used in the card request.
 * Confirming either passes a prepared purchase to the host PaymentMethodActivity's presenter or
 * submits the card through this fragment's presenter. The presenter calls back to show errors in
 * the activity's status dialog, to show a low score dialog, or, on success, to log purchase events
 * and open the PDF report screen.
 */
package app.payment.confirmation.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;


import com.ixmevex.App;
import com.ixmevex.AppConstants;
import com.ixmevex.app.R;
import com.ixmevex.data.api.models.ixdania.magnatipurchaseapi.MagnatiPurchaseRequest;
import com.ixmevex.data.api.models.ixdania.purchaseServiceApi.PurchaseRequest;
import com.ixmevex.data.api.models.payment_method.AddCardRequestBody;
import com.ixmevex.ui.payment.view.PaymentMethodActivity;
import com.ixmevex.ui.pdfreport.view.PdfReportActivity;
import com.facebook.ads.sdk.serverside.CustomData;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.kochava.base.Tracker;

import app.anim.AsyncPolicies;
import app.anim.BottomSheetConfig;
import app.ui.base.BaseActivity;
import app.ui.base.BaseDialog;
import app.core.databinding.FragmentPaymentConfirmationBinding;
import app.injection.PaymentConfirmationComponent;
import app.ui.exitdialog.view.ExitDialogFragment;
import app.payment.addcard.mvp.AddCardPresenter;
import app.payment.addcard.mvp.AddCardView;
import app.util.AppUtils;
import app.util.EventTracker;
import app.util.ScreenMetrics;
import app.util.Validator;


import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import androidx.databinding.DataBindingUtil;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet dialog to confirm a payment
 *
 * @see BaseDialog
 */
public class PaymentConfirmationFragment extends BaseDialog<AddCardView, AddCardPresenter>
        implements AddCardView, View.OnClickListener {

    /**
     * Argument keys for the bundle passed to ExitDialogFragment in showLowScoreDialog.
     */
    private static final String BUNDLE_FROM_ACTIVITY = "FROM_ACTIVITY";
    private static final String BUNDLE_TITLE_TEXT = "TITLE_TEXT";
    private static final String BUNDLE_SUB_TITLE_TEXT = "SUB_TITLE_TEXT";
    private static final String BUNDLE_POSITIVE_BUTTON_TEXT = "POSITIVE_TEXT";
    /**
     * Chooses the confirm action in onClick. Only three exact strings lead to a submission; any
     * other value, or null, makes the confirm tap do nothing.
     */
    public String paymentMethod;
    public PurchaseRequest purchaseRequest;
    public MagnatiPurchaseRequest magnatiPurchaseRequest;
    public String cardHolderName;
    public String cardNumber;
    public String cardExpiry;
    public String transactionId;
    public String cardConsent;
    public String cardIsDefault;
    /**
     * Time of the last accepted card confirm tap, in SystemClock.elapsedRealtime milliseconds;
     * starting at zero lets the first tap through.
     */
    public long lastClickTime = 0;
    /**
     * Formatted total with VAT, set by showPriceBreakdown and logged with purchase events; it
     * stays empty if no price ever arrived.
     */
    public String paymentAmount = "";
    /**
     * Captured once when the fragment object is created, in the device locale with a 12-hour clock
     * and AM/PM marker. Every event this fragment logs carries this same time, not the time of the
     * event itself.
     */
    public String currentDate=new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault()).format(new Date());

    /**
     * Holds the most recently shown low score dialog.
     */
    public BottomSheetDialogFragment scoreDialog;

    /**
     * Total in hundredths from the presenter, for example 10395 for 103.95. buildAddCardRequest
     * sends it as the amount, and it stays 0 until a breakdown arrives.
     */
    public int totalAmount;

    /**
     * PaymentConfirmationFragmentInjector assigns this field; it must be set before onViewCreated
     * calls loadProducts.
     */
    public AddCardPresenter presenter;

    @Override
    public void showPriceBreakdown(int amount, int vatAmount, double vat, double totalAmountwithVat, int totalamount) {
        // Keeps the integer total for the card request. The labels show the amounts with two
        // decimals, passed through convertArabicDigits.
        totalAmount =totalamount;
        binding.txtAmount.setText(getString(R.string.aed_ar_en) + " " + AppUtils.convertArabicDigits(AppUtils.formatDecimals(2, amount)));
        // The VAT label keeps its existing text and gets the percentage appended, for example " 5
        // %" after the label.
        String s = binding.txtVatLabel.getText().toString();
        binding.txtVatLabel.setText(s + " " + AppUtils.convertArabicDigits(Integer.toString(vatAmount)) + " %");
        binding.txtVatAmount.setText(getString(R.string.aed_ar_en) + " " + AppUtils.convertArabicDigits(AppUtils.formatDecimals(2, vat)));
        binding.txtTotalAmount.setText(getString(R.string.aed_ar_en) + " " + AppUtils.convertArabicDigits(AppUtils.formatDecimals(2, totalAmountwithVat)));
        paymentAmount =AppUtils.convertArabicDigits(AppUtils.formatDecimals(2, totalAmountwithVat));
    }


    @Override
    public void showPaymentError(String msg) {
        // An empty message, which the presenter's generic failure paths produce, falls back to the
        // default failure text; it goes to the activity with the value 43.
        if (Validator.isEmpty(msg)) {
            msg = getString(R.string.sorry_payment_is_failed);
        }
        ((PaymentMethodActivity) requireActivity()).showStatusDialog(getResources().getString(R.string.payment), msg, 43);
    }

    @Override
    public void showPaymentFailure(String message) {
        // An empty message falls back to the status failure text. The presenter's only call passes
        // a non-null string, which is empty when no error message was parsed.
        String statusMessage = message.isEmpty() ? getString(R.string.sorry_your_payment_status_is_failed) : message;
        ((PaymentMethodActivity) requireActivity()).showStatusDialog(getResources().getString(R.string.payment), statusMessage, 44);
    }

    @Override
    public void showLowScoreDialog() {
        // Builds the low score variant of ExitDialogFragment. The assignment in parentheses runs
        // before the arguments are evaluated, so getTag is read from the new dialog.
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_FROM_ACTIVITY, 37);
        bundle.putString(BUNDLE_TITLE_TEXT, getString(R.string.txt_sorry));
        bundle.putString(BUNDLE_SUB_TITLE_TEXT, getString(R.string.txt_sorry_for_score));
        bundle.putString(BUNDLE_POSITIVE_BUTTON_TEXT, getString(R.string.txt_ok));
        (scoreDialog = ExitDialogFragment.newInstance(bundle)).show(getFragmentManager(), scoreDialog.getTag());
    }

    /**
     * Depends on binding, so it runs in setupDialog only after the layout is bound.
     */
    public final void setClickListeners() {
        binding.txtCancel.setOnClickListener(this);
        binding.txtConfirmPayment.setOnClickListener(this);
    }

    /**
     * Only English and Arabic get an explicit direction, left-to-right and right-to-left
     * respectively; any other language keeps the window's default.
     */
    public void setLayoutDirectionByLocale(Dialog bottomSheetDialog) {
        // Set layout direction according to current locale
        if (bottomSheetDialog.getWindow() != null) {
            if (java.util.Locale.getDefault().getLanguage().toLowerCase().equalsIgnoreCase("en")) {
                bottomSheetDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            } else if (java.util.Locale.getDefault().getLanguage().toLowerCase().equalsIgnoreCase("ar")) {
                bottomSheetDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        }
    }

    @Override
    public void showPaymentSuccess(String indicator) {

        // Events are logged before the report screen opens, using the paymentAmount and
        // currentDate set earlier.
        logPurchaseSuccess();

        Bundle bundle = new Bundle();
        // transactionId comes from the CARD_TRANSACTION_ID argument, and the indicator is passed
        // under the scoreRange key.
        bundle.putString("TRANSACTION_ID",transactionId);
        bundle.putString("scoreRange",indicator);
        bundle.putString("SCREEN_PAYMENT","CONFIRM_PAYMENT_SCREEN");
        ((BaseActivity) getContext()).openActivity(getContext(), PdfReportActivity.class, false, false, bundle);

    }

    /**
     * Logs Purchase_Success, then Paid_Purchase and Total_Purchase through logPaidPurchase, and
     * finally Purchase_Success_Android. Each of these goes to both App.getAnalytics() and
     * EventTracker.
     */
    public final void logPurchaseSuccess(){

        App.getAnalytics().logEvent("Purchase_Success",null);


        EventTracker.logEvent(new CustomData(), "Purchase_Success");
        logPaidPurchase("Paid_Purchase");
        // The extended event with source and campaign ID is sent only when onboarding is not done
        // and both values are non-empty; otherwise it carries only the amount and date.
        if(!(presenter.isDirectSource() || presenter.getSource().equalsIgnoreCase("") || presenter.getCampaignId().equalsIgnoreCase(""))){

            Bundle bundle = new Bundle();
            bundle.putString("Payment_Amount", paymentAmount);
            bundle.putString("Date",currentDate);
            bundle.putString("Source",presenter.getSource());
            bundle.putString("campaignID",presenter.getCampaignId());


            CustomData purchaseSuccessEventAndroidCustomData = new CustomData();

            HashMap<String, String> hashMapp = new HashMap<>();

            hashMapp.put("Payment_Amount", paymentAmount);
            hashMapp.put("Date", currentDate);
            hashMapp.put("Source", presenter.getSource());
            hashMapp.put("campaignID", presenter.getCampaignId());

            purchaseSuccessEventAndroidCustomData.setCustomProperties(hashMapp);

            EventTracker.logEvent(purchaseSuccessEventAndroidCustomData, "Purchase_Success_Android");


            App.getAnalytics().logEvent("Purchase_Success_Android", bundle);
        }else{

            Bundle bundle = new Bundle();
            bundle.putString("Payment_Amount", paymentAmount);
            bundle.putString("Date", currentDate);

            CustomData purchaseSuccessEventAndroidCustomData = new CustomData();

            HashMap<String, String> hashMapp = new HashMap<>();

            hashMapp.put("Payment_Amount", paymentAmount);
            hashMapp.put("Date", currentDate);

            purchaseSuccessEventAndroidCustomData.setCustomProperties(hashMapp);

            EventTracker.logEvent(purchaseSuccessEventAndroidCustomData, "Purchase_Success_Android");


            App.getAnalytics().logEvent("Purchase_Success_Android", bundle);
        }
    }

    /**
     * Sends the named event with date and amount to both analytics outputs, then always logs
     * Total_Purchase as well.
     */
    public final void logPaidPurchase(String eventName) {
        Bundle bundle = new Bundle();
        bundle.putString("Date", currentDate);
        bundle.putString("Payment_Amount", paymentAmount);
        App.getAnalytics().logEvent(eventName, bundle);


        CustomData paidPurchaseCustomData = new CustomData();

        HashMap<String, String> hashMapp = new HashMap<>();

        hashMapp.put("Date", currentDate);

        hashMapp.put("Payment_Amount", paymentAmount);

        paidPurchaseCustomData.setCustomProperties(hashMapp);

        EventTracker.logEvent(paidPurchaseCustomData, eventName);

        logTotalPurchase();
    }




    /**
     * Uses analyticsLogger, which onCreate creates, so this must not run before onCreate.
     * Total_Purchase goes to four places: the AppEventsLogger, App.getAnalytics(), a Tracker event
     * without parameters, and EventTracker with the date.
     */
    public final void logTotalPurchase() {
        // Log Event using Default Event tracker
        Bundle params = new Bundle();
        params.putString("Date", currentDate);
        analyticsLogger.logEvent("Total_Purchase", params);

        App.getAnalytics().logEvent("Total_Purchase", params);

        Tracker.Event event = new Tracker.Event("Total_Purchase");
        Tracker.sendEvent(event);

        CustomData totlaPurchaseCustomData = new CustomData();

        HashMap<String, String> hashMapp = new HashMap<>();

        hashMapp.put("Date", currentDate);

        totlaPurchaseCustomData.setCustomProperties(hashMapp);

        EventTracker.logEvent(totlaPurchaseCustomData, "Total_Purchase");
    }

    /**
     * Logs Payment_Cancel with only the date to App.getAnalytics() and EventTracker.
     */
    public final void logPaymentCancel() {
        Bundle bundle = new Bundle();
        bundle.putString("Date", currentDate);


        App.getAnalytics().logEvent("Payment_Cancel",bundle);


        CustomData paymentCancelCustomData = new CustomData();

        HashMap<String, String> hashMapp = new HashMap<>();

        hashMapp.put("Date", currentDate);

        paymentCancelCustomData.setCustomProperties(hashMapp);

        EventTracker.logEvent(paymentCancelCustomData, "Payment_Cancel");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtCancel:

                // The cancel tap dismisses the host's dialog only when the host is a
                // PaymentMethodActivity; the cancel event is logged either way.
                if (getContext() != null && getContext() instanceof PaymentMethodActivity) {
                    ((PaymentMethodActivity) getContext()).getIxdaniaDialog().dismiss();
                }
                logPaymentCancel();
                break;

            case R.id.txtConfirmPayment:

                // The first two methods pass requests prepared by the caller to the activity's
                // presenter, so they skip the tap debounce and this fragment's presenter.
                if (paymentMethod != null && paymentMethod.equals("E-Dirham")) {
                    ((PaymentMethodActivity) getContext()).presenter.submitPurchase(AppConstants.getPurchaseUrl(), purchaseRequest);
                } else if (paymentMethod != null && paymentMethod.equals("MagnatiPayEdhiram")) {
                    ((PaymentMethodActivity) getContext()).presenter.submitMagnatiPurchase(AppConstants.getPurchaseUrl(), magnatiPurchaseRequest);
                } else {
                    if (paymentMethod != null && paymentMethod.equals("CARD_PAYMENT")) {
                        // Card submission needs a BaseActivity host. elapsedRealtime keeps
                        // counting regardless of wall clock changes; for example, taps at 10000
                        // and 11500 ms send only once, because 1500 < 2000.
                        if (getContext() != null && getContext() instanceof BaseActivity) {
                            // Ignore repeated taps within two seconds
                            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                                break;
                            }
                            // The time is recorded before submitting, so a tap 2000 ms or more
                            // later is accepted again even if the first request is still running.
                            lastClickTime = SystemClock.elapsedRealtime();
                            presenter.submitCard(buildAddCardRequest());
                        }
                    }
                }


                break;
        }
    }

    /**
     * Assembles the card request from the argument fields and the priced total. Spaces are removed
     * from the number, so "1234 5678" becomes "12345678". The amount is totalAmount as text, for
     * example "10395", or "0" if no breakdown arrived.
     */
    public final AddCardRequestBody buildAddCardRequest() {
        final AddCardRequestBody addCardRequestBody = new AddCardRequestBody();
        addCardRequestBody.setOperationType("paymentoldcard");
        String cardNumberWithoutSpace = this.cardNumber.replaceAll(" ", "");
        addCardRequestBody.setCardNumber(cardNumberWithoutSpace);
        addCardRequestBody.setAmount(String.valueOf(totalAmount));
        addCardRequestBody.setExpiry(AppUtils.convertArabicDigits(this.cardExpiry));
        addCardRequestBody.setCardholderName(this.cardHolderName);
        addCardRequestBody.setTransactionID(this.transactionId);
        addCardRequestBody.setConsent(cardConsent);
        addCardRequestBody.setPymtCardIsDefault(this.cardIsDefault);
        return addCardRequestBody;
    }


    /**
     * @see BaseDialog #onCreate(Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(
                0,
                R.style.CustomBottomSheetDialogTheme);
        // Created before the argument check, so logTotalPurchase has a logger even when no
        // arguments were given.
        analyticsLogger = AppEventsLogger.newLogger(getActivity());
        final Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }
        paymentMethod = bundle.getString("paymentMethod");
        // The purchase requests are read as Serializable and cast to their types; only the
        // matching payment method in onClick uses them.
        purchaseRequest = (PurchaseRequest) bundle.getSerializable("purchaseRequest");
        magnatiPurchaseRequest = (MagnatiPurchaseRequest) bundle.getSerializable("magnatiPurchaseRequest");
        bundle.getString("uniqueId");
        bundle.getString("catalougueTransactionId");
        bundle.getString("transactionID");

        bundle.getInt(BUNDLE_FROM_ACTIVITY);


        if (null != bundle) {
            // The card fields feed buildAddCardRequest; keys missing from the bundle leave them
            // null.
            cardHolderName = bundle.getString("CARD_HOLDER_NAME");
            cardNumber = bundle.getString("CARD_NUMBER");
            cardExpiry = bundle.getString("CARD_EXPIRY");
            bundle.getString("CARD_CVV");
            transactionId = bundle.getString("CARD_TRANSACTION_ID");
            cardConsent = bundle.getString("CARD_CONSENT");
            cardIsDefault =bundle.getString("CADERD_PYMT");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The price request starts once the view exists, and its breakdown is written into the
        // binding created in setupDialog.
        presenter.loadProducts();
    }

    public int getLayoutId() {
        return R.layout.fragment_payment_confirmation;
    }


    @Override
    public void injectDependencies() {
        // Injects this fragment's members from a component built on the shared appComponent.
        PaymentConfirmationComponent.builder()
                .appComponent(appComponent)
                .build()
                .injectMembers(this);
    }

    public FragmentPaymentConfirmationBinding binding;


    public AppEventsLogger analyticsLogger;

    /**
     * {@inheritDoc}
     *
     * @see BaseDialog
     */
    @NotNull
    @Override
    public AddCardPresenter getPresenter() {
        return presenter;
    }

    /**
     * @see BaseDialog
     */
    @Override
    public BottomSheetConfig getDialogConfig() {
        final BottomSheetConfig.Builder builder = new BottomSheetConfig.Builder();
        builder.setMode(AppConstants.DIALOG_MODE);
        builder.setAsyncPolicy(AsyncPolicies.INSTANCE.smartAsyncPolicy());
        builder.setCancelable(true);
        return builder.build();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The layout is inflated without a parent and bound here, because the view is set directly
        // as the dialog's content.
        final View view = View.inflate(getContext(), getLayoutId(), null);
        binding = (FragmentPaymentConfirmationBinding) DataBindingUtil.bind(view);
        setLayoutDirectionByLocale(dialog);
        setClickListeners();
        dialog.setContentView(view);

        // These lookups must follow setContentView, because only then does the view have the
        // bottom sheet container as its parent.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();

        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(((View) view.getParent()));
        // A peek height equal to the screen height, together with the expanded state, makes the
        // sheet open at full height.
        bottomSheetBehavior.setPeekHeight(new ScreenMetrics(getActivity()).getHeight());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // Hiding the sheet triggers bottomSheetCallback, which dismisses the fragment.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(bottomSheetCallback);
        }


        // When the display language is English the header string is shown as is; otherwise it is
        // parsed as HTML first.
        if (Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("English")) {
            binding.txtHeader.setText(getString(R.string.txt_cheque_score_pdf_report_header));
        } else {
            binding.txtHeader.setText(Html.fromHtml(getContext().getString(R.string.txt_cheque_score_pdf_report_header)));
        }
        applyBoldTypeface();




    }

    public final void applyBoldTypeface() {
        // The font is loaded from assets on every call and applied only to the amount and total
        // fields.
        Typeface boldFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Helvetica-Bold.ttf");
        binding.txtAmount.setTypeface(boldFont, Typeface.BOLD);
        binding.txtVatAmount.setTypeface(boldFont, Typeface.BOLD);
        binding.txtTotalAmount.setTypeface(boldFont, Typeface.BOLD);
        binding.txtTotalLabel.setTypeface(boldFont, Typeface.BOLD);

    }

    /**
     * Dismisses the fragment once the sheet reaches STATE_HIDDEN; slide progress is ignored.
     */
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    /**
     * The bundle becomes the arguments onCreate reads, including paymentMethod, the two purchase
     * requests and the CARD_ keys.
     */
    public static PaymentConfirmationFragment newInstance(final Bundle bundle) {
        PaymentConfirmationFragment paymentConfirmationFragment =
                new PaymentConfirmationFragment();
        paymentConfirmationFragment.setArguments(bundle);

        return paymentConfirmationFragment;
    }
}
