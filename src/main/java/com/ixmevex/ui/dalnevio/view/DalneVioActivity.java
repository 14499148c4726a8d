/*
 * Manual cheque-entry screen that collects the bank, issuer, due date, amount, receiver and a
 * three-part MICR line, then hands a filled BriveVik to the presenter. onCreate builds the views
 * and then reads intent extras: a scanned MICR string is split into cheque, routing and account
 * numbers, and the presenter is then asked for the initial details. Text watchers turn each
 * field's divider red or gray as the user types, and they reformat the amount. The proceed and
 * save buttons run the same ordered validation and a date check, then reach submitCheque with a
 * different isProceed flag. Presenter callbacks through DalneVioView show errors, load the bank
 * list and navigate away.
 */
package com.ixmevex.ui.dalnevio.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixmevex.AppConstants;
import com.ixmevex.app.R;
import com.ixmevex.data.api.models.brivevik.BankDetail;
import com.ixmevex.data.api.models.brivevik.BriveVik;
import com.ixmevex.data.api.models.request.UpdateTransactionRequest;
import com.ixmevex.presentation.custom.TouchImageView;
import com.ixmevex.presentation.customviews.ToolbarView;
import com.ixmevex.ui.dashboard.view.DashboardActivity;
import com.ixmevex.ui.payment.view.PaymentMethodActivity;
import com.ixmevex.ui.pdfreport.view.PdfReportActivity;

import app.ui.base.BaseActivity;
import app.picker.DatePickerFragment;
import app.picker.ErrorDialogFragment;
import app.databinding.BriveVikBinding;
import app.core.injection.component.DalneVioComponent;
import app.core.listener.DateSelectionListener;
import app.dialog.DialogCallback;
import app.dalnevio.mvp.DalneVioPresenterContract;
import app.dalnevio.mvp.DalneVioView;
import app.ui.exitdialog.view.ExitDialogFragment;
import app.selectbank.ui.SelectBankDialog;
import app.util.AppUtils;
import app.util.ToastUtil;
import app.util.Validator;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import androidx.databinding.DataBindingUtil;

/**
 * Acts as its own view for the presenter and as the shared watcher, click, date and touch listener
 * for the form fields, so several callbacks below first work out which field fired.
 */
public class DalneVioActivity extends BaseActivity<DalneVioView, DalneVioPresenterContract>
        implements DalneVioView, TextWatcher, View.OnClickListener, DateSelectionListener, View.OnTouchListener {
    public Context context;

    /**
     * Filled together with bankDetails by showBankList; cleared and refilled on each call, never
     * replaced.
     */
    public HashMap<String, String> bankDetailsMap;
    public ErrorDialogFragment dialogFragment;
    public DalneVioPresenterContract presenter;
    /**
     * Holds the banks offered by the bank picker; kept as one instance because showBankList copies
     * into it, and the routBankData click only opens the picker once it is non-empty.
     */
    public ArrayList<BankDetail> bankDetails = new ArrayList<>();
    public BriveVik briveVik;
    public BriveVikBinding binding;
    public String bankName = "";
    /**
     * Reused by onDateSet, so the last picked due date stays in this calendar between picks.
     */
    public Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
    /**
     * Today's date in the same "dd MMM yyyy" US pattern that the due-date checks parse, so both
     * sides parse to midnight and a due date of today compares equal.
     */
    public String todayDate = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date());
    public boolean isUpdate = false;
    public String predictionUrl;
    public String predictionKey;
    public String formRecognizerUrl;
    public float tandCVersion;
    /**
     * Shared debounce stamp for proceed, save and the date field: a second tap within 2000 ms of
     * any of them is ignored.
     */
    public long lastClickTime = 0L;
    public String transactionId;
    public Uri imageUri;
    public String imageSource;
    /**
     * Digits-only MICR line from the intent; the next three fields are slices of it made in
     * readIntentExtras.
     */
    public String micrText = "";
    public String chequeNumber = "";
    public String routingNumber = "";
    public String accountNumber = "";
    public UpdateTransactionRequest updateRequest;
    public boolean isScanFeatureEnabled;
    /**
     * True on the proceed path (set in proceedWithUpdate) and false on the save path; passed on to
     * the presenter in submitCheque.
     */
    public boolean isProceed;
    public String saveDate = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_cheque_detail_manual;
    }


    @Override
    public void setupToolbar() {
        ToolbarView toolbar = findViewById(R.id.toolbar);

        // Back and cancel both end in onBackPressed, so the caller always gets RESULT_CANCELED
        // from the toolbar.
        toolbar.setBackBtnListener(this::onBackPressed);
        toolbar.setCancelBtnListener(this::onBackPressed);
        toolbar.setButtonsVisible(true, true);
        toolbar.setToolbarTitle(R.string.title_cheque_detail);
    }

    @Override
    public void injectDependencies() {
        DalneVioComponent.builder().module(activityModule).build().inject(this);
    }

    @Override
    public DalneVioPresenterContract getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while cheque
        // data is on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        context = this;
        // initViews must run before readIntentExtras, which writes the MICR parts into binding
        // fields; initViews also calls presenter.isNewCheque, so the presenter has to be injected
        // by then.
        initViews();
        readIntentExtras();
    }

    @Override
    public void showGallery() {

    }

    @Override
    public void showPicker() {

    }

    @Override
    public void showLoadingIndicator() {

    }

    public final void initViews() {
        // The binding is created here, and every other method in this class depends on it.
        binding = (BriveVikBinding) DataBindingUtil.setContentView(this, getLayoutId());
        briveVik = new BriveVik();
        // Default issuer answer; onIssuerRadioChanged switches it to "yes" only when the matching
        // radio button is checked.
        briveVik.setAreYouIssuer("no");

        binding.textDescription.setOnClickListener(this);
        binding.textDate.setOnClickListener(this);
        binding.inputBranch.setOnClickListener(this);
        binding.layoutContent.setOnClickListener(this);
        binding.imageStatus.setOnClickListener(this);
        binding.textStatus.setOnClickListener(this);
        // inputMemo and inputBankName share this activity's watcher; afterTextChanged reformats
        // only inputBankName, which holds the cheque amount.
        binding.inputMemo.addTextChangedListener(this);
        binding.inputBankName.addTextChangedListener(this);
        // The account field starts with the "AE" prefix; its watcher below restores the prefix if
        // the user deletes it.
        binding.inputAccountNumber.setText("AE");
        if (presenter.isNewCheque()) {
            binding.textTitle.setVisibility(View.VISIBLE);
        } else {
            binding.textTitle.setVisibility(View.GONE);
        }
        Typeface myTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/MicrEncoding-ZEDJ.ttf");
        binding.inputAmount.setTypeface(myTypeface);
        binding.inputDate.setTypeface(myTypeface);
        binding.inputDrawerName.setTypeface(myTypeface);
        binding.inputAccountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The divider stays red until the field has 23 characters, for example "AE"
                // followed by 21 more.
                if (binding.inputAccountNumber.length() < 23) {
                    binding.dividerTwo.setBackgroundResource(R.color.color_red);
                } else {
                    binding.dividerTwo.setBackgroundResource(R.color.gray_light);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The account number must always keep its "AE" prefix
                if (!editable.toString().startsWith("AE")) {
                    // Setting the text fires this watcher again, but "AE" passes the prefix check,
                    // so there is no loop; the cursor is moved to the end so typing resumes after
                    // the prefix.
                    binding.inputAccountNumber.setText("AE");
                    Selection.setSelection(binding.inputAccountNumber.getText(), binding.inputAccountNumber.getText().length());
                }
            }
        });


        // inputAmount holds the 6-digit cheque number of the MICR line, not a money amount.
        binding.inputAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the 6th digit arrives, focus jumps to inputDate, which holds the 9-digit
                // routing number.
                if (s.length() == 6) {
                    binding.inputDate.requestFocus();
                }
                // dividerFour marks the whole MICR row, so it is red while any of the three MICR
                // fields is empty; the same check is repeated in each of the three watchers.
                if (binding.inputAmount.getText().toString().isEmpty() || binding.inputDate.getText().toString().isEmpty()
                        || binding.inputDrawerName.getText().toString().isEmpty()) {
                    binding.dividerFour.setBackgroundResource(R.color.color_red);


                } else {
                    binding.dividerFour.setBackgroundResource(R.color.gray_light);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.inputDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the routing number reaches 9 characters, focus moves on to inputDrawerName,
                // which holds the account number.
                if (s.length() == 9) {
                    binding.inputDrawerName.requestFocus();
                }
                // Clearing the routing number sends focus back to the end of the cheque number, so
                // backspacing flows across fields.
                if (s.length() == 0) {
                    binding.inputAmount.requestFocus();
                    binding.inputAmount.setSelection(binding.inputAmount.getText().length());
                }
                if (binding.inputAmount.getText().toString().isEmpty() || binding.inputDate.getText().toString().isEmpty()
                        || binding.inputDrawerName.getText().toString().isEmpty()) {
                    binding.dividerFour.setBackgroundResource(R.color.color_red);
                } else {
                    binding.dividerFour.setBackgroundResource(R.color.gray_light);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.inputDrawerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the account number steps back to the end of the routing number.
                if (s.length() == 0) {
                    binding.inputDate.requestFocus();
                    binding.inputDate.setSelection(binding.inputDate.getText().length());
                }
                if (binding.inputAmount.getText().toString().isEmpty() || binding.inputDate.getText().toString().isEmpty()
                        || binding.inputDrawerName.getText().toString().isEmpty()) {
                    binding.dividerFour.setBackgroundResource(R.color.color_red);
                } else {
                    binding.dividerFour.setBackgroundResource(R.color.gray_light);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        updateRequest = new UpdateTransactionRequest();
        // Update type 5 is preset on the request used by submitCheque and proceedWithUpdate.
        updateRequest.setUpdateType(5);

        bankDetailsMap = new HashMap<>();
        setupEditorActions();
        binding.inputNotes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // dividerOne marks inputNotes, the receiver name, red while it is empty.
                if (binding.inputNotes.getText().toString().isEmpty()) {
                    binding.dividerOne.setBackgroundResource(R.color.color_red);
                } else {
                    binding.dividerOne.setBackgroundResource(R.color.gray_light);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Touching these non-input areas hides the keyboard through onTouch.
        binding.layoutTopView.setOnTouchListener(this);
        binding.textAmount.setOnTouchListener(this);
        binding.layoutBottom.setOnTouchListener(this);
        binding.textTitle.setOnTouchListener(this);
        binding.radioFirst.setOnTouchListener(this);
        binding.radioSecond.setOnTouchListener(this);

    }

    @Override
    public void showPreviousStep() {

    }

    @Override
    public void enableEditing() {

    }

    @Override
    public void disableEditing() {

    }

    @Override
    public void showNoInternet() {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Identifies the edited field by comparing hash codes of the Editable and the bank-name
        // field's text; inputMemo edits fall through untouched.
        if (s.hashCode() == binding.inputBankName.getText().hashCode()) {
            // The watcher is removed while the text is rewritten so that setText does not re-enter
            // this method; it is re-added at the end.
            binding.inputBankName.removeTextChangedListener(this);
            String temp = s.toString();
            if (!(TextUtils.isEmpty(temp))) {
                String startChar = Character.valueOf(temp.charAt(0)).toString();
                // A leading decimal point is not accepted and empties the field.
                if (startChar.equals(Character.valueOf('.').toString())) {
                    binding.inputBankName.setText("");
                } else {
                    // For example "12.5." has two points; the last character is dropped to give
                    // "12.5", and an error dialog is shown.
                    if (Validator.countChar(temp, Character.valueOf('.')) > 1) {
                        // A second decimal point was typed: drop the last character
                        temp = temp.substring(0, temp.length() - 1);
                        binding.inputBankName.setText(temp);
                        Selection.setSelection(binding.inputBankName.getText(), binding.inputBankName.getText().length());
                        showErrorMessage3(getString(R.string.msg_enter_valid_amount));
                    } else {
                        // Commas from an earlier formatting pass are stripped before the integer
                        // and fraction parts are split.
                        if (temp.contains(",")) temp = temp.replaceAll(",", "");
                        String afterPoint = ".";
                        if (temp.contains(".")) {
                            // For "12345.678" the parts are "12345" and "678", so afterPoint
                            // becomes ".678"; for "12." split returns only "12", and afterPoint
                            // stays "." so the trailing point survives.
                            String[] parts = temp.split("\\.");
                            temp = parts[0];

                            if (parts.length > 1) {
                                afterPoint += parts[1];
                            }
                        } else afterPoint = "";
                        String finalAmt = "";

                        if (!TextUtils.isEmpty(temp))
                            finalAmt = (AppUtils.formatThousands(AppUtils.convertArabicDigits(temp)));

                        // The fraction is trimmed only when the integer part is not over length,
                        // and only one character is removed per change; ".678" (4 characters)
                        // becomes ".67".
                        if (finalAmt.length() > 11) {
                            // An over-long formatted integer loses its last character and is then
                            // formatted again.
                            temp = finalAmt.substring(0, finalAmt.length() - 1);
                            if (temp.contains(",")) temp = temp.replaceAll(",", "");
                            finalAmt = (AppUtils.formatThousands(AppUtils.convertArabicDigits(temp)));
                        } else if (afterPoint.length() > 3) {
                            afterPoint = afterPoint.substring(0, afterPoint.length() - 1);
                        }
                        // The rebuilt text is the formatted integer part plus the fraction; the
                        // cursor is put at the end, since setText resets it.
                        binding.inputBankName.setText(finalAmt + afterPoint);
                        Selection.setSelection(binding.inputBankName.getText(), binding.inputBankName.getText().length());
                    }
                }
            } else binding.inputBankName.setText("");
            binding.inputBankName.addTextChangedListener(this);

        }

    }

    @Override
    public void showFinishDialog() {

    }

    @Override
    public void setFieldEnabled(String informationMessage, boolean showCredibility) {


        // A null message shows nothing.
        if (informationMessage != null) {
            String url = "";
            // Only the first URL found in the message is used; the message is shown without a link
            // when none is found.
            if (AppConstants.extractUrls(informationMessage).size() > 0 && AppConstants.extractUrls(informationMessage).get(0) != null &&
                    AppConstants.extractUrls(informationMessage).get(0) != ("")) {
                url = AppConstants.extractUrls(informationMessage).get(0);
            }
            if (Locale.getDefault().getLanguage().equals("en")) {
                // The URL is replaced by an HTML anchor. Code 37 makes onDialogDismissed go to the
                // dashboard once the user taps OK.
                showResultDialog(getString(R.string.no_score_available), url.isEmpty() ? informationMessage : informationMessage.replaceAll(url, "<a href =" + url + "> FAQs | Sample Score Agency</a>"), 37, showCredibility);
            } else {
                Log.d("LLL", informationMessage);
                Log.d("LLL", url);
                Log.d("LLL", informationMessage.replaceAll(url, "<a href=" + url + "> الأسئلة الشائعة | وكالة النموذج</a>"));
                // Left-to-right marks keep parentheses in place in right-to-left text
                String _data_enPercentage = informationMessage.replaceAll("\\(", "\u200E(");
                _data_enPercentage = _data_enPercentage.replaceAll("\\)", "\u200E)");
                Log.d("LLL", _data_enPercentage);
                // This literal token is rewritten before display in the non-English text.
                _data_enPercentage = _data_enPercentage.replace("800-SAMPLE", "SAMPLE-800");
                showResultDialog(getString(R.string.no_score_available), url.isEmpty() ? _data_enPercentage : _data_enPercentage.replaceAll(url, "<a href=" + url + "> الأسئلة الشائعة | وكالة النموذج</a>"), 37, showCredibility);
            }
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Only picks made by the picker that showDatePicker tags "DATE_PICKER" are applied.
        if (datePicker.getTag().toString().equals("DATE_PICKER")) {

            SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            calendar.set(year, month, day);
            // inputBranch shows the due date as "dd MMM yyyy", while the BriveVik gets
            // "dd/MM/yyyy"; the click handlers later parse the displayed form.
            binding.inputBranch.setText(format.format(calendar.getTime()));
            format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            briveVik.setCheDueDate(format.format(calendar.getTime()));
            binding.dividerSeven.setBackgroundResource(R.color.gray_light);
        }
    }

    @Override
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public void clearFields() {
        // Clearing the form here only dismisses any open dialog; the field contents are left as
        // they are.
        dismissDialog();
    }

    @Override
    public void showBankName(String bankName) {
        ToastUtil.showToast(context, bankName);


    }

    @Override
    public void showAlert(String message) {

    }


    @Override
    public void showChart(String key, List<Float> chartList) {

    }

    @Override
    public void showWeeklyChart(String key, List<Float> dailyTotal) {

    }

    @Override
    public void showMonthlyChart(String key, List<Float> weeklyTotal) {

    }

    @Override
    public void showQuarterlyChart(String key, List<Float> monthlyTotal) {

    }

    @Override
    public void showYearlyChart(String key, List<Float> monthlyTotal) {

    }

    @Override
    public void showYearChart(String year, List<Float> monthlyTotal) {

    }

    @Override
    public void showDateRangeChart(String key, Date date, List<Float> dailyTotal) {

    }

    @Override
    public void showKeyboard() {

    }

    @Override
    public void navigateBack() {
        // Despite its name, this callback reports a missing receiver name and marks dividerOne.
        showErrorMessage3(getString(R.string.msg_receiver_name));
        binding.dividerOne.setBackgroundResource(R.color.color_red);
    }

    @Override
    public void showAmountAfterPointError() {
        // Reports an amount fraction error from the presenter and marks the amount row
        // (dividerEight).
        showErrorDialog(getString(R.string.error), getString(R.string.msg_amount_after_point));
        binding.dividerEight.setBackgroundResource(R.color.color_red);
    }

    @Override
    public void showNextStep() {
        // Reports an incomplete MICR line and marks the MICR row.
        showErrorMessage3(getString(R.string.msg_enter_micr));
        binding.dividerFour.setBackgroundResource(R.color.color_red);
    }

    @Override
    public void showRetry() {
        // Reports an amount whole-number error from the presenter and marks the amount row.
        showErrorMessage3(getString(R.string.msg_amount_before_point));
        binding.dividerEight.setBackgroundResource(R.color.color_red);
    }

    @Override
    public void navigateToDashboard() {
        // The two true flags are passed on to BaseActivity.navigateTo with no bundle.
        navigateTo(context, DashboardActivity.class, true, true, null);
    }

    @Override
    public void onBackPressed() {
        // The cancelled result is set after super.onBackPressed and before finish, so it is what
        // the caller receives.
        super.onBackPressed();
        Intent returnIntent = new Intent();
        setResult(RESULT_CANCELED, returnIntent);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Checks run in a fixed order (bank, issuer, due date, amount, receiver, MICR present,
            // MICR lengths), and only the first failure is reported and marked red.
            case R.id.txtProceed:
                if (binding.textSubtitle.getText().toString().isEmpty()) {
                    showErrorMessage3(getString(R.string.please_enter_bank_name));
                    binding.dividerSix.setBackgroundResource(R.color.color_red);
                } else if (binding.inputMemo.getText().toString().isEmpty()) {
                    showErrorMessage3(getString(R.string.please_enter_cheque_issuer_name));
                    binding.dividerFive.setBackgroundResource(R.color.color_red);
                } else if (binding.inputBranch.getText().toString().isEmpty()) {
                    showErrorMessage3(getString(R.string.please_enter_date));
                    binding.dividerSeven.setBackgroundResource(R.color.color_red);
                } else if (binding.inputBankName.getText().toString().isEmpty()) {
                    showErrorMessage3(getString(R.string.please_enter_cheque_amount));
                    binding.dividerEight.setBackgroundResource(R.color.color_red);
                } else if (binding.inputNotes.getText().toString().isEmpty()) {
                    showErrorMessage3(getString(R.string.msg_receiver_name));
                    binding.dividerOne.setBackgroundResource(R.color.color_red);
                } else if ((binding.inputAmount.getText().toString().isEmpty() || binding.inputDate.getText().toString().isEmpty() || binding.inputDrawerName.getText().toString().isEmpty())) {

                    showErrorMessage3(getString(R.string.msg_enter_micr));
                    binding.dividerFour.setBackgroundResource(R.color.color_red);
                } else if (binding.inputAmount.length() < 6 || binding.inputDate.length() < 9 || binding.inputDrawerName.length() < 10) {
                    binding.dividerFour.setBackgroundResource(R.color.color_red);
                    showErrorMessage3(getString(R.string.MICR_validation));

                } else {
                    // The debounce comes after validation, so validation errors appear on every
                    // tap and only a valid submission is throttled.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 2000)
                        return;
                    lastClickTime = SystemClock.elapsedRealtime();


                    String validDate1 = binding.inputBranch.getText().toString();

                    try {
                        SimpleDateFormat sdfDate = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                        Date strDate = sdfDate.parse(validDate1);
                        Date currentDate = sdfDate.parse(todayDate);
                        // A due date before today is rejected; today or later goes on to
                        // proceedWithUpdate.
                        if (strDate.equals(currentDate) || strDate.after(currentDate)) {
                            proceedWithUpdate();
                        } else {

                            showErrorMessage3(getString(R.string.date_validation_message));
                            binding.dividerSeven.setBackgroundResource(R.color.color_red);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.edtDate:
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000)
                    return;
                lastClickTime = SystemClock.elapsedRealtime();
                showDatePicker();
                break;

            case R.id.routBankData:
                // Nothing happens until showBankList has supplied banks.
                if (bankDetails != null && !bankDetails.isEmpty()) {
                    showBankListDialog();
                }
                break;
            case R.id.imageInfo:
                showMicrInfoDialog();
                break;
            case R.id.txtSaveScan:
                if (binding.textSubtitle.getText().toString().isEmpty()) {
                    showErrorMessage3(getString(R.string.please_enter_bank_name));
                    binding.dividerSix.setBackgroundResource(R.color.color_red);
                } else if (binding.inputMemo.getText().toString().isEmpty()) {
                    showErrorMessage3(getString(R.string.please_enter_cheque_issuer_name));
                    binding.dividerFive.setBackgroundResource(R.color.color_red);
                } else if (binding.inputBranch.getText().toString().isEmpty()) {
                    showErrorMessage3(getString(R.string.please_enter_date));
                    binding.dividerSeven.setBackgroundResource(R.color.color_red);
                } else if (binding.inputBankName.getText().toString().isEmpty()) {
                    showErrorMessage3(getString(R.string.please_enter_cheque_amount));
                    binding.dividerEight.setBackgroundResource(R.color.color_red);
                } else if (binding.inputNotes.getText().toString().isEmpty()) {
                    showErrorMessage3(getString(R.string.msg_receiver_name));
                    binding.dividerOne.setBackgroundResource(R.color.color_red);
                } else if ((binding.inputAmount.getText().toString().isEmpty() || binding.inputDate.getText().toString().isEmpty() || binding.inputDrawerName.getText().toString().isEmpty())) {

                    showErrorMessage3(getString(R.string.msg_enter_micr));
                    binding.dividerFour.setBackgroundResource(R.color.color_red);
                } else if (binding.inputAmount.length() < 6 || binding.inputDate.length() < 9 || binding.inputDrawerName.length() < 10) {
                    binding.dividerFour.setBackgroundResource(R.color.color_red);
                    showErrorMessage3(getString(R.string.MICR_validation));

                } else {
                    if (SystemClock.elapsedRealtime() - lastClickTime < 2000)
                        return;
                    lastClickTime = SystemClock.elapsedRealtime();
                    // The save path submits with isProceed false, unlike proceedWithUpdate.
                    isProceed = false;

                    // Kept in a field, unlike the proceed path, which uses a local.
                    saveDate = binding.inputBranch.getText().toString();
                    try {
                        SimpleDateFormat sdfDate = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                        Date strDate = sdfDate.parse(saveDate);
                        Date currentDate = sdfDate.parse(todayDate);

                        if (strDate.equals(currentDate) || strDate.after(currentDate)) {
                            submitCheque();
                        } else {
                            showErrorMessage3(getString(R.string.date_validation_message));
                            binding.dividerSeven.setBackgroundResource(R.color.color_red);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.txtQuestion:
                hideKeyboard();
                break;

        }

    }

    public final void showMicrInfoDialog() {
        // Shows a fixed drawable in a zoomable image view inside a full-width, transparent,
        // cancelable dialog.
        final Dialog settingsDialog = new Dialog(this);
        settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        settingsDialog.setContentView(R.layout.dialog_custom_cheque_view);
        Window window = settingsDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        settingsDialog.setCancelable(true);
        TouchImageView scanCheque = settingsDialog.findViewById(R.id.imgScanCheque);

        Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.micr_info_cheque)).getBitmap();

        scanCheque.setImageBitmap(bitmap);
        settingsDialog.show();
    }

    public final void showDatePicker() {
        // Forces English into the resource configuration and the process-wide default locale so
        // that the picker and the "dd MMM yyyy" parsing use English month names. This setting
        // lasts beyond the picker.
        Locale locale_ = new Locale("en");
        getResources().getConfiguration().setLocale(locale_);
        Locale.setDefault(getResources().getConfiguration().locale);
        DatePickerFragment dialogFragment;
        // An empty field opens the picker with no preset date; otherwise the shown date is passed
        // so the picker opens on it. The tag matches the check in onDateSet.
        if (Validator.isEmpty(binding.inputBranch.getText().toString())) {
            dialogFragment = DatePickerFragment.newInstance(0L, 0L, "", "dd MMM yyyy", "DATE_PICKER", presenter.getCountryCode());
        } else {
            dialogFragment = DatePickerFragment.newInstance(0L, 0L, binding.inputBranch.getText().toString(), "dd MMM yyyy", "DATE_PICKER", presenter.getCountryCode());
        }
        dialogFragment.show(getSupportFragmentManager(), "DATE_PICKER");
    }

    public void onBankSelected(BankDetail bankDetail) {
        bankName = bankDetail.getBankName();
        // The chosen name fills textSubtitle, which is the bank field checked first by both
        // buttons, and also goes into the bankName field that submitCheque copies again.
        binding.textSubtitle.setText(bankName);
        briveVik.setIssuerBankName(bankName);
        binding.dividerSix.setBackgroundResource(R.color.gray_light);
    }

    public void submitCheque() {
        // Manual entry carries no image, so the image fields are sent empty.
        briveVik.setImageContent("");
        briveVik.setMimetype("");
        briveVik.setImageName("");
        // The amount comes from inputBankName; the three MICR parts come from inputDrawerName
        // (account), inputDate (routing) and inputAmount (cheque number).
        briveVik.setStrAmount(binding.inputBankName.getText().toString());
        briveVik.setIssuerName(binding.inputMemo.getText().toString());
        briveVik.setReceiverName(binding.inputNotes.getText().toString());
        briveVik.setChequeAccountNumber(binding.inputDrawerName.getText().toString());
        briveVik.setRoutingNumber(binding.inputDate.getText().toString());
        briveVik.setChequenumber(binding.inputAmount.getText().toString());

        // The operation is "update" with the stored id whenever isUpdate is set or a transaction
        // id exists; otherwise it is "new" with an empty id.
        if (!isUpdate) {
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
        // When the presenter rejects the cheque, nothing more happens here.
        if (!presenter.isChequeValid(briveVik)) {


        } else {
            if (isNetworkConnected()) {
                try {
                    BigDecimal enteredAmount;
                    String temp = briveVik.getStrAmount();
                    // For example "1,250.5" becomes "1250.5", is formatted as "1250.50" and parses
                    // to 1250.5, which is inside the accepted range.
                    temp = temp.replaceAll(",", "");
                    enteredAmount = new BigDecimal(temp);
                    String formattedAmount = String.format("%.2f", enteredAmount);
                    formattedAmount = AppUtils.convertArabicDigits(formattedAmount);
                    double amountValue = Double.parseDouble(formattedAmount);
                    // The accepted range is 1 to 999999999 inclusive; anything outside it shows an
                    // error and stops before the presenter is called.
                    if (amountValue < 1 || amountValue > 999999999) {
                        showErrorDialog(getString(R.string.error), getString(R.string.amount_validation_error));
                        binding.dividerEight.setBackgroundResource(R.color.color_red);
                        return;
                    } else {
                        briveVik.setIssuerBankName(bankName);
                        briveVik.setTandCAcceptedVersion(tandCVersion + "");
                        briveVik.setChequeAccountNumber(binding.inputDrawerName.getText().toString());
                        briveVik.setRoutingNumber(binding.inputDate.getText().toString());
                        briveVik.setChequenumber(binding.inputAmount.getText().toString());
                        briveVik.setIBAN("");
                        presenter.saveTransactionDetails(briveVik, updateRequest, imageSource, isProceed, isScanFeatureEnabled, bankName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showNoInternetError();
            }
        }
    }

    @Override
    public void showImage(String scoreRange) {
        // The transaction id saved earlier by setTransactionId or read from the intent is passed
        // on together with the score range.
        Bundle bundle = new Bundle();
        bundle.putString("TRANSACTION_ID", transactionId);
        bundle.putString("scoreRange", scoreRange);
        navigateTo(context, PdfReportActivity.class, false, false, bundle);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.hashCode() == binding.inputChequeNumber.getText().hashCode()) {
            binding.inputChequeNumber.getText().toString().length();
        }
        // Shared watcher for inputMemo and inputBankName. It refreshes the issuer, amount and MICR
        // dividers on every change to either field.
        if (!binding.inputMemo.getText().toString().isEmpty()) {
            binding.dividerFive.setBackgroundResource(R.color.gray_light);
        } else {
            binding.dividerFive.setBackgroundResource(R.color.color_red);
        }
        if (!binding.inputBankName.getText().toString().isEmpty()) {
            binding.dividerEight.setBackgroundResource(R.color.gray_light);
        } else {
            binding.dividerEight.setBackgroundResource(R.color.color_red);
        }
        if (!binding.inputBankName.getText().toString().isEmpty()) {
            binding.dividerEight.setBackgroundResource(R.color.gray_light);
        } else {
            binding.dividerEight.setBackgroundResource(R.color.color_red);
        }
        if (binding.inputAmount.getText().toString().isEmpty() || binding.inputDate.getText().toString().isEmpty()
                || binding.inputDrawerName.getText().toString().isEmpty()) {
            binding.dividerFour.setBackgroundResource(R.color.color_red);


        } else {
            binding.dividerFour.setBackgroundResource(R.color.gray_light);
        }

        // The cheque-number divider (dividerThree) is only ever set to gray here, never to red.
        if (!binding.inputChequeNumber.getText().toString().isEmpty()) {

            binding.dividerThree.setBackgroundResource(R.color.gray_light);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    public final void readIntentExtras() {
        try {
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            // With no extras, only the presenter call below runs, and isScanFeatureEnabled keeps
            // its default of false.
            if (bundle != null) {
                isScanFeatureEnabled = presenter.isNewCheque();
                if (bundle.containsKey("MICR_TEXT")) {
                    String micrResult = bundle.getString("MICR_TEXT");
                    micrText = bundle.getString("MICR_TEXT");
                    // Everything except ASCII digits is removed before slicing.
                    micrText = micrText.replaceAll("[^0-9]", "");

                    // MICR line: 6-digit cheque number, 9-digit routing number, then the account number
                    try {
                        // For 20 digits such as "123456" + "987654321" + "12345", the parts are
                        // cheque 123456, routing 987654321 and account 12345. With fewer than 15
                        // digits a substring throws; the parts set before the throw are kept, and
                        // the rest stay empty.
                        chequeNumber = micrText.substring(0, 6);
                        routingNumber = micrText.substring(6, 15);
                        accountNumber = micrText.substring(15);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Setting these fields fires their watchers, so focus may jump along the MICR
                    // row and dividerFour is updated.
                    binding.inputAmount.setText(chequeNumber);
                    binding.inputDate.setText(routingNumber);
                    binding.inputDrawerName.setText(accountNumber);
                }
                if (bundle.containsKey("PREDICTION_URL")) {
                    predictionUrl = bundle.getString("PREDICTION_URL");
                }
                if (bundle.containsKey("PREDICTION_KEY")) {
                    predictionKey = bundle.getString("PREDICTION_KEY");
                }
                if (bundle.containsKey("FORM_RECOGNIZER_URL")) {
                    formRecognizerUrl = bundle.getString("FORM_RECOGNIZER_URL");
                }
                if (bundle.containsKey("TC_VERSION")) {
                    tandCVersion = bundle.getFloat("TC_VERSION");
                }
                binding.layoutTopView.setVisibility(View.VISIBLE);
                // Bundle.getString returns null when the key is missing, so transactionId can be
                // null, and submitCheque then treats the cheque as new.
                transactionId = bundle.getString("TRANSACTION_ID");
            }
            // Runs whether or not extras exist, using the values gathered above (null where no key
            // was present).
            presenter.submitChequeDetails(true, isUpdate, "", transactionId, imageUri, predictionUrl, formRecognizerUrl, predictionKey, "", "");
        } catch (Exception e) {
            // Any failure while reading extras is sent to Firebase Crashlytics, and the screen
            // stays open.
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public final void showBankListDialog() {
        Bundle bundle = new Bundle();
        // The current bank list is passed to the picker dialog as a serializable extra.
        bundle.putSerializable("BANK_DATA", bankDetails);
        SelectBankDialog dialog = SelectBankDialog.newInstance(bundle);
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    public void showResultDialog(String title, String subTitle, int fromActivity, boolean showScore) {
        Bundle bundle = new Bundle();
        bundle.putInt("FROM_ACTIVITY", fromActivity);
        bundle.putString("TITLE_TEXT", title);
        bundle.putString("SUB_TITLE_TEXT", subTitle);
        bundle.putString("POSITIVE_TEXT", getString(R.string.txt_ok));
        dialogFragment = ExitDialogFragment.newInstance(bundle);
        // The result dialog cannot be cancelled, so it closes only through its button.
        dialogFragment.setCancelable(false);
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
    }

    public void onDialogDismissed(int fromActivity) {
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
        // Code 37 (used by setFieldEnabled) goes to the dashboard, and code 65 closes this screen;
        // other codes only dismiss the dialog.
        if (fromActivity == 37) {
            navigateTo(context, DashboardActivity.class, true, true, null);
        }
        if (fromActivity == 65) {
            finish();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        hideKeyboard();
        // Returning false leaves the touch to normal handling, so hiding the keyboard does not
        // consume the event.
        return false;
    }

    public final void showErrorMessage3(String message) {
        hideKeyboard();
        // A titleless dialog with only an OK button; both callbacks are empty, so closing it has
        // no further effect.
        showDialog("", message, getString(R.string.txt_ok), null, new DialogCallback() {
            @Override
            public void onNegative() {

            }

            @Override
            public void onPositive() {

            }
        });
    }

    @Override
    public void showSuccessScreen() {

    }

    @Override
    public void showCamera() {

        // Opens the payment method screen for the current transaction id.
        Bundle bundle = new Bundle();
        bundle.putString("TRANSACTION_ID", transactionId);
        navigateTo(context, PaymentMethodActivity.class, false, false, bundle);
    }

    @Override
    public void showSaveButton() {

    }

    @Override
    public void onTotalPurchase() {

    }

    @Override
    public void showPlaceholder() {

    }

    @Override
    public void hideErrorMessage() {

    }

    @Override
    public void showDiscardDialog() {

    }

    @Override
    public void showSummaryChart(List<Float> chartList) {

    }

    @Override
    public void hideSaveButton() {

    }

    @Override
    public void showBankList(ArrayList<BankDetail> bankDetails, HashMap<String, String> hashMap) {
        // Both collections are cleared and refilled so that the existing instances stay in use.
        bankDetailsMap.clear();
        this.bankDetails.clear();
        this.bankDetails.addAll(bankDetails);
        bankDetailsMap.putAll(hashMap);

    }

    @Override
    public void showBriveVik(BriveVik briveVik) {

    }

    @Override
    public void setProgress(float progress, boolean animate) {

    }

    private boolean onAmountEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // On the keyboard's Next action the soft keyboard is hidden; returning false lets the
        // default action still run.
        if (i == EditorInfo.IME_ACTION_NEXT) {
            InputMethodManager inputManager = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);

            View v = getCurrentFocus();
            // With no focused view, a throwaway view supplies the window token, which avoids a
            // null dereference.
            if (v == null) v = new View(context);

            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }


    private boolean onIssuerEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            InputMethodManager iInputMethodManager = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            View v = getCurrentFocus();
            if (v == null) v = new View(context);
            iInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            // After the issuer name, the Next action hides the keyboard and opens the due-date
            // picker directly.
            showDatePicker();
        }
        return false;
    }

    private void onIssuerRadioChanged(RadioGroup radioGroup, int i) {
        RadioButton radioButton = radioGroup.findViewById(i);
        // A null lookup, such as when the group is cleared, leaves the issuer answer unchanged.
        if (radioButton != null) {
            // The answer is "yes" only when the checked button's text matches txt_i_issued_cheque,
            // ignoring case.
            if (radioButton.isChecked() && radioButton.getText().toString().equalsIgnoreCase(getString(R.string.txt_i_issued_cheque))) {
                briveVik.setAreYouIssuer("yes");
            } else
                briveVik.setAreYouIssuer("no");
        }
    }

    public final void setupEditorActions() {
        // Each lambda ignores the handler's result and returns false, so the system's default
        // editor action still runs.
        binding.inputBankName.setOnEditorActionListener((v, actionId, event) -> {
            onAmountEditorAction(v, actionId, event);
            return false;
        });

        binding.inputMemo.setOnEditorActionListener((v, actionId, event) -> {
            onIssuerEditorAction(v, actionId, event);
            return false;
        });

        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            onIssuerRadioChanged(group, checkedId);
        });
    }

    public final void proceedWithUpdate() {
        // Set before submitCheque so the presenter receives the proceed flag as true.
        isProceed = true;
        // This condition always holds, so the cheque is always submitted in full
        if (TextUtils.isEmpty(transactionId) || !TextUtils.isEmpty(transactionId)) {
            submitCheque();
        } else {

            if (isNetworkConnected()) {
                if (updateRequest != null && !TextUtils.isEmpty(updateRequest.getUpdateField())) {

                    presenter.saveChequeDraft(transactionId, updateRequest.getUpdateField(), isScanFeatureEnabled, true);
                }
            } else {
                showNoInternetError();
            }
        }
    }

}
