/*
 * Bottom-sheet dialog that collects a payment card's number, expiry, CVV and cardholder name,
 * either typed, prefilled from arguments or filled by a card.io camera scan, and hands it to
 * AddCardPresenter. setupDialog builds the view, attaches one shared text watcher to all four
 * fields so every edit re-runs presenter validation, and then reads the arguments. A tap on the
 * proceed control builds the request and calls presenter.addCard. The presenter's answers arrive
 * through showFieldsValid, showMessage and showAuthPage, and a RESULT_OK from the activation web
 * view leads to a delayed activation request. Both the context field (set in onAttach, cleared in
 * onDetach) and the injected presenter must be in place before the listeners fire.
 */
package addcard.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.LayoutDirection;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.ixmevex.App;
import com.ixmevex.AppConstants;
import com.ixmevex.app.R;
import com.ixmevex.data.api.models.payment_method.ActivateCardRequestBody;
import com.ixmevex.data.api.models.payment_method.AddCardRequestBody;
import com.ixmevex.ui.adcbwebview.view.AdcbCardWebviewActivity;
import com.ixmevex.ui.creditcardlist.view.CreditCardListActivity;
import com.ixmevex.ui.payment.view.PaymentMethodActivity;
import com.ixmevex.ui.subsettings.paymentmethods.view.PaymentMethodsListActivity;
import com.facebook.ads.sdk.serverside.CustomData;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputEditText;

import app.anim.AsyncPolicies;
import app.anim.BottomSheetConfig;
import app.picker.ErrorDialogFragment;
import app.core.common.picker.ExpiryPicker;
import app.databinding.FormBaseBinding;
import app.payment.addcard.AddCardPresenter;
import app.payment.addcard.AddCardView;
import app.ui.exitdialog.view.ExitDialogFragment;
import app.injection.DaggerAddCardComponent;
import app.ui.base.BaseActivity;
import app.ui.base.BaseDialog;
import app.util.AppUtils;
import app.util.EventTracker;
import app.util.ScreenMetrics;
import app.util.Validator;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import permissions.dispatcher.PermissionRequest;

public class AddCardFragment extends BaseDialog<AddCardView, AddCardPresenter>
        implements AddCardView, TextWatcher, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, View.OnTouchListener {

    /**
     * Request code for the card.io scan. The scan is started from the host activity, so its result
     * reaches that activity's onActivityResult and not this fragment's.
     */
    public static int cardIoRequestCode = 102;
    /**
     * Read from the FROM_ACTIVITY argument. The value 38 makes readArguments hand the card
     * straight back to the host, and makes onViewCreated skip loading pricing.
     */
    public int fromActivity;
    /**
     * Flags sent with add-card requests. pymtCardIsDefault follows the default checkbox as "no" or
     * "Yes", and this class never changes consent from "yes".
     */
    public String consent = "yes", pymtCardIsDefault = "no";
    /**
     * expiry holds the request form "yyyy-MM" and expiryDisplay holds the field form "MM/yy":
     * month 3 of year 2031 gives "2031-03" and "03/31". rawExpiry is the unconverted CARD_EXPIRY
     * argument.
     */
    public String cardNumber, expiry, rawExpiry, cardHolderName, expiryDisplay;
    public FormBaseBinding binding;
    /**
     * Raw CADERD_PYMT argument. prefillCard ticks the default checkbox when it equals "Yes",
     * ignoring case.
     */
    public String savedDefaultFlag;
    public String dateTime;
    public String paymentMethod;
    /**
     * Host context cached in onAttach and onCreate and cleared in onDetach. It is used by the
     * static helpers and by showAuthPage to open the web view.
     */
    public Context context;
    /**
     * Every text change calls this presenter, so it must be injected before the watchers fire.
     */
    public AddCardPresenter presenter;
    public ExpiryPicker expiryPicker;
    public ErrorDialogFragment savedCardDialog;
    /**
     * Swiping the sheet fully down calls this class's dismiss(), so hiding the sheet also logs the
     * cancel event when the host is a PaymentMethodActivity.
     */
    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new
         BottomSheetBehavior.BottomSheetCallback() {
        @Override public void onStateChanged(@NonNull View bottomSheet, int
         newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };
    /**
     * Set by onTextChanged for the card-number field only. It is true when the edit removed
     * characters, which tells afterTextChanged whether to drop a separator or insert one.
     */
    public boolean isDeleting;
    /**
     * Source tag passed to presenter.activateCard; beginActivation chooses it from the host type.
     */
    public String addCardSource = "";

    @Override public void onActivityResult(int requestCode, int resultCode,
         Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the activation request code with RESULT_OK starts activation; every other result is
        // left to the superclass call above.
        if (requestCode == AppConstants.RequestCode.ADCB_ACTIVATION && resultCode == Activity.RESULT_OK) {
            beginActivation();
        }
    }

    /**
     * Shows the success state first and then picks the source tag: a PaymentMethodsListActivity
     * host counts as settings, and every other host counts as purchase.
     */
    public void beginActivation() {
        showSuccess(null);
        if ((getContext() instanceof PaymentMethodsListActivity)) {
            addCardSource = "ADD_CARD_FROM_SETTINGS";
        } else {
            addCardSource = "ADD_CARD_FROM_PURCHASE";
        }
        // Activation request goes out after a fixed delay
        new Handler().postDelayed(new Runnable() {
            // The no-argument Handler posts to the calling thread's looper, so activateCard runs
            // there 5000 ms later and reads the addCardSource just set.
            @Override public void run() {
                activateCard();
            }
        }, 5000);
    }

    /**
     * The body carries fixed amount, consent and operation values; only the source tag differs
     * between calls.
     */
    private void activateCard() {
        ActivateCardRequestBody requestBody = new ActivateCardRequestBody();
        requestBody.setAmount("1019");
        requestBody.setConsent("Yes");
        requestBody.setOperationType("activatecard");
        presenter.activateCard(requestBody, addCardSource);
    }

    public AddCardFragment() {
        // The timestamp is taken when the fragment is constructed, not when it is shown or
        // cancelled. logCancelEvent sends this same value, formatted as "dd-MM-yyyy hh:mm a" in
        // the default locale.
        dateTime = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault()).format(new Date());
    }

    /**
     * Only month and year are used. Month 3 and year 2031 give monthString "03" and expiry
     * "2031-03"; that string has length 7, so expiryDisplay becomes "03" + "/" + "31" = "03/31". A
     * year that is not four digits gives another length, so expiryDisplay keeps its old value
     * while expiry still changes.
     */
    private void onExpiryPicked(int month, int day, int hour, int year, String value) {
        String monthString = month + "";
        if (monthString.length() == 1) {
            monthString = "0" + monthString;
        }
        String yearString = year + "";
        expiry = yearString + "-" + monthString;
        String dateString2 = yearString + "-" + monthString;
        // "yyyy-MM" is shown as "MM/yy"
        if (!TextUtils.isEmpty(dateString2)) {
            if (dateString2.length() == 7) {
                expiryDisplay = dateString2.substring(5, 7) + "/";
                expiryDisplay += dateString2.substring(2, 4);
            }
        }
        binding.fieldThree.setText(expiryDisplay);
        // Focus then moves to fieldOne, the field that buildAddCardRequest sends as the CVV.
        binding.fieldOne.requestFocus();
    }

    @SuppressLint("RestrictedApi") @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The view is inflated without a parent and bound first, because the listener, picker and
        // argument code below all work through binding.
        View dialogView = View.inflate(getContext(), getLayoutId(), null);
        binding = (FormBaseBinding) DataBindingUtil.bind(dialogView);
        // Pressing Next on the cardholder-name field hides the keyboard and opens the expiry
        // picker. Returning false leaves the action unconsumed.
        binding.fieldFour.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView view, int actionId,
                                                    KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    InputMethodManager imm = (InputMethodManager) getHostContext(AddCardFragment.this).getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Find the currently focused view, so we can grab the correct window token from it.
                    View focusedView = requireActivity().getCurrentFocus();
                    // If no view currently has focus, create a new one, just so we can grab a window token from it
                    if (focusedView == null) {
                        focusedView = new View(getHostContext(AddCardFragment.this).getApplicationContext());
                    }
                    imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                    reopenExpiryPicker(AddCardFragment.this);
                    return false;
                }
                return false; // pass on to other listeners.
            }
        });
        applyLayoutDirection(dialog);
        // Listeners are attached before readArguments, so text prefilled from the arguments
        // already fires afterTextChanged and with it presenter validation.
        setupListeners();
        initExpiryPicker();
        // When fromActivity is 38, the card is already handed to the host inside this call, before
        // the sheet is shown.
        readArguments();
        // setContentView places the view inside the bottom-sheet container, so the parent, its
        // layout params and its behavior can only be read after this line.
        dialog.setContentView(dialogView);
        CoordinatorLayout.LayoutParams params =
             (CoordinatorLayout.LayoutParams) ((View) dialogView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        BottomSheetBehavior bottomSheetBehavior =
             BottomSheetBehavior.from(((View) dialogView.getParent()));
        ScreenMetrics metrics = new ScreenMetrics(getActivity());
        int screenHeight = metrics.getHeight();
        View bottomSheetView = dialog.findViewById(R.id.design_bottom_sheet);
        ViewGroup.LayoutParams layoutParams = bottomSheetView.getLayoutParams();
        // The sheet height is the screen height minus 250 px, for example 2400 - 250 = 2150, which
        // leaves the top of the screen uncovered. The sheet is then expanded at once.
        layoutParams.height = screenHeight - 250;
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(sheetCallback);
        }
    }

    /**
     * These static helpers let the anonymous editor listener in setupDialog reach the cached
     * context and the picker through an explicit host. The context they return is null after
     * onDetach.
     */
    public static Context getHostContext(AddCardFragment host) {
        return host.context;
    }

    public static void reopenExpiryPicker(AddCardFragment host) {
        host.showExpiryPicker();
    }

    /**
     * AddCardView callback: true enables labelOne with the colourful background, and false
     * disables it with the grey one.
     */
    @Override public void showFieldsValid(boolean showValid) {
        if (showValid) {
            binding.labelOne.setEnabled(true);
            binding.labelOne.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_colorful));
        } else {
            binding.labelOne.setEnabled(false);
            binding.labelOne
                 .setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_round_corner_gray));
        }
    }

    /**
     * One watcher instance serves all four text fields, so afterTextChanged and onTextChanged must
     * pick out the card-number field themselves. Touching any non-text child of sectionTwo, or the
     * expiry field, hides the keyboard through onTouch.
     */
    public final void setupListeners() {
        binding.labelOne.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.checkBox.setOnCheckedChangeListener(this);
        binding.fieldThree.setOnClickListener(this);
        binding.fieldFour.addTextChangedListener(this);
        binding.fieldTwo.addTextChangedListener(this);
        binding.fieldThree.addTextChangedListener(this);
        binding.fieldOne.addTextChangedListener(this);
        for (int childIndex = 0; childIndex < binding.sectionTwo.getChildCount(); childIndex++) {
            View childView = binding.sectionTwo.getChildAt(childIndex);
            if (!(childView instanceof TextInputEditText)) {
                childView.setOnTouchListener(this);
            }
        }
        binding.fieldThree.setOnTouchListener(this);
    }

    /**
     * The picker is built once with an English locale. A pick goes through onExpiryPicked, and
     * cancel only dismisses the picker.
     */
    public final void initExpiryPicker() {
        Locale countryLocale = new Locale("en");
        ExpiryPicker picker = new ExpiryPicker(getContext());
        picker.setLocale(countryLocale);
        picker.setOnPickListener((month, day, hour, year, value) -> onExpiryPicked(month, day, hour, year, value));
        picker.setOnCancelListener(cancelledPicker -> cancelledPicker.dismiss());
        expiryPicker = picker;
    }

    /**
     * With arguments present, the card counts as already entered: its fields are filled and
     * locked, and submitButton is hidden. A "2031-03" expiry becomes "03/31" just as in
     * onExpiryPicked; any other length leaves expiryDisplay unset.
     */
    public void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromActivity = bundle.getInt("FROM_ACTIVITY");
            paymentMethod = bundle.getString("paymentMethod");
            cardHolderName = bundle.getString("CARD_HOLDER_NAME");
            cardNumber = bundle.getString("CARD_NUMBER");
            rawExpiry = bundle.getString("CARD_EXPIRY");
            expiry = rawExpiry;
            if (!TextUtils.isEmpty(rawExpiry)) {
                if (rawExpiry.length() == 7) {
                    expiryDisplay = rawExpiry.substring(5, 7) + "/";
                    expiryDisplay += rawExpiry.substring(2, 4);
                }
            }
            cardNumber = AppUtils.insertSeparator(cardNumber, " ", 4);
            savedDefaultFlag = bundle.getString("CADERD_PYMT");
            binding.submitButton.setVisibility(View.GONE);
            prefillCard();
        } else {
            if (getContext() instanceof PaymentMethodActivity) {
            }
        }
        // This check runs whether or not arguments were present. It reads the bound fields and
        // needs the host to be a PaymentMethodActivity.
        if (fromActivity == 38) {
            returnToPaymentMethod();
        }
    }

    /**
     * Only the CVV field and the default checkbox stay editable. Each setText fires the shared
     * watcher, so validation runs on the prefilled values. Checking the box goes through
     * onCheckedChanged, which also sets pymtCardIsDefault to "Yes".
     */
    public final void prefillCard() {
        binding.labelTwo.setText(getString(R.string.txt_card_detail));
        binding.fieldTwo.setText(cardNumber);
        if (!Validator.isEmpty(expiryDisplay)) {
            binding.fieldThree.setText(expiryDisplay);
        }
        binding.fieldFour.setText(cardHolderName);
        binding.fieldTwo.setEnabled(false);
        binding.fieldThree.setEnabled(false);
        binding.fieldFour.setEnabled(false);
        if (savedDefaultFlag != null && savedDefaultFlag.equalsIgnoreCase("Yes")) {
            binding.checkBox.setChecked(true);
        }
    }

    public int getLayoutId() {
        return (R.layout.fragment_add_card);
    }

    /**
     * Builds the component from the inherited injectorModule and injects this fragment.
     */
    @Override public void injectDependencies() {
        DaggerAddCardComponent.Builder builder = DaggerAddCardComponent.builder();
        builder.appComponentDeps(injectorModule);
        builder.build()
               .inject(this);
    }

    @Override public BottomSheetConfig buildViewConfig() {
        BottomSheetConfig.Builder builder = new BottomSheetConfig.Builder();
        builder.setKey(AppConstants.CONFIG_KEY);
        builder.setAsyncPolicy(AsyncPolicies.INSTANCE.smartAsyncPolicy());
        builder.setEnabled(true);
        return builder.build();
    }

    @NotNull @Override public AddCardPresenter getPresenter() {
        return presenter;
    }

    /**
     * Only an English or Arabic default locale changes the direction, to LTR or RTL; any other
     * language keeps the window's current direction. showExpiryPicker sets the default locale to
     * English, so any later call sees "en".
     */
    public void applyLayoutDirection(Dialog forDialog) {
        if (forDialog.getWindow() != null) {
            if (Locale.getDefault()
                      .getLanguage()
                      .toLowerCase()
                      .equalsIgnoreCase("en")) {
                forDialog.getWindow()
                         .getDecorView()
                         .setLayoutDirection(LayoutDirection.LTR);
            } else if (Locale.getDefault()
                             .getLanguage()
                             .toLowerCase()
                             .equalsIgnoreCase("ar")) {
                forDialog.getWindow()
                         .getDecorView()
                         .setLayoutDirection(LayoutDirection.RTL);
            }
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE is set on the host activity's window, not just on this sheet, so that window
        // is kept out of screenshots and non-secure displays.
        requireActivity().getWindow()
                         .setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        if (getActivity() != null) {
            context = getActivity();
        }
        AppEventsLogger.newLogger(getActivity());
    }

    @Override public void onViewCreated(@NonNull @NotNull View v, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Pricing is requested only when fromActivity is not 38.
        if (fromActivity != 38) {
            presenter.loadPricing();
        }
    }

    @Override public Dialog onCreateDialog(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void afterTextChanged(Editable s) {
        // This runs for every watched field. Any field reaching 19 characters moves focus to the
        // name field; 19 is the length of 16 card digits plus 3 spaces. Then all four values, plus
        // consent and the default flag, are revalidated.
        if (s.length() == 19) {
            binding.fieldFour.requestFocus();
        }
        presenter.validateCardDetails(binding.fieldFour.getText().toString(), binding.fieldTwo.getText()
                                                                                             .toString(), binding.fieldThree.getText()
                                                                                                                           .toString(), binding.fieldOne.getText()
                                                                                                                                                        .toString(), getContext(), consent, pymtCardIsDefault);
        // Card number is grouped in blocks of four separated by spaces
        if (s.hashCode() == binding.fieldTwo.getText()
                                            .hashCode()) {
            String str = s.toString();
            int length = str.length();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(str);
            // Typing a fifth digit gives "12345" (length 5), so a space goes in before the last
            // character and the text becomes "1234 5". Deleting back from "1234 5" leaves "1234 "
            // (length 5), and the trailing space is removed to give "1234". setText re-enters this
            // method, but the new length of 6 or 4 is not a multiple of 5, so it stops there.
            if (length > 0 && length % 5 == 0) {
                if (isDeleting) {
                    stringBuilder.deleteCharAt(length - 1);
                } else {
                    stringBuilder.insert(length - 1, " ");
                }
                binding.fieldTwo.setText(stringBuilder);
                // setText puts the cursor back at the start, so it is moved to the end here.
                binding.fieldTwo.setSelection(binding.fieldTwo.getText()
                                                              .length());
            }
        }
    }

    @Override public void dismiss() {
        // Every dismissal through this method, including the hidden-sheet callback, logs
        // Add_Card_Cancel for a PaymentMethodActivity host. showMessage calls super.dismiss()
        // instead, so a successful save is not logged as a cancel.
        super.dismiss();
        if (getContext() != null) {
            if (getContext() instanceof PaymentMethodActivity) {
                logCancelEvent();
            }
        }
    }

    /**
     * Sends the same Add_Card_Cancel event, with the construction-time Date, to both App analytics
     * and EventTracker.
     */
    public final void logCancelEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("Date", dateTime);
        App.getAnalytics()
           .logEvent("Add_Card_Cancel", bundle);
        CustomData customData = new CustomData();
        HashMap<String, String> customParams = new HashMap<>();
        customParams.put("Date", dateTime);
        customData.setCustomProperties(customParams);
        EventTracker.logEvent(customData, "Add_Card_Cancel");
    }

    public void startCardScan() {
        // Reached from CameraPermissions once camera access is granted.
        openCardScanner();
    }

    public void openCardScanner() {
        // Does nothing while the fragment is detached. The scan starts from the host activity with
        // cardIoRequestCode, so this fragment's onActivityResult does not receive it.
        if (getActivity() != null) {
            Intent scanIntent = new Intent(getActivity(), CardIOActivity.class);
            scanIntent.putExtra("io.card.payment.requireExpiry", false);
            scanIntent.putExtra("io.card.payment.requireCVV", false);
            scanIntent.putExtra("io.card.payment.requirePostalCode", false);
            scanIntent.putExtra("io.card.payment.suppressManual", false);
            scanIntent.putExtra("io.card.payment.suppressConfirmation", true);
            // returns the card image
            scanIntent.putExtra("io.card.payment.returnCardImage", true);
            getActivity().startActivityForResult(scanIntent, cardIoRequestCode);
        }
    }

    public final void submitCardRequest() {
        AddCardRequestBody addCardRequestBody = buildAddCardRequest();
        // Reads the current field values at tap time and passes the request to the presenter.
        presenter.addCard(addCardRequestBody);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // before counts the replaced characters, so any edit that removes text sets isDeleting.
        // afterTextChanged runs next and reads it.
        if (s.hashCode() == binding.fieldTwo.getText()
                                            .hashCode()) {
            isDeleting = before != 0;
        }
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtProceed:
                // canProceed comes from the base class. On failure, the host shows the error only
                // if it is a BaseActivity.
                if (canProceed()) {
                    submitCardRequest();
                } else {
                    if (getContext() instanceof BaseActivity) {
                        ((BaseActivity) getContext()).showProceedError();
                    }
                }
                break;
            case R.id.edtExpiryDate:
                showExpiryPicker();
                break;
            case R.id.btnAddCard:
                // The add-card button starts the permission flow; the scanner itself opens only
                // once access is granted.
                CameraPermissions.requestCameraPermission(this);
                break;
            default:
                break;
        }
    }

    public final void showExpiryPicker() {
        Locale locale = new Locale("en");
        Configuration configuration = getResources().getConfiguration();
        // The resources configuration and the process-wide default locale are both switched to
        // English before the picker shows, and they stay that way for later Locale.getDefault()
        // calls.
        configuration.setLocale(locale);
        Locale.setDefault(getResources().getConfiguration().locale);
        expiryPicker.show();
    }

    public final AddCardRequestBody buildAddCardRequest() {
        AddCardRequestBody addCardRequestBody = new AddCardRequestBody();
        addCardRequestBody.setOperationType("confignewcard");
        // Spaces are stripped from the card number, so "1234 5678 9012 3456" is sent as 16 digits.
        addCardRequestBody.setCardNumber(binding.fieldTwo.getText()
                                                         .toString()
                                                         .replaceAll(" ", ""));
        addCardRequestBody.setAmount("1");
        // The "yyyy-MM" value from the picker, a scan or the arguments is sent here, not the
        // displayed "MM/yy" text. Each request also gets a fresh random transaction ID.
        addCardRequestBody.setExpiry(expiry);
        addCardRequestBody.setCvv(binding.fieldOne.getText()
                                                  .toString());
        addCardRequestBody.setCardholderName(binding.fieldFour.getText()
                                                              .toString());
        addCardRequestBody.setTransactionID(AppUtils.randomAlphanumeric());
        addCardRequestBody.setConsent(consent);
        addCardRequestBody.setPymtCardIsDefault(pymtCardIsDefault);
        return addCardRequestBody;
    }

    @SuppressWarnings("WeakerAccess") public void onCardScanned(CreditCard scannedCard, Bitmap cardIconBitmap) {
        binding.fieldTwo.setText(scannedCard.getFormattedCardNumber());
        // Expiry goes through onExpiryPicked only when card.io reports it valid; otherwise expiry
        // keeps its previous value.
        if (scannedCard.isExpiryValid()) {
            // Formats the field and sets the request expiry the same way as the picker does.
            onExpiryPicked(scannedCard.expiryMonth, 0, 0, scannedCard.expiryYear, null);
        }
        if (scannedCard.cvv != null) {
            binding.fieldOne.setText(scannedCard.cvv);
        }
        // A returned card image makes sectionOne visible and shows the image in fieldIcon.
        if (cardIconBitmap != null) {
            binding.sectionOne.setVisibility(View.VISIBLE);
            binding.fieldIcon.setImageBitmap(cardIconBitmap);
        }
        String cardType = scannedCard.getCardType().name;
        binding.labelOne.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_colorful));
    }

    @Override public void onCheckedChanged(CompoundButton checkBox, boolean checked) {
        switch (checkBox.getId()) {
            // The values are "no" and "Yes", exactly as sent in the request; any other checkbox id
            // is ignored.
            case R.id.cbDefault: {
                if (!checkBox.isChecked()) {
                    pymtCardIsDefault = "no";
                } else {
                    pymtCardIsDefault = "Yes";
                }
                break;
            }
            default:
                break;
        }
    }

    @Override public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view != null) {
            hideKeyboard(view);
        }
        // Returning false leaves the touch unconsumed, so the view's normal handling, such as the
        // expiry field's click, still runs.
        return false;
    }

    public void hideKeyboard(View viewToHide) {
        if (getActivity() != null) {
            InputMethodManager inputMethodManager =
                 (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the touched view's window token, since that view sits in the sheet's own
            // window.
            inputMethodManager.hideSoftInputFromWindow(viewToHide.getWindowToken(), 0);
        }
    }

    /**
     * Packs the current entries, including the CVV and the host's transactionId, into a bundle for
     * PaymentMethodActivity.showPaymentSheet. FROM_ACTIVITY is passed on as 38 when it came in as
     * 38, and as 39 otherwise. The casts need the host to be a PaymentMethodActivity.
     */
    public void returnToPaymentMethod() {
        Bundle bundle = new Bundle();
        bundle.putString("CARD_HOLDER_NAME", binding.fieldFour.getText()
                                                               .toString());
        bundle.putString("CARD_NUMBER", binding.fieldTwo.getText()
                                                         .toString());
        bundle.putString("CARD_EXPIRY", expiry);
        bundle.putString("paymentMethod", paymentMethod);
        bundle.putString("CARD_CVV", binding.fieldOne.getText()
                                                      .toString());
        bundle.putString("CARD_CONSENT", consent);
        bundle.putString("CADERD_PYMT", pymtCardIsDefault);
        bundle.putString("CARD_TRANSACTION_ID", ((PaymentMethodActivity) getContext()).transactionId);
        if (fromActivity == 38) {
            bundle.putInt("FROM_ACTIVITY", 38);
        } else {
            bundle.putInt("FROM_ACTIVITY", 39);
        }
        ((PaymentMethodActivity) getContext()).showPaymentSheet(bundle);
    }

    @Override
    public void showPricing(int years, int months, double originalPrice, double priceWithVat, int vat) {
    }

    public void showCameraDeniedDialog() {
        // The OK button in this dialog, and in the permanently-denied one below, only closes it.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity())
             .setMessage(R.string.permission_camera_denied)
             .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                 @Override public void onClick(DialogInterface dialogInterface, int which) {
                 }
             });
        alertDialogBuilder.show();
    }

    public void showCameraPermanentlyDeniedDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity())
             .setMessage(R.string.permission_camera_permanent_denial)
             .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                 @Override public void onClick(DialogInterface dialogInterface, int which) {
                 }
             });
        alertDialogBuilder.show();
    }

    public void showCameraRationale(PermissionRequest cameraDeniedHandler) {
        // Allow calls proceed, which requests the permission again; Deny calls cancel, which shows
        // the denied dialog.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity())
             .setMessage(R.string.permission_camera_rationale)
             .setPositiveButton(R.string.allow, new DialogInterface.OnClickListener() {
                 @Override public void onClick(DialogInterface dialogInterface, int which) {
                     cameraDeniedHandler.proceed();
                 }
             })
             .setNegativeButton(R.string.deny, new DialogInterface.OnClickListener() {
                 @Override public void onClick(DialogInterface dialogInterface, int which) {
                     cameraDeniedHandler.cancel();
                 }
             });
        alertDialogBuilder.show();
    }

    @SuppressLint("NeedOnRequestPermissionsResult") @Override public void onRequestPermissionsResult(int
                                                                                                           requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to CameraPermissions, which acts only on its own request code 0.
        CameraPermissions.onCameraPermissionResult(this, requestCode, grantResults);
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override public void onDetach() {
        super.onDetach();
        // Cleared so that getHostContext returns null after detach.
        this.context = null;
    }

    @Override public void showMessage(String m) {
        // Success path: super.dismiss() closes the sheet without the cancel logging. A
        // non-cancelable ExitDialogFragment then shows m as the subtitle, together with the
        // current default flag. This needs an attached activity for its fragment manager.
        super.dismiss();
        Bundle bundle = new Bundle();
        bundle.putInt("FROM_ACTIVITY", 50);
        bundle.putString("CARD_DEFAULT", pymtCardIsDefault);
        bundle.putString("TITLE_TEXT", getString(R.string.saved_card));
        bundle.putString("SUB_TITLE_TEXT", m);
        bundle.putString("POSITIVE_TEXT", getString(R.string.txt_ok));
        savedCardDialog = ExitDialogFragment.newInstance(bundle);
        savedCardDialog.setCancelable(false);
        savedCardDialog.show(getActivity().getSupportFragmentManager(), savedCardDialog.getTag());
    }

    /**
     * The HTML goes to the web view under ADCB_ACTIVATION. onActivityResult starts activation when
     * that code returns RESULT_OK (the hosts hand their results to this sheet). Hosts of any other
     * type open nothing.
     */
    @Override public void showAuthPage(String adcbCardDTO) {
        Bundle bundle = new Bundle();
        bundle.putString("ADCB_WEBVIEW_HTML", adcbCardDTO);
        if (getContext() instanceof PaymentMethodsListActivity) {
            ((PaymentMethodsListActivity) context).openActivity(context, AdcbCardWebviewActivity.class, false, false, bundle, AppConstants.RequestCode.ADCB_ACTIVATION);
        } else if (getContext() instanceof PaymentMethodActivity) {
            ((PaymentMethodActivity) context).openActivity(context, AdcbCardWebviewActivity.class, false, false, bundle, AppConstants.RequestCode.ADCB_ACTIVATION);
        } else if (getContext() instanceof CreditCardListActivity) {
            ((CreditCardListActivity) context).openActivity(context, AdcbCardWebviewActivity.class, false, false, bundle, AppConstants.RequestCode.ADCB_ACTIVATION);
        }
    }
}
