/*
 * Shows a cheque's receiver name, amount, due date and issuer role for review and editing, then
 * saves or submits it through the injected presenter. onCreate first calls initViews, which binds
 * the layout and creates a blank BriveVik and an UpdateTransactionRequest. It then calls
 * readIntentExtras, which fills the MICR, IBAN, bank and transaction fields from the launching
 * intent and, when a cheque is passed in, displays it. The amount field reformats itself as the
 * user types, and the save and proceed taps both reject a due date before today before reaching
 * callSaveChequeApi, directly or through onProceed. callSaveChequeApi copies the fields into
 * briveVik, checks the amount and IBAN, and passes everything to presenter.saveTransactionDetails,
 * while the presenter answers through the BriveVikScreen callbacks below, which show messages, log
 * analytics events, open other screens or start and cancel a 90-second timeout.
 */
package com.ixmevex.ui.brivevik.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.ixmevex.App;
import com.ixmevex.AppConstants;
import com.ixmevex.app.R;
import com.ixmevex.data.api.models.brivevik.BankDetail;
import com.ixmevex.data.api.models.brivevik.BriveVik;
import com.ixmevex.data.api.models.request.UpdateTransactionRequest;
import com.ixmevex.presentation.customviews.ToolbarView;
import com.ixmevex.ui.dashboard.view.DashboardActivity;
import com.ixmevex.ui.payment.view.PaymentMethodActivity;
import com.ixmevex.ui.pdfreport.view.PdfReportActivity;
import com.facebook.ads.sdk.serverside.CustomData;
import com.facebook.appevents.AppEventsLogger;
import com.kochava.base.Tracker;

import app.databinding.ChequeFormBase;
import app.core.injection.component.BriveVikStep3Component;
import app.core.listener.BackClickListener;
import app.core.listener.CancelClickListener;
import app.core.listener.DateSelectionListener;
import app.dialog.DialogCallback;
import brivevik.presenter.BriveVikPresentation;
import brivevik.presenter.BriveVikScreen;
import app.ui.exitdialog.view.ExitDialogFragment;
import app.ui.base.BaseActivity;
import app.util.AppUtils;
import app.util.EventTracker;
import app.util.ToastUtil;
import app.util.Validator;
import app.picker.DatePickerFragment;
import app.picker.ErrorDialogFragment;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * The activity is its own click, touch, text-change and date listener, so each callback tells its
 * sources apart by view id, by the identity of the edited text or by the picker's tag.
 */
public final class BriveVikActivityStep3 extends BaseActivity<BriveVikScreen, BriveVikPresentation> implements
        BriveVikScreen, View.OnClickListener, TextWatcher, DateSelectionListener, View.OnTouchListener {

    /**
     * Formatted once, when the activity is built, with a 12-hour clock in the device locale. Every
     * analytics event sends this same value as its "Date" parameter, not the time the event
     * happened.
     */
    public String currentDateTime = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault()).format(new Date());
    /**
     * Today's date in the same "dd MMM yyyy" US pattern as the date field, so onClick can parse
     * both with one formatter. Parsing drops the time of day, so a due date of today compares
     * equal and is accepted.
     */
    public String currentDate = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date());
    public String selectedDate = "";
    public ChequeFormBase binding;
    public Context context;
    public ErrorDialogFragment dialogFragment;
    public String selectedImagePath;
    public BriveVik briveVik;
    /**
     * These strings come from intent extras only, and callSaveChequeApi copies them into briveVik.
     * Of the input fields, only receiver name, amount and date are read back from the screen.
     */
    public String issuerName = "";
    public String accountNumber = "";
    /**
     * chequeNumber and chequeNumberValue both take the MICR_ACCOUNT_NUMBER extra.
     * callSaveChequeApi writes chequeNumberValue first and, on the path without an IBAN, writes
     * chequeNumber over it.
     */
    public String chequeNumber = "";
    public String ibanNumber = "";
    public String routingNumber = "";
    /**
     * accountNumber is taken from MICR_ACCOUNT_INDICATOR, not from this field, and
     * micrIndicatorCopy keeps a second copy of that same extra.
     */
    public String micrAccountNumber = "";
    public String micrAccountIndicator = "";
    public String bankName = "";
    /**
     * Reused by onDateSet. Calendar.set(year, month, day) changes only the date, so the time of
     * day stays at the moment the activity was built.
     */
    public Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
    /**
     * bankDetails and bankDetailsMap keep their object identity. showBankList empties and refills
     * them rather than replacing them.
     */
    public ArrayList<BankDetail> bankDetails = new ArrayList<>();
    public BriveVikPresentation presenter;
    /**
     * Defaults to true, and the NEW_SCAN extra can set it to false for a cheque that is already
     * saved. It selects editable or read-only setup, the "new" or "update" operation, keyboard
     * hiding on touch, and whether scan analytics are sent.
     */
    public boolean newScan = true;
    /**
     * Created in initViews. showBriveVik picks its update field from the score range, and
     * onProceed may overwrite the field and value before calling presenter.updateTransaction.
     */
    public UpdateTransactionRequest updateRequest;
    public String transactionId;
    public AppEventsLogger appEventsLogger;
    public float tcVersion;
    public HashMap<String, String> bankDetailsMap = new HashMap<>();
    /**
     * Set by setProgress, or by presenter.isSubmitted() when the APP_FREE key is present. It is
     * passed unchanged to every presenter save call.
     */
    public boolean appFree;
    /**
     * Each of these four lists is replaced by its chart callback from the presenter, which clears
     * the previous list in place first.
     */
    public List<Float> receiverNameList = new ArrayList<>();
    public List<Float> issuerNameList = new ArrayList<Float>();
    public List<Float> scoreRangeList = new ArrayList<>();
    public List<Float> dueDateList = new ArrayList<Float>();
    public boolean scoreLoaded = false;
    /**
     * A save tap sets it to false and onProceed sets it to true. callSaveChequeApi passes it on to
     * presenter.saveTransactionDetails.
     */
    public boolean submitRequested;
    /**
     * One timestamp is shared by all three click targets, so a tap on the date field also blocks a
     * save or proceed tap for the next two seconds, and the other way round.
     */
    public long lastClickTime = 0;
    public String chequeNumberValue = "";
    public String micrIndicatorCopy = "";
    /**
     * Created without a looper argument, so it uses the looper of the thread that builds the
     * activity. It holds the 90-second timeout posted by disableEditing.
     */
    public Handler handler = new Handler();
    public boolean fromGallery = false;
    /**
     * When true and ibanNumber is not empty, saving requires that IBAN to start with "AE" and be
     * exactly 23 characters long, and the IBAN is then sent with the cheque.
     */
    public boolean ibanPresentByMs = false;

    private void onReceiverNameFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            if (receiverNameList != null) {
                List list = this.receiverNameList;
                int size = list.size();
            }
        }
    }

    private void onIssuerNameFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            if (this.issuerNameList != null) {
                List list = this.issuerNameList;
                int size = list.size();
            }
        }
    }

    private void onDueDateFocusChanged(View view, boolean hasFocus) {
        if (this.dueDateList != null) {
            List list = this.dueDateList;
            int size = list.size();
        }
    }

    /**
     * On the Next action this hides the soft keyboard. If nothing has focus, a new unattached View
     * supplies the window token. The return value is false, so the keyboard action is not
     * consumed.
     */
    private boolean onAmountEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = getCurrentFocus();
            if (view == null) {
                view = new View(context);
            }
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * Sets "yes" only when the checked button's label matches txt_i_issued_cheque, ignoring case.
     * Every other label gives "no". When the group is cleared, checkedId is View.NO_ID,
     * findViewById returns null and the stored answer is left unchanged.
     */
    private void onIssuerRadioChecked(RadioGroup radioGroup, int checkedId) {
        RadioButton radioButton = radioGroup.findViewById(checkedId);
        if (radioButton != null) {
            boolean isChecked = radioButton.isChecked();
            if (isChecked && radioButton.getText().toString().equalsIgnoreCase(getString(R.string.txt_i_issued_cheque))) {
                briveVik.setAreYouIssuer("yes");
            } else {
                briveVik.setAreYouIssuer("no");
            }
        }
    }

    /**
     * The cancel button goes through here, so cancelling returns the same transID result as the
     * back button.
     */
    private void goBack() {
        onBackPressed();
    }

    /**
     * Runs on the main thread 90 seconds after disableEditing unless that callback is removed
     * first. It dismisses any open dialog and shows a non-cancelable timeout error.
     */
    private void onTimeout() {
        clearFields();
        dismissDialog();
        showDialog(getString(R.string.error), getString(R.string.timeoutError), 65);
    }

    /**
     * Each key is optional, and a missing key leaves its field at the default set by initViews or
     * the field initializer. Any exception, whether from a lookup, the BriveVik cast or a binding
     * call, is recorded to Crashlytics and ends the method, so the extras after that point are not
     * applied.
     */
    public final void readIntentExtras() {
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                if (extras.containsKey("image_uri")) {
                    extras.getString("image_uri");
                }
                if (extras.containsKey("BANK_DATA")) {
                    bankName = extras.getString("BANK_DATA");
                }
                if (extras.containsKey("ISSUER_NAME")) {
                    issuerName = extras.getString("ISSUER_NAME");
                }
                if (extras.containsKey("IBAN_NUM")) {
                    ibanNumber = extras.getString("IBAN_NUM");
                }
                if (extras.containsKey("NEW_SCAN")) {
                    newScan = extras.getBoolean("NEW_SCAN");
                }
                // Only the presence of APP_FREE matters. The value comes from
                // presenter.isSubmitted(), so the presenter must already be injected when onCreate
                // reaches this call.
                if (extras.containsKey("APP_FREE")) {
                    appFree = presenter.isSubmitted();
                }

                if (getIntent().hasExtra("FROM_GALLERY")) {
                    fromGallery = getIntent().getExtras().getBoolean("FROM_GALLERY");
                }
                // A cheque opened from the gallery gets a different label on its save button.
                if (fromGallery) {
                    binding.txtSaveScan.setText(R.string.save_cheque);
                }
                if (newScan) {
                    selectedImagePath = extras.getString("SELECTED_IAMGE_PATH");
                }
                if (!newScan) {
                    binding.cameraLayout.setVisibility(View.GONE);
                }
                // The indicator extra goes into three fields, and accountNumber is the one
                // callSaveChequeApi sends as the cheque account number.
                if (extras.containsKey("MICR_ACCOUNT_INDICATOR")) {
                    micrAccountIndicator = extras.getString("MICR_ACCOUNT_INDICATOR");
                    micrIndicatorCopy = micrAccountIndicator;
                    accountNumber = micrAccountIndicator;
                }
                if (extras.containsKey("MICR_ROUTING_NUMBER")) {
                    routingNumber = extras.getString("MICR_ROUTING_NUMBER");
                }
                // The MICR account number extra is sent as the cheque number, through chequeNumber
                // or chequeNumberValue, depending on the IBAN path in callSaveChequeApi.
                if (extras.containsKey("MICR_ACCOUNT_NUMBER")) {
                    micrAccountNumber = extras.getString("MICR_ACCOUNT_NUMBER");
                    chequeNumber = micrAccountNumber;
                    chequeNumberValue = micrAccountNumber;
                }
                if (extras.containsKey("TRANSACTION_ID")) {
                    transactionId = extras.getString("TRANSACTION_ID");
                }
                if (extras.containsKey("TC_VERSION")) {
                    tcVersion = extras.getFloat("TC_VERSION");
                }
                if (extras.containsKey("IS_IBAN_PRESENT_BY_MS")) {
                    ibanPresentByMs = extras.getBoolean("IS_IBAN_PRESENT_BY_MS");
                }
                if (getIntent().hasExtra("CHEQUE_DETAILS")) {
                    // The passed cheque replaces the blank briveVik from initViews. Its image
                    // content arrives through the static AppConstants.chequeImageContent, which is
                    // reset to empty once copied, so the static holds it only for this handoff.
                    briveVik = (BriveVik) getIntent().getSerializableExtra("CHEQUE_DETAILS");
                    if (extras.containsKey("IMG_CONTENT_FROM_CHEQUE_DETAIL")) {
                        briveVik.setImageContent(AppConstants.chequeImageContent);
                        AppConstants.chequeImageContent = "";
                    }
                    // showBriveVik writes to updateRequest and binding, so it depends on initViews
                    // having run.
                    showBriveVik(briveVik);
                    onBriveVikLoaded(briveVik);
                }
                // Saved cheques depend on briveVik from CHEQUE_DETAILS. Without that extra,
                // the blank object from initViews is used.
                if (!newScan) {
                    // Saved cheques without a score are shown read-only.
                    if (!Validator.isEmpty(briveVik.getIsScoreAvailable())
                            && briveVik.getIsScoreAvailable().equalsIgnoreCase("NotAvailable")) {
                        // Read-only mode greys the text and disables date, amount, receiver name
                        // and every role button. The camera layout stays hidden, as set above for
                        // saved cheques.
                        setSavedTextColors();
                        binding.edtDate.setEnabled(false);
                        binding.edtAmount.setEnabled(false);
                        binding.edtReceiverName.setEnabled(false);
                        for (int i = 0; i < binding.rgRole.getChildCount(); i++) {
                            binding.rgRole.getChildAt(i).setEnabled(false);
                        }
                    } else {
                        // A saved cheque that has a score stays editable, and the camera layout
                        // hidden above is shown again.
                        binding.edtDate.setEnabled(true);
                        binding.edtAmount.setEnabled(true);
                        binding.edtReceiverName.setEnabled(true);
                        binding.cameraLayout.setVisibility(View.VISIBLE);
                        for (int i = 0; i <binding.rgRole.getChildCount(); i++) {
                            binding.rgRole.getChildAt(i).setEnabled(true);
                        }
                    }
                } else {
                    // Only new scans get the Next-key handler and the role listener, so on a saved
                    // cheque the role answer stays as loaded.
                    setupEditorActions();
                }
            }
        } catch (Exception e) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public final void setSavedTextColors() {
        binding.edtAmount.setTextColor(ContextCompat.getColor(this,R.color.saved_chequetext_color));
        binding.edtDate.setTextColor(ContextCompat.getColor(this,R.color.saved_chequetext_color));
        binding.edtReceiverName.setTextColor(ContextCompat.getColor(this,R.color.saved_chequetext_color));
        binding.edtMICR.setTextColor(ContextCompat.getColor(this,R.color.saved_chequetext_color));
        binding.edtIssuerName.setTextColor(ContextCompat.getColor(this,R.color.saved_chequetext_color));
    }

    public final void setupEditorActions() {
        // Whatever onAmountEditorAction returns, false is passed back, so the system's own Next
        // handling still runs.
        binding.edtAmount.setOnEditorActionListener((v, actionId, event) -> {
            onAmountEditorAction(v, actionId, event);
            return false;
        } );
        binding.rgRole.setOnCheckedChangeListener((group, checkedId) -> onIssuerRadioChecked(group, checkedId) );
    }

    @Override
    public void hideSaveButton() {
        // A presenter callback that only logs the "Cheque_Saved" event.
        trackEvent("Cheque_Saved");
    }

    @Override
    public void showSaveButton() {
        // Removes the pending timeout from disableEditing, along with anything else queued on this
        // handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showKeyboard() {
        // A presenter callback that only logs the "Cheque_Details_Loaded" event.
        trackEvent("Cheque_Details_Loaded");
    }

    /**
     * Turns the underline red for each of receiver name, amount and date that is empty. It shows
     * no dialog and does not reset underlines of fields that are filled.
     */
    @Override
    public void showDiscardDialog() {
        if (binding.edtReceiverName.getText().toString().isEmpty()) {
            binding.receiverNameLine.setBackgroundResource(R.color.color_red);
        }

        if (binding.edtAmount.getText().toString().isEmpty()) {
            binding.amountLine.setBackgroundResource(R.color.color_red);
        }

        if (binding.edtDate.getText().toString().isEmpty()) {
            binding.dateLine.setBackgroundResource(R.color.color_red);
        }
    }

    /**
     * Sends the action to up to four sinks. AppEventsLogger gets only "Cheque_Proceed" and
     * "Total_Purchase", compared ignoring case, while the App logger, EventTracker and Tracker get
     * every action. appEventsLogger is created at the end of onCreate, so those two actions can't
     * be logged before that.
     */
    public final void trackEvent(String action) {
        Bundle params = new Bundle();
        params.putString("Date", currentDateTime);
        if (action.equalsIgnoreCase("Cheque_Proceed") || action.equalsIgnoreCase("Total_Purchase")) {
            appEventsLogger.logEvent(action, params);
        }
        App.getInstance().logEvent(action, params);

        CustomData customData = new CustomData();
        HashMap<String, String> customDataMap = new HashMap<>();
        customDataMap.put("Date", currentDateTime);
        customData.setCustomProperties(customDataMap);
        EventTracker.logEvent(customData, action);
        Tracker.sendEvent(new Tracker.Event(action));
    }

    @Override
    public void onTotalPurchase() {
        trackEvent("Total_Purchase");
    }

    @Override
    public void showSuccessScreen() {
        trackEvent("Free_Purchase");
    }

    @Override
    public void enableEditing() {
        trackEvent("Cheque_Proceed");
    }

    /**
     * Sent on each save or proceed tap for a new scan, to the App logger and Tracker only.
     */
    public final void trackScannedEvent() {
        Bundle params = new Bundle();
        params.putString("Date", currentDateTime);
        App.getInstance().logEvent("chq_Scanned", params);
        Tracker.sendEvent(new Tracker.Event("chq_Scanned"));
    }

    /**
     * Only for new scans, this logs one event for each field already filled in briveVik. A field
     * that is null or empty produces no event.
     */
    @Override
    public void showPicker() {
        if (newScan) {
            Bundle params = new Bundle();
            params.putString("Date", currentDateTime);
            HashMap<String, String> objectMap = new HashMap<>();
            objectMap.put("Date", currentDateTime);
            CustomData customData = new CustomData();
            customData.setCustomProperties(objectMap);
            if (briveVik.getReceiverName() != null && briveVik.getReceiverName().length() > 0) {
                App.getInstance().logEvent("chq_Receiver_Name", params);
                EventTracker.logEvent(customData, "chq_Receiver_Name");
                Tracker.sendEvent(new Tracker.Event("chq_Receiver_Name"));
            }
            if (briveVik.getIssuerName() != null && briveVik.getIssuerName().length() > 0) {
                App.getInstance().logEvent("chq_Issuer_Name", params);
                EventTracker.logEvent(customData, "chq_Issuer_Name");
                Tracker.sendEvent(new Tracker.Event("chq_Issuer_Name"));
            }
            if (briveVik.getStrAmount() != null && briveVik.getStrAmount().length() > 0) {
                App.getInstance().logEvent("chq_Amount", params);
                EventTracker.logEvent(customData, "chq_Amount");
                Tracker.sendEvent(new Tracker.Event("chq_Amount"));
            }
            if (briveVik.getCheDueDate() != null && briveVik.getCheDueDate().length() > 0) {
                App.getInstance().logEvent("chq_Date", params);
                EventTracker.logEvent(customData, "chq_Date");
                Tracker.sendEvent(new Tracker.Event("chq_Date"));
            }
            if (briveVik.getIssuerBankName() != null && briveVik.getIssuerBankName().length() > 0) {
                App.getInstance().logEvent("chq_Bank_Name", params);
                EventTracker.logEvent(customData, "chq_Bank_Name");
                Tracker.sendEvent(new Tracker.Event("chq_Bank_Name"));
            }
            // The MICR event needs all three of account number, routing number and cheque number
            // to be non-null and non-empty.
            if (briveVik.getChequeAccountNumber() != null && briveVik.getRoutingNumber() != null && (briveVik.getChequenumber() != null)){
                if (briveVik.getChequeAccountNumber().length() > 0 && briveVik.getRoutingNumber().length() > 0
                        && (briveVik.getChequenumber().length() > 0)) {
                    App.getInstance().logEvent("chq_MICR", params);
                    EventTracker.logEvent(customData, "chq_MICR");
                    Tracker.sendEvent(new Tracker.Event("chq_MICR"));
                }
            }

            // The IBAN event fires only when the stored IBAN is exactly 23 characters long.
            if (briveVik.getIBAN() != null && (briveVik.getIBAN().length() == 23)) {
                App.getInstance().logEvent("chq_IBAN_Number", params);
                EventTracker.logEvent(customData, "chq_IBAN_Number");
                Tracker.sendEvent(new Tracker.Event("chq_IBAN_Number"));
            }
        }
    }

    @Override
    public void clearFields() {
    }

    // Counts occurrences of the character, stopping once two are found.
    public int countChar(String str, Character c) {
        // Example: "1.2.3" with '.' returns 2. Stopping at two is enough because afterTextChanged
        // only tests for more than one. A null str throws.
        char[] carr = str.toCharArray();
        int count = 0;

        for (int i = 0; i < carr.length; ++i) {
            if (!Character.valueOf(carr[i]).equals(c)) {
                continue;
            }

            ++count;

            if (count == 2) {
                break;
            }
        }

        return count;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Registered only on edtAmount. The amount underline turns gray while the field has text
        // and red when it is empty.
        if (!binding.edtAmount.getText().toString().isEmpty()) {
            binding.amountLine.setBackgroundResource(R.color.gray_light);
        } else {
            binding.amountLine.setBackgroundResource(R.color.color_red);
        }

        if ((!binding.edtAmount.getText().toString().isEmpty())) {
            binding.amountLine.setBackgroundResource(R.color.gray_light);
        } else {
            binding.amountLine.setBackgroundResource(R.color.color_red);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Treats the editable as the amount field's text when its hash code matches that of the
        // field's current text. The receiver name field uses its own watcher, so only amount edits
        // reach this code.
        if (editable.hashCode() == binding.edtAmount.getText().hashCode()) {
            // Reformat the amount with thousands separators and at most two decimals.
            binding.edtAmount.removeTextChangedListener(this);
            String value = editable.toString();

            if (!TextUtils.isEmpty(value)) {
                // A leading "." clears the field, so an amount can't start with a decimal point.
                if (Character.valueOf(value.charAt(0)).equals('.')) {
                    binding.edtAmount.setText("");
                } else if (countChar(value, Character.valueOf('.')) > 1) {
                    value = value.substring(0, value.length() - 1);
                    binding.edtAmount.setText(value);
                    Selection.setSelection(binding.edtAmount.getText(), binding.edtAmount.getText().length());
                    showErrorDialog2(getString(R.string.msg_enter_valid_amount));
                } else {
                    String suffix;
                    // Commas from the previous formatting are removed, then the text is split into
                    // integer and fraction parts. Example: "1,234.567" gives value "1234" and
                    // suffix ".567". "12." gives suffix ".", which is kept so the user can go on
                    // typing decimals.
                    if (value.contains(",")) {
                        value = value.replaceAll(",", "");
                    }

                    if (value.contains(".")) {
                        String[] parts = value.split("\\.");
                        value = parts[0];
                        suffix = ".";
                        if (parts.length > 1) {
                            suffix = "." + parts[1];
                        }
                    } else {
                        suffix = "";
                    }

                    String formattedString;
                    if (!TextUtils.isEmpty(value)) {
                        // Arabic digits are converted before grouping. An integer part left empty,
                        // as in ".5" after stripping, formats as "".
                        formattedString = AppUtils.formatThousands(AppUtils.convertArabicDigits(value));
                    } else {
                        formattedString = "";
                    }

                    // With comma grouping, 11 characters fits nine digits, as in "999,999,999". A
                    // tenth digit gives "9,999,999,999", the last character is dropped, and the
                    // commas are removed and added back, leaving "999,999,999".
                    if (formattedString.length() > 11) {
                        formattedString = formattedString.substring(0, formattedString.length() - 1);
                        if (formattedString.contains(",")) {
                            formattedString = formattedString.replaceAll(",", "");
                        }
                        formattedString = AppUtils.formatThousands(AppUtils.convertArabicDigits(formattedString));
                    } else {
                        // The fraction is cut only when the integer part is within the limit. A
                        // suffix longer than three characters loses its last character, so ".567"
                        // becomes ".56". One character per change is enough, since every keystroke
                        // runs this again.
                        if (suffix.length() > 3) {
                            suffix = suffix.substring(0, suffix.length() - 1);
                        }
                    }
                    // The cursor always moves to the end after the text is rewritten, including
                    // when the user edits in the middle.
                    binding.edtAmount.setText(formattedString + suffix);
                    Selection.setSelection(binding.edtAmount.getText(), binding.edtAmount.getText().length());
                }
            } else {
                binding.edtAmount.setText("");
            }
            binding.edtAmount.addTextChangedListener(this);
        }
    }

    @Override
    public void setupToolbar() {
        // Back and cancel both end in onBackPressed, which returns this cheque's transaction id to
        // the caller.
        ToolbarView toolbarView = findViewById(R.id.toolbar);
        BackClickListener backListener = this::onBackPressed;
        CancelClickListener cancelListener = () -> goBack();
        toolbarView.setBackBtnListener(backListener);
        toolbarView.setCancelBtnListener(cancelListener);
        toolbarView.setButtonsVisible(true, true);
        toolbarView.setToolbarTitle(R.string.title_cheque_detail);
    }

    @Override
    public void injectDependencies() {
        // Builds the screen's component from activityModule and injects this activity's members,
        // including presenter.
        BriveVikStep3Component.Builder builder = BriveVikStep3Component.builder();
        builder.module(activityModule);
        builder.build().injectMembers(this);
    }

    @Override
    public void showBriveVik(BriveVik briveVik) {
        this.briveVik = briveVik;
        if (!TextUtils.isEmpty(briveVik.getScoreRange())) {
            updateRequest.setUpdateField("paymentStatus");
            binding.ixmeVexText.setVisibility(View.GONE);
        } else {
            updateRequest.setUpdateField("requestStatus");
            binding.ixmeVexText.setVisibility(View.VISIBLE);
        }
        if (this.briveVik.getDueDate() != null) {
            binding.edtDate.setText(AppUtils.formatDate(this.briveVik.getDueDate(), "dd MMM yyyy"));
        }
        try {
            // Rewrites the amount with two decimals. A null or unparsable amount throws, is
            // printed, and leaves strAmount as it was.
            this.briveVik.setStrAmount(AppUtils.formatDecimals(2, Double.parseDouble(AppUtils.convertArabicDigits(String.valueOf(this.briveVik.getChequeAmout())))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rebinding pushes the updated briveVik, including the reformatted amount, into the
        // layout.
        binding.setBriveVik(this.briveVik);
        if (!Validator.isEmpty(briveVik.getIsScoreAvailable())
                && briveVik.getIsScoreAvailable().equalsIgnoreCase("NotAvailable")) {
            binding.ixmeVexText.setVisibility(View.GONE);
        } else {
            binding.ixmeVexText.setVisibility(View.VISIBLE);
        }
    }

    public final void onBriveVikLoaded(BriveVik briveVik) {
    }

    @Override
    public void showQuarterlyChart(String name, List<Float> list) {
        binding.edtReceiverName.setText(name);
        if (receiverNameList.size() > 0) {
            receiverNameList.clear();
        }
        this.receiverNameList = list;
    }

    @Override
    public void hideErrorMessage() {
    }

    @Override
    public void setFieldEnabled(String str, boolean z) {
        if (str != null) {
            ArrayList<String> bulletInfo = AppConstants.extractLinks(str);
            String ref = (bulletInfo.size() <= 0 || bulletInfo.get(0) == null || bulletInfo.get(0) == "")
                    ? ""
                    : bulletInfo.get(0);

            if (Locale.getDefault().getLanguage().equals("en")) {

                showDialog(getString(R.string.no_score_available), ref.isEmpty() ? str : str.replaceAll(ref,
                        "<a href =" + ref + "> " + "FAQs | Example Rating Agency</a>"), 37);
            } else {
                Log.d("LLL",str);
                Log.d("LLL",ref);
                Log.d("LLL",str.replaceAll(ref,
                        "<a href=" + ref + "> الأسئلة الشائعة | Example Rating Agency</a>"));
                // Mark brackets left-to-right so they render correctly in right-to-left text.
                String str1 = str.replaceAll("\\(","\u200e(").replaceAll("\\)","\u200e)");
                String str2 = str1.replace("800-EXAMPLE","EXAMPLE-800");

                Log.d("LLL",str1);
                showDialog(getString(R.string.no_score_available), ref.isEmpty() ? str2 : str2.replaceAll(ref,
                        "<a href=" + ref + "> الأسئلة الشائعة | Example Rating Agency</a>"), 37);
            }

        }
    }

    @Override
    public void showPreviousStep() {
    }

    @Override
    public void showAlert(String str) {
    }

    @Override
    public void showWeeklyChart(String str, List<Float> list) {
        binding.edtAmount.setText(str);
        if (issuerNameList.size() > 0) {
            issuerNameList.clear();
        }
        this.issuerNameList = list;
    }

    @Override
    public void showLoadingIndicator() {
        showErrorDialog2(getString(R.string.please_enter_bank_name));
    }

    @Override
    public void showGallery() {
        showErrorDialog2(getString(R.string.please_enter_cheque_issuer_name));
    }

    @Override
    public void navigateBack() {
        showErrorDialog2(getString(R.string.msg_receiver_name));
        binding.receiverNameLine.setBackgroundResource(R.color.color_red);
    }

    @Override
    public void showDateRangeChart(String str, Date date, List<Float> list) {
        String date2 = AppUtils.formatDate(date, "dd/MM/yyyy");
        binding.edtDate.setText(str);
        briveVik.setCheDueDate(date2);
        String formatDate = AppUtils.formatDate(date, "dd/MM/yyyy");
        if (dueDateList.size() > 0) {
            dueDateList.clear();
        }
        this.dueDateList = list;
    }

    @Override
    public void showPlaceholder() {
        showErrorDialog2(getString(R.string.please_enter_date));
        binding.dateLine.setBackgroundResource(R.color.color_red);
    }

    @Override
    public void showFinishDialog() {
        showErrorDialog2(getString(R.string.please_enter_cheque_amount));
        binding.amountLine.setBackgroundResource(R.color.color_red);
    }

    @Override
    public void showRetry() {
        showErrorDialog2(getString(R.string.msg_amount_before_point));
    }

    @Override
    public void showBankName(String bankName) {
        ToastUtil.showToast(context, bankName);
    }

    @Override
    public void showBankList(ArrayList<BankDetail> list, HashMap<String, String> map) {
        bankDetailsMap.clear();
        bankDetails.clear();
        bankDetails.addAll(list);
        bankDetailsMap.putAll(map);
    }

    @Override
    public void showYearChart(String str, List<Float> list) {
    }

    @Override
    public void showMonthlyChart(String str, List<Float> list) {
    }

    @Override
    public void showYearlyChart(String str, List<Float> list) {
    }

    @Override
    public void showImage(String str) {
        Bundle params = new Bundle();
        params.putString("TRANSACTION_ID", transactionId);
        params.putString("scoreRange", str);
        openScreen(context, PdfReportActivity.class, false, false, params);
    }

    @Override
    public void showCamera() {
        Bundle params = new Bundle();
        params.putString("TRANSACTION_ID", transactionId);
        openScreen(context, PaymentMethodActivity.class, false, false, params);
    }

    @Override
    public void showAmountAfterPointError() {
        showError(getString(R.string.error), getString(R.string.msg_amount_after_point));
    }

    @Override
    public void showSummaryChart(List<Float> list) {
    }

    @Override
    public void showNextStep() {
        showErrorDialog2(getString(R.string.msg_enter_micr));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Block screenshots of this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // context is used later for the keyboard service, toasts and openScreen.
        context = this;
        initViews();
        // initViews must run first: readIntentExtras writes to binding, and showBriveVik needs
        // updateRequest, both of which initViews creates.
        readIntentExtras();
        // Created last, so trackEvent can't log "Cheque_Proceed" or "Total_Purchase" before
        // onCreate finishes.
        appEventsLogger = AppEventsLogger.newLogger(this);
    }

    @Override
    public void setTransactionId(String str) {
        transactionId = str;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cheque_detail_step3;
    }

    /**
     * Creates a blank BriveVik with the issuer answer defaulting to "no", and the update
     * request used for every save.
     */
    public final void initViews() {
        // binding must exist before any listener below is attached or readIntentExtras runs.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        briveVik = new BriveVik();
        briveVik.setAreYouIssuer("no");
        binding.setBriveVik(briveVik);

        binding.txtProceed.setOnClickListener(this);
        binding.txtSaveScan.setOnClickListener(this);
        binding.edtDate.setOnClickListener(this);
        binding.edtAmount.addTextChangedListener(this);
        Typeface.createFromAsset(getAssets(), "fonts/MicrEncoding-ZEDJ.ttf");
        updateRequest = new UpdateTransactionRequest();
        updateRequest.setUpdateType(5);

        // Same underline rule as the amount field: gray while the receiver name has text, red when
        // it is empty.
        binding.edtReceiverName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!binding.edtReceiverName.getText().toString().isEmpty()) {
                    binding.receiverNameLine.setBackgroundResource(R.color.gray_light);
                } else {
                    binding.receiverNameLine.setBackgroundResource(R.color.color_red);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.edtReceiverName.setOnFocusChangeListener((view, hasFocus) -> onReceiverNameFocusChanged(view, hasFocus));
        binding.edtAmount.setOnFocusChangeListener((view, hasFocus) -> onIssuerNameFocusChanged(view, hasFocus));
        binding.edtDate.setOnFocusChangeListener((view, hasFocus) ->onDueDateFocusChanged(view, hasFocus));
        // Touching the bank list, IBAN, MICR or issuer fields hides the keyboard, but only for new
        // scans, as onTouch checks.
        binding.spBankList.setOnTouchListener(this);
        binding.edtIBAN.setOnTouchListener(this);
        binding.edtMICR.setOnTouchListener(this);
        binding.edtIssuerName.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (newScan)
            hideKeyboard();
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.txtSaveScan) {
            // Ignore repeated taps within two seconds.
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            // Marks this as a plain save, so the presenter receives submitRequested as false.
            submitRequested = false;
            if (newScan) {
                trackScannedEvent();
            }
            // Only a due date of today or later is saved. An empty or unparsable date throws
            // ParseException and shows the enter-date message with a red underline. Example:
            // yesterday's date parses fine but fails the check and shows the date validation
            // message.
            selectedDate = binding.edtDate.getText().toString();
            try {
                SimpleDateFormat formatter  = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                Date date1 = formatter.parse(selectedDate);

                Date date2 = formatter.parse(currentDate);

                if (date1.equals(date2) || date1.after(date2)) {
                    callSaveChequeApi();
                } else {
                    showErrorDialog2(getString(R.string.date_validation_message));
                    binding.dateLine.setBackgroundResource(R.color.color_red);
                }
            } catch (ParseException pe) {
                pe.printStackTrace();
                showErrorDialog2(getString(R.string.please_enter_date));
                binding.dateLine.setBackgroundResource(R.color.color_red);
            }
        } else if (id == R.id.txtProceed) {
            // Proceed follows the same two-second guard and date check as save, but continues
            // through onProceed.
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            if (newScan) {
                trackScannedEvent();
            }
            String selecteddate = binding.edtDate.getText().toString();

            try {
                SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                Date date1 = formatter.parse(selecteddate);
                Date date2 = formatter.parse(currentDate);
                if (date1.equals(date2) || date1.after(date2)) {
                    onProceed();
                } else {
                    showErrorDialog2(getString(R.string.date_validation_message));
                    binding.dateLine.setBackgroundResource(R.color.color_red);
                }
            } catch (ParseException pe) {
                pe.printStackTrace();
                showErrorDialog2(getString(R.string.please_enter_date));
                binding.dateLine.setBackgroundResource(R.color.color_red);
            }
        } else if (id == R.id.edtDate) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                return;
            }
            // The date field has no keyboard input path here, and a tap opens the picker.
            lastClickTime = SystemClock.elapsedRealtime();
            showDatePicker();
        }
    }

    /**
     * Sets submitRequested to true before any branch, so a save that reaches callSaveChequeApi
     * from here goes to the presenter as a submission.
     */
    public final void onProceed() {
        submitRequested = true;
        if (newScan) {
            if (ibanPresentByMs && !ibanNumber.isEmpty()) {
                // For a new scan with an IBAN, the "AE" and 23-character check runs here, so an
                // invalid IBAN shows iban_invalid before any save is attempted.
                if (ibanNumber.startsWith("AE") && ibanNumber.length() == 23) {
                    if (!TextUtils.isEmpty(transactionId) && TextUtils.isEmpty(transactionId)) {
                        if (!isConnected()) {
                            showNoConnection();
                        } else if (updateRequest != null && !TextUtils.isEmpty(updateRequest.getUpdateField())) {
                            presenter.saveChequeDraft(transactionId, updateRequest.getUpdateField(), appFree, true);
                        }
                    } else {
                        callSaveChequeApi();
                    }
                } else {
                    showError(getString(R.string.error), getString(R.string.iban_invalid));
                }
            } else {
                if (!TextUtils.isEmpty(transactionId) && TextUtils.isEmpty(transactionId)) {
                    if (!isConnected()) {
                        showNoConnection();
                    } else if (updateRequest != null && !TextUtils.isEmpty(updateRequest.getUpdateField())) {
                        presenter.saveChequeDraft(transactionId, updateRequest.getUpdateField(), appFree, true);
                    }
                } else {
                    callSaveChequeApi();
                }
            }
        } else if (!TextUtils.isEmpty(transactionId) && TextUtils.isEmpty(transactionId)) {
            if (!isConnected()) {
                showNoConnection();
            } else if (briveVik != null && !TextUtils.isEmpty(briveVik.getTransactionStatus())) {
                // For a saved cheque whose status is "saved", ignoring case, the request is
                // changed to set requestStatus to "Submitted" before calling updateTransaction.
                if (!TextUtils.isEmpty(briveVik.getTransactionStatus()) && briveVik.getTransactionStatus().equalsIgnoreCase("saved")) {
                    updateRequest.setUpdateField("requestStatus");
                    updateRequest.setUpdateValue("Submitted");
                    presenter.updateTransaction(updateRequest, transactionId, appFree, true, false);
                } else if (updateRequest != null && !TextUtils.isEmpty(updateRequest.getUpdateField())) {
                    presenter.saveChequeDraft(transactionId, updateRequest.getUpdateField(), appFree, true);
                }
            }
        } else {
            callSaveChequeApi();
        }
    }

    @Override
    public void showChart(String str, List<Float> list) {
        if (!scoreLoaded) {
            scoreLoaded = true;
        }
        if (scoreRangeList.size() > 0) {
            scoreRangeList.clear();
        }
        this.scoreRangeList = list;
    }

    public void callSaveChequeApi() {
        Log.d("KP", "callSaveChequeApi: " + briveVik.getAreYouIssuer());
        // Receiver name, amount and date come from the screen, and the MICR, issuer and bank
        // values come from the intent extras.
        briveVik.setReceiverName(binding.edtReceiverName.getText().toString());
        briveVik.setChequeAccountNumber(accountNumber);
        briveVik.setRoutingNumber(routingNumber);
        briveVik.setChequenumber(chequeNumberValue);
        briveVik.setIssuerName(issuerName);
        briveVik.setIssuerBankName(bankName);
        briveVik.setStrAmount(binding.edtAmount.getText().toString());
        briveVik.setDate(binding.edtDate.getText().toString());
        // A new scan without a transaction id is sent as "new" with an empty id, and with an id as
        // "update". Saved cheques are always sent as "update".
        if (newScan) {
            if (!TextUtils.isEmpty(transactionId)) {
                briveVik.setOperation("update");
                briveVik.setTransactionId(transactionId);
            } else {
                briveVik.setOperation("new");
                briveVik.setTransactionId("");
            }
        } else {
            briveVik.setOperation("update");
            briveVik.setTransactionId(transactionId);
        }

        System.out.println("---------Date" + binding.edtDate.getText().toString());


        // Nothing is sent unless presenter.hasValidDetails accepts briveVik, and connectivity is
        // checked only after that.
        if (presenter.hasValidDetails(briveVik, "STEP3_ACTIVITY")) {
            if (!isConnected()) {
                showNoConnection();
                return;
            }
            try {
                // String.format uses the default locale, which may produce non-Latin digits, hence
                // the conversion back. Example: "1,234.567" becomes "1234.567", then "1234.57",
                // which is 1234.57. "0.5" becomes 0.50 and is rejected as below 1.00.
                String noCommaString = briveVik.getStrAmount().replaceAll(",", "");
                double amount = Double.parseDouble(AppUtils.convertArabicDigits(String.format("%.2f", new BigDecimal(noCommaString))));
                // Only amounts from 1.00 to 999,999,999.00 are sent. A value that cannot be parsed
                // throws, so nothing is saved and the valid amount message is shown.
                if (amount >= 1.0 && amount <= 999999999.0) {
                    // With the IBAN flag set, a valid IBAN is sent together with the bank name and
                    // terms version, and cheque number stays at chequeNumberValue.
                    if (ibanPresentByMs && !ibanNumber.isEmpty()) {
                        if (ibanNumber.startsWith("AE") && ibanNumber.length() == 23) {
                            briveVik.setIssuerBankName(bankName);
                            // The terms version float is sent as text, for example 1.5f as "1.5".
                            briveVik.setTandCAcceptedVersion(tcVersion + "");
                            if (ibanNumber != null && !ibanNumber.isEmpty()) {
                                briveVik.setIBAN(ibanNumber);
                            } else if (ibanNumber == "AE") {
                                briveVik.setIBAN("");
                            }

                            presenter.saveTransactionDetails(briveVik, updateRequest, selectedImagePath, submitRequested, appFree, bankName);
                        } else {
                            showError(getString(R.string.error), getString(R.string.iban_invalid));
                        }
                    } else {
                        // Without the IBAN flag, or with an empty IBAN, the MICR values are
                        // written again and chequeNumber replaces the cheque number.
                        briveVik.setIssuerBankName(bankName);
                        briveVik.setTandCAcceptedVersion(tcVersion + "");
                        briveVik.setChequeAccountNumber(accountNumber);
                        briveVik.setRoutingNumber(routingNumber);
                        briveVik.setChequenumber(chequeNumber);

                        // On this path a non-empty ibanNumber is not sent, and the IBAN field is
                        // set to empty.
                        if (ibanNumber != null && !ibanNumber.isEmpty()) {
                            briveVik.setIBAN("");
                        } else if (ibanNumber == "AE") {
                            briveVik.setIBAN("");
                        }

                        presenter.saveTransactionDetails(briveVik, updateRequest, selectedImagePath, submitRequested, appFree, bankName);
                    }

                } else {
                    showError(getString(R.string.error), getString(R.string.amount_validation_error));
                }
            } catch (Exception e) {
                e.printStackTrace();
                showError(getString(R.string.error), getString(R.string.msg_enter_valid_amount));
            }
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (view.getTag().toString().equals( "DATE_PICKER")) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy",Locale.ENGLISH);
            calendar.set(year, month, dayOfMonth);
            binding.edtDate.setText(sdf.format(calendar.getTime()));
            // The due date is shown as "dd MMM yyyy" but stored in briveVik as "dd/MM/yyyy".
            SimpleDateFormat sdfServer = new SimpleDateFormat("dd/MM/yyyy",Locale.ENGLISH);
            briveVik.setCheDueDate(sdfServer.format(calendar.getTime()));
            // A picked date clears the red underline left by a failed date check.
            binding.dateLine.setBackgroundResource(R.color.gray_light);
        }
    }

    public final void showDatePicker() {
        if (dueDateList != null) {
            List list = dueDateList;
            int size = list.size();
        }
        // Locale.setDefault changes the default for the whole process, not just this picker, so
        // later formatting that uses the default locale, anywhere in the app, becomes English.
        Locale locale = new Locale("en");
        getResources().getConfiguration().setLocale(locale);
        Locale.setDefault(getResources().getConfiguration().locale);

        DatePickerFragment datePicker;
        if (!Validator.isEmpty(binding.edtDate.getText().toString())) {
            // The current field text and its pattern are passed so the picker can start from the
            // date already entered, and an empty field passes "".
            datePicker = DatePickerFragment.newInstance(0, 0, binding.edtDate.getText().toString(), "dd MMM yyyy", "DATE_PICKER", presenter.getCountryCode());
        } else {
            datePicker = DatePickerFragment.newInstance(0, 0, "", "dd MMM yyyy", "DATE_PICKER", presenter.getCountryCode());
        }
        datePicker.show(getSupportFragmentManager(), "DATE_PICKER");
    }

    public void goToDashboard() {
        // Opens the dashboard. Both flags are true here, while the other screens opened from this
        // activity pass false.
        openScreen(context, DashboardActivity.class, true, true, null);
    }

    @Override
    public void navigateToDashboard() {
        openScreen(context, DashboardActivity.class, true, true, null);
    }

    /**
     * Shows a non-cancelable ExitDialogFragment with a single OK button. fromActivity is passed
     * through to the fragment as FROM_ACTIVITY.
     */
    public void showDialog(String title, String msg, int fromActivity) {
        Bundle bundle = new Bundle();
        bundle.putInt("FROM_ACTIVITY", fromActivity);
        bundle.putString("TITLE_TEXT", title);
        bundle.putString("SUB_TITLE_TEXT", msg);
        bundle.putString("POSITIVE_TEXT", getString(R.string.txt_ok));
        dialogFragment = ExitDialogFragment.newInstance(bundle);
        dialogFragment.setCancelable(false);
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
    }

    @NotNull
    @Override
    public BriveVikPresentation getPresenter() {
        return presenter;
    }

    /**
     * Stores the free flag and the terms version that callSaveChequeApi later writes into
     * briveVik.
     */
    @Override
    public void setProgress(float f, boolean z) {
        appFree = z;
        tcVersion = f;
    }

    @Override
    public void disableEditing() {
        // Posts the 90-second timeout. Each call adds another pending callback, and showSaveButton
        // or onDestroy removes them all.
        handler.postDelayed(() -> onTimeout(), 90000);
    }

    @Override
    public void onDestroy() {
        // Removing pending callbacks before destruction stops onTimeout from running on a finished
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Hides the keyboard first. Both dialog callbacks are empty, so pressing OK triggers nothing
     * further here.
     */
    public final void showErrorDialog2(String errorMessage) {
        hideKeyboard();
        showDialog("", errorMessage, getString(R.string.txt_ok), null, new DialogCallback() {
            @Override
            public void onPositive() {
            }

            @Override
            public void onNegative() {
            }
        });
    }

    @Override
    public void showNoInternet() {
        showErrorDialog2(getString(R.string.msg_enter_valid_amount));
        binding.amountLine.setBackgroundResource(R.color.color_red);
    }

    @Override
    public void onBackPressed() {
        try {
            String transactionId = briveVik.getTransactionId();
            Intent intent = new Intent();
            intent.putExtra("transID", transactionId);
            intent.putExtra("newTransId", true);
            setResult(RESULT_OK, intent);
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
