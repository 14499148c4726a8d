/*
 * Runs the second step of a cheque scan: it shows the scanned or saved cheque image beside
 * editable MICR fields (cheque number, routing and account), an IBAN field and issuer and bank
 * fields, then passes the edited values on to BriveVikActivityStep3. For a new scan,
 * readIntentExtras splits the MICR text from the intent and decodes the image. It then uploads the
 * image on a worker thread and hands the result to presenter.submitChequeDetails. For a saved
 * cheque, it asks the presenter to load the transaction by its id instead. Several BriveVikScreen
 * callbacks store recognised text and coordinate lists, text watchers mirror edits into the string
 * fields, and focusing a field zooms the image onto its stored coordinates. A 90-second timeout is
 * posted on the shared handler and is cancelled by showSaveButton or onDestroy.
 */
package com.ixmevex.ui.brivevik.view;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.ixmevex.App;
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
import com.facebook.ads.sdk.serverside.CustomData;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.kochava.base.Tracker;

import app.ui.base.BaseActivity;
import app.picker.ErrorDialogFragment;
import app.databinding.ChequeScanFormBaseBinding;
import app.core.injection.component.BriveVikStep2Component;
import app.core.listener.BackClickListener;
import app.core.listener.CancelClickListener;
import app.core.listener.DateSelectionListener;
import app.core.listener.AlertDialogListener;
import brivevik.presenter.BriveVikPresentation;
import brivevik.presenter.BriveVikScreen;
import app.ui.exitdialog.view.ExitDialogFragment;
import app.selectbank.ui.SelectBankDialog;
import app.util.AppUtils;
import app.util.BlobUploader;
import app.util.EventTracker;
import app.util.FileUtils;
import app.util.ToastUtil;
import app.util.Validator;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class BriveVikActivityStep2 extends BaseActivity<BriveVikScreen, BriveVikPresentation>
        implements BriveVikScreen, View.OnClickListener, TextWatcher, DateSelectionListener, View.OnTouchListener {

    public AppEventsLogger appEventsLogger;
    public ChequeScanFormBaseBinding binding;
    public Uri imageUri;
    /**
     * Starts as the empty object made in initViews and is replaced by showBriveVik; proceedToStep3
     * writes the edited MICR values into it before validation and before passing it on.
     */
    public BriveVik briveVik;
    /**
     * Latest field values, kept in step by the text watchers: chequeNumber mirrors edtDate,
     * routingNumber mirrors edtMicrChequeNumber, accountNumber mirrors ibanInput and issuerName
     * mirrors amountInput. The IBAN itself is read from accountNumberInput when needed.
     */
    public String issuerName = "";
    public String routingNumber = "";
    public String chequeNumber = "";
    public String accountNumber = "";
    public String iban = "";
    public String bankName = "";
    /**
     * Filled in place by showBankList and handed to SelectBankDialog. The list object itself is
     * never replaced.
     */
    public ArrayList<BankDetail> bankDetails = new ArrayList<>();
    public BriveVikPresentation presenter;
    /**
     * Created in initViews; showBankList clears it, so initViews must have run before bank data
     * arrives.
     */
    public HashMap<String, String> bankDataMap;
    public ErrorDialogFragment messageDialog;
    public Context context;
    /**
     * Defaults to true when the intent carries no NEW_SCAN extra. It selects between the new-scan
     * and saved-cheque paths in readIntentExtras, onClick, navigateBack2, onTouch and
     * proceedToStep3.
     */
    public boolean newScan = true;
    public String transactionId;
    public UpdateTransactionRequest updateRequest;
    public String selectedImagePath;
    public float tcVersion;
    public boolean appFree;
    public String encodedImage;
    /**
     * Only micrDigits starts as an empty string; the other four stay null unless the intent
     * supplies them on the new-scan path.
     */
    public String predictionUrl, formRecognizerUrl, predictionKey, micrText, micrDigits = "";
    /**
     * Ids looked up with findViewById in disableFields and enableFields. An id that resolves to no
     * view, or to a view that is not an EditText, is skipped because the instanceof checks fail.
     */
    public final int[] disableFieldIds =
            new int[]{R.id.edtPay, R.id.edtAmount, R.id.edtEmail, R.id.edtAccountNumber, R.id.edtChequeNumber, R.id.edtNameQue, R.id.edtIBAN};
    public final int[] enableFieldIds = new int[]{R.id.edtPay, R.id.edtMicrChequeNumber, R.id.edtMicrRoutingNumber, R.id.edtMicrAccountIndicator, R.id.edtIBAN};
    /**
     * Formatted once, when the activity object is created, with a 12-hour clock and an AM/PM
     * marker in the default locale. The same text is attached as "Date" to every tracked event.
     */
    public String currentDate = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault()).format(new Date());
    public Bitmap chequeBitmap;
    public boolean scoreReceived = false;
    /**
     * Set from onActivityResult after step 3 returns; when true, proceedToStep3 also forwards
     * newTransactionId.
     */
    public Boolean hasNewTransactionId = false;
    public String newTransactionId;
    /**
     * Lets setZoomActive skip configureLayout on the first unzoomed focus and run it on later
     * ones.
     */
    public boolean firstFocus = true;
    /**
     * True once the image height has been animated for zooming; zoomToCoordinates animates only
     * when this is false, and setZoomActive resets it.
     */
    public boolean zoomed = false;
    /**
     * Each coordinate list is replaced by the list a callback passes in, not copied.
     * zoomToCoordinates reads the first two values as x and y in pixels of chequeBitmap.
     */
    public List<Float> issuerCoords = new ArrayList<>();
    public List<Float> payeeCoords = new ArrayList<>();
    public List<Float> amountCoords = new ArrayList<>();
    public List<Float> chequeNumberCoords = new ArrayList<>();
    public List<Float> routingCoords = new ArrayList<>();
    public List<Float> accountCoords = new ArrayList<>();
    public List<Float> dateCoords = new ArrayList<>();
    /**
     * Parts of the MICR line split in readIntentExtras: 6 digits of cheque number, 9 of routing,
     * and the rest for the account.
     */
    public String chequeNumberPart = "", routingPart = "", accountPart = "";
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity. Only disableEditing posts to it, and removeCallbacksAndMessages(null)
     * on it cancels that timeout.
     */
    public Handler handler = new Handler();
    public boolean fromGallery = false;
    /**
     * Image content that proceedToStep3 hands to step 3 through AppConstants when briveVik holds
     * none of its own.
     */
    public String imageContent = "";

    /**
     * Activity life cycle method -  onCreate
     *
     * @param savedInstanceState Saved activity state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE marks the window content as secure, which blocks screenshots and display on
        // non-secure outputs.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        context = this;
        // initViews must run before readIntentExtras, which writes into binding and into the
        // watched MICR fields.
        initViews();
        readIntentExtras();
        zoomed = false;
        // Facebook logger used by trackEvent for two of the events only.
        appEventsLogger = AppEventsLogger.newLogger(this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Closes the message dialog and acts on the code it was opened with
     *
     * @param dialogToClose the code the dialog was opened with
     */
    public void onDialogAction(int dialogToClose) {
        // Codes come from showMessageDialog calls in this class: 37 follows the no-score message
        // from setFieldEnabled and opens the dashboard, and 65 follows the timeout error and
        // finishes this screen.
        if (messageDialog != null)
            messageDialog.dismiss();
        if (dialogToClose == 37) {
            navigateTo(context, DashboardActivity.class, true, true, null);
        }
        if (dialogToClose == 65) {
            finish();
        }
    }

    /**
     * Fills the IBAN field with the digits found in the given text
     *
     * @param string recognised IBAN text
     */
    @Override
    public void showMonthlyChart(String string, List<Float> finalData) {
        // Keeps only the digits and prefixes "AE": for "AE07 0331 2345" the digits are
        // "0703312345", so the field shows "AE0703312345". With no digits the field is set to "",
        // and the accountNumberInput watcher then rewrites it to "AE".
        String issuerName = string.replaceAll("[^0-9]", "");
        if (issuerName.isEmpty()) {
            binding.accountNumberInput.setText("");
        } else {
            binding.accountNumberInput.setText("AE" + issuerName);
            // The local issuerName shadows the field, so this reads the stored text back into the
            // local only and leaves the field unchanged.
            issuerName = binding.accountNumberInput.getText().toString();
            // The previous list is emptied in place before the reference is replaced, so the
            // activity then holds the caller's list object rather than a copy.
            if (accountCoords.size() > 0) {
                accountCoords.clear();
            }
            accountCoords = finalData;
        }
    }

    /**
     * Overridden method - setting up toolbar for current activity
     */
    @Override
    public void setupToolbar() {
        // Toolbar binding
        ToolbarView toolbarView = findViewById(R.id.toolbar);

        // The toolbar back button runs the same path as the system back button, and cancel goes
        // through navigateBack2, which picks the route by newScan.
        BackClickListener backClickListener = new BackClickListener() {
            @Override
            public void onBackButtonClick() {
                onBackPressed();
            }
        };

        CancelClickListener cancelClickListener = new CancelClickListener() {
            @Override
            public void onCancelButtonClick() {
                navigateBack2();
            }
        };

        toolbarView.setBackBtnListener(backClickListener);
        toolbarView.setCancelBtnListener(cancelClickListener);
        toolbarView.setButtonsVisible(true, true);
        toolbarView.setToolbarTitle(R.string.title_cheque_detail);
    }

    /**
     * Overridden method - injecting dependencies to current activity
     */
    @Override
    public void injectDependencies() {
        // Builds the injection component with appModule from the base class and injects into this
        // activity.
        BriveVikStep2Component.builder()
                .setModule(appModule)
                .build()
                .inject(this);
    }

    public final void disableFields() {
        for (int id :
                disableFieldIds) {

            // findViewById is called once per check; an id missing from this layout gives null,
            // which fails both instanceof checks, so nothing happens for it.
            if (findViewById(id) instanceof TextInputEditText) {
                ((TextInputEditText) findViewById(id)).setEnabled(false);
            } else if (findViewById(id) instanceof EditText) {
                ((EditText) findViewById(id)).setEnabled(false);
            }
        }
    }

    public final void enableFields() {
        for (int id :
                enableFieldIds) {

            if (findViewById(id) instanceof TextInputEditText) {
                ((TextInputEditText) findViewById(id)).setEnabled(true);
            } else if (findViewById(id) instanceof EditText) {
                ((EditText) findViewById(id)).setEnabled(true);
            }
        }
    }

    public final void initFieldDefaults() {
    }

    /**
     * Enables or disables the view and all of its descendants
     */
    public static void setViewTreeEnabled(View view, boolean enabled) {
        // Depth-first: the view is switched first, then each child, recursively, so a whole panel
        // such as routChequeImage is enabled or disabled with one call.
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setViewTreeEnabled(group.getChildAt(i), enabled);
            }
        }
    }

    @Override
    public void showPicker() {

        // Only for a new scan: the current date is put into a bundle and into a CustomData
        // property map.
        if (newScan) {
            Bundle bundle = new Bundle();
            bundle.putString("Date", currentDate);
            HashMap<String, String> objMap = new HashMap<>();
            objMap.put("Date", (currentDate));
            new CustomData().setCustomProperties(objMap);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
    }

    @Override
    public void showKeyboard() {
        trackEvent("Cheque_Details_Loaded");
    }

    /**
     * Interface event - Showing detailed information about cheque
     *
     * @param briveVik The BriveVik object with cheque information
     */
    @Override
    public void showBriveVik(BriveVik briveVik) {
        this.briveVik = briveVik;

        // A non-empty score range means the transaction already has a score, so updateRequest
        // targets "paymentStatus". Otherwise it targets "requestStatus" and the cheque image
        // layout is shown; updateRequest comes from initViews.
        if (!TextUtils.isEmpty(briveVik.getScoreRange())) {
            updateRequest.setUpdateField("paymentStatus");
        } else {
            updateRequest.setUpdateField("requestStatus");
            binding.chequeImgLayout.setVisibility(View.VISIBLE);
        }
        // The IBAN input and its underline are shown only when the loaded cheque has an IBAN.
        if (Validator.isEmpty(this.briveVik.getIBAN())) {
            binding.txtInputLoutIBAN.setVisibility(View.GONE);
            binding.viewLineOne.setVisibility(View.GONE);
        } else {
            binding.txtInputLoutIBAN.setVisibility(View.VISIBLE);
            binding.viewLineOne.setVisibility(View.VISIBLE);
        }
        bankName = this.briveVik.getIssuerBankName();
        binding.setBriveVik(this.briveVik);
        binding.lblAmount.setVisibility(View.VISIBLE);
        // Same mapping as the intent split in readIntentExtras: the cheque number goes into
        // edtDate, the routing number into edtMicrChequeNumber and the account number into
        // ibanInput. Each setText fires that field's watchers, which update the mirrored string
        // fields.
        binding.edtDate.setText(this.briveVik.getChequenumber());
        binding.edtMicrChequeNumber.setText(this.briveVik.getRoutingNumber());
        binding.ibanInput.setText(this.briveVik.getChequeAccountNumber());

        // A cheque marked "NotAvailable" (in any letter case) gets every editable field disabled
        // and made non-focusable; any other value, including null or empty, enables the listed
        // fields.
        if (!Validator.isEmpty(briveVik.getIsScoreAvailable())
                && briveVik.getIsScoreAvailable().equalsIgnoreCase("NotAvailable")) {
            disableFields();
            binding.accountNumberInput.setEnabled(false);
            binding.edtDate.setEnabled(false);
            binding.edtDate.setFocusable(false);
            binding.edtMicrChequeNumber.setEnabled(false);
            binding.edtMicrChequeNumber.setFocusable(false);
            binding.ibanInput.setEnabled(false);
            binding.ibanInput.setFocusable(false);
        } else {
            enableFields();
        }
        if (!TextUtils.isEmpty(this.briveVik.getImageContent())) {
            // The saved image arrives as Base64 text. Base64.decode throws
            // IllegalArgumentException on malformed input, and BitmapFactory.decodeByteArray
            // returns null for bytes it cannot decode, which clears the image view. Without
            // content, bottomView2 is hidden.
            byte[] decodedString = Base64.decode(this.briveVik.getImageContent(), Base64.DEFAULT);
            chequeBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            binding.imgScanCheque.setImageBitmap(chequeBitmap);
        } else {
            binding.bottomView2.setVisibility(View.GONE);
        }

    }

    @Override
    public void enableEditing() {
        trackEvent("Cheque_Proceed");
    }

    @Override
    public void showAmountAfterPointError() {
    }

    @Override
    public void showNoInternet() {

    }

    /**
     * Shows the "no score available" message, turning the first URL in it into a link
     *
     * @param errorMessage Custom error message specific to cheque
     */
    @Override
    public void setFieldEnabled(String errorMessage, boolean enabled) {
        // A null message shows nothing. Otherwise, the first entry of AppConstants.extractUrls
        // (when non-null and non-empty) is turned into an HTML link inside the message, and the
        // dialog uses code 37 so that OK leads to the dashboard.
        if (errorMessage != null) {
            String url = "";
            if (AppConstants.extractUrls(errorMessage).size() > 0) {
                if (AppConstants.extractUrls(errorMessage).get(0) != null &&
                        AppConstants.extractUrls(errorMessage).get(0) != "") {
                    url = AppConstants.extractUrls(errorMessage).get(0);
                }
            }
            if (Locale.getDefault().getLanguage().equals("en")) {
                // replaceAll treats url as a regular expression pattern, so the link is inserted
                // wherever that pattern matches.
                showMessageDialog(getString(R.string.no_score_available), url.isEmpty() ? errorMessage : errorMessage.replaceAll(url, "<a href =" + url + "> FAQs | Northwind Scoring Office</a>"), 37);
            } else {
                Log.d("LLL", errorMessage);
                Log.d("LLL", url);
                Log.d("LLL", errorMessage.replaceAll(url, "<a href=" + url + "> الأسئلة الشائعة | Northwind Scoring Office</a>"));
                // For non-English locales each parenthesis gets a left-to-right mark in front, so
                // it keeps its direction inside right-to-left text. A fixed token is also swapped
                // before the same link replacement.
                String errorMsg = errorMessage.replaceAll("\\(", "\u200E(").replaceAll("\\)", "\u200E)");
                errorMsg = errorMsg.replace("800-SCORES", "SCORES-800");
                Log.d("LLL", errorMsg);
                showMessageDialog(getString(R.string.no_score_available), url.isEmpty() ? errorMsg : errorMsg.replaceAll(url, "<a href=" + url + "> الأسئلة الشائعة | Northwind Scoring Office</a>"), 37);
            }
        }
    }

    @Override
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public void hideErrorMessage() {
        // Hides the IBAN input and its underline together, the same pair that showBriveVik
        // toggles.
        binding.txtInputLoutIBAN.setVisibility(View.GONE);
        binding.viewLineOne.setVisibility(View.GONE);
    }

    /**
     * Opens the PDF report for the current transaction
     */
    @Override
    public void showImage(String scoreRange) {
        // The PDF screen receives the transaction id set through setTransactionId or read from the
        // intent, together with the score range given here.
        Bundle bundle = new Bundle();
        bundle.putString("TRANSACTION_ID", transactionId);
        bundle.putString("scoreRange", scoreRange);
        navigateTo(context, PdfReportActivity.class, false, false, bundle);
    }

    @Override
    public void showAlert(String bankName) {
        // Setting lblAmount fires this activity's own TextWatcher, so the field markers and
        // mirrored strings are recomputed.
        this.bankName = bankName;

        binding.lblAmount.setText(bankName);
    }

    @Override
    public void showBankList(ArrayList<BankDetail> bankDetails, HashMap<String, String> bankData) {
        // Both containers are cleared and refilled in place rather than replaced, so
        // SelectBankDialog and other holders of bankDetails see the same object. bankDataMap must
        // already exist from initViews.
        bankDataMap.clear();
        this.bankDetails.clear();
        this.bankDetails.addAll(bankDetails);
        bankDataMap.putAll(bankData);
    }

    public final void showBankDataDialog() {
        Bundle bundle = new Bundle();
        // The whole list is handed to the dialog as a Serializable under "BANK_DATA"; onClick
        // opens it only when the list is non-empty.
        bundle.putSerializable("BANK_DATA", bankDetails);
        SelectBankDialog selectBankDialog = SelectBankDialog.newInstance(bundle);
        selectBankDialog.show(getSupportFragmentManager(), selectBankDialog.getTag());
    }

    /**
     * Shows the recognised issuer name and keeps its coordinates on the cheque image
     *
     * @param amount          recognised issuer name
     * @param finalYearlyData coordinates on the cheque image
     */
    @Override
    public void showYearlyChart(String amount, List<Float> finalYearlyData) {

        // Setting amountInput fires this activity's TextWatcher, which also copies the trimmed
        // text into issuerName and recolours viewLineThree.
        this.binding.amountInput.setText(amount);
        this.issuerName = amount;

        if (issuerCoords.size() > 0) {
            issuerCoords.clear();
        }
        issuerCoords = finalYearlyData;
    }

    @Override
    public void showQuarterlyChart(String issuerName, List<Float> finalYearlyData) {
        // Only the coordinates are kept; the recognised text passed in is not shown.
        if (payeeCoords.size() > 0) {
            payeeCoords.clear();
        }
        payeeCoords = finalYearlyData;
    }

    @Override
    public void showWeeklyChart(String weeklyData, List<Float> weeklyCoords) {
        if (amountCoords.size() > 0) {
            amountCoords.clear();
        }
        amountCoords = weeklyCoords;
    }

    @Override
    public void showSummaryChart(List<Float> categoryCoords) {
        // routingCoords drives the zoom for three fields: edtDate, edtMicrChequeNumber and
        // ibanInput.
        if (routingCoords.size() > 0) {
            routingCoords.clear();
        }
        routingCoords = categoryCoords;
    }

    @Override
    public void showDateRangeChart(String selectedDateText, Date earlierDate, List<Float> dashTouchCoords) {
        // The due date is stored as dd/MM/yyyy on the current briveVik, which initViews always
        // creates.
        briveVik.setCheDueDate(AppUtils.formatDate(earlierDate, "dd/MM/yyyy"));
        if (dateCoords.size() > 0) {
            dateCoords.clear();
        }
        dateCoords = dashTouchCoords;
    }

    @Override
    public void showYearChart(String selectedYear, List<Float> finalData) {

    }

    @Override
    public void showChart(String selectedDateText, List<Float> finalData) {


        // scoreReceived only ever moves from false to true here.
        if (!scoreReceived) {
            scoreReceived = true;
        }
        if (chequeNumberCoords.size() > 0) {
            chequeNumberCoords.clear();
        }
        chequeNumberCoords = finalData;
    }

    @Override
    public void showSuccessScreen() {
        trackEvent("Free_Purchase");
    }

    @Override
    public void onTotalPurchase() {
        trackEvent("Total_Purchase");
    }

    @Override
    public void showGallery() {
        // showGallery, showNextStep and showLoadingIndicator follow one pattern: a validation
        // dialog plus a red underline, here viewLineThree under the issuer name.
        showValidationError(getString(R.string.please_enter_cheque_issuer_name));
        binding.viewLineThree.setBackgroundResource(R.color.color_red);
    }

    /**
     * Opens the payment screen for the current transaction
     */
    @Override
    public void showCamera() {
        // The payment screen receives the current transaction id under "TRANSACTION_ID".
        Bundle bundle = new Bundle();
        bundle.putString("TRANSACTION_ID", transactionId);
        navigateTo(context, PaymentMethodActivity.class, false, false, bundle);
    }

    @Override
    public void clearFields() {

        // When the account panel is showing, it is swapped for the image panel and the blur is
        // removed. Otherwise, only the blur and the progress bar are hidden. Either way, the image
        // panel disabled in initViews is enabled again.
        if (binding.routAccount.getVisibility() == View.VISIBLE) {
            binding.routAccount.setVisibility(View.GONE);
            binding.routChequeImage.setVisibility(View.VISIBLE);
            binding.blurView.setVisibility(View.GONE);

        } else {
            binding.blurView.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.GONE);
        }
        setViewTreeEnabled(binding.routChequeImage, true);
    }

    @Override
    public void hideSaveButton() {
        trackEvent("Cheque_Saved");
    }

    @Override
    public void showPreviousStep() {
    }

    @Override
    public void showNextStep() {
        showValidationError(getString(R.string.msg_enter_micr));
        binding.viewLineTwo.setBackgroundResource(R.color.color_red);
    }

    @Override
    public void showFinishDialog() {
    }

    @Override
    public void showRetry() {
    }

    public final void showMicrInfoDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Uses the same dialog layout as showChequeImageDialog. The cast to BitmapDrawable holds
        // only while the micr_info_cheque resource is a bitmap image.
        dialog.setContentView(R.layout.dialog_custom_cheque_view);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);

        ((TouchImageView) dialog.findViewById(R.id.imgScanCheque))
                .setImageBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.micr_info_cheque)).getBitmap());

        dialog.show();
    }

    public void showMessageDialog(String title, String message, int fromActivity) {
        Bundle bundle = new Bundle();
        // FROM_ACTIVITY carries the code later handled by onDialogAction. The dialog is kept in
        // messageDialog so that onDialogAction can dismiss it, and it is not cancelable, so only
        // its button closes it.
        bundle.putInt("FROM_ACTIVITY", fromActivity);
        bundle.putString("TITLE_TEXT", title);
        bundle.putString("SUB_TITLE_TEXT", message);
        bundle.putString("POSITIVE_TEXT", getString(R.string.txt_ok));
        messageDialog = ExitDialogFragment.newInstance(bundle);
        messageDialog.setCancelable(false);
        messageDialog.show(getSupportFragmentManager(), messageDialog.getTag());
    }

    /**
     * Overridden activity event - handling click events of current activity
     *
     * @param view the view which invoked activity event
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgScanCheque:
                // The tap opens a full-width dialog only once a bitmap has been decoded, either
                // from the intent image or from saved content.
                if (chequeBitmap != null) {
                    showChequeImageDialog(chequeBitmap);
                }
                break;
            case R.id.imageInfo:
                showMicrInfoDialog();
                break;
            case R.id.routBankData:
                // For a new scan with banks loaded, the dialog opens and the inner break leaves
                // the switch. For a saved cheque, the dialog opens unless the cheque is marked
                // "NotAvailable". With an empty list, nothing happens in either case.
                if (newScan) {
                    if (bankDetails != null && !bankDetails.isEmpty()) {
                        showBankDataDialog();
                        break;
                    }
                }
                if (!newScan) {
                    if (bankDetails != null && !bankDetails.isEmpty()) {
                        if (!Validator.isEmpty(briveVik.getIsScoreAvailable())
                                && briveVik.getIsScoreAvailable().equalsIgnoreCase("NotAvailable")) {
                            System.out.println("-----Cheque Not Scoreable");
                        } else {
                            showBankDataDialog();
                        }
                    }
                }
                break;
            case R.id.txtProceed:
                // Minimum MICR lengths: 6 for the cheque number, 9 for the routing number and 10
                // for the account, e.g. "123456", "123456789", "1234567890". Anything shorter
                // turns viewLineTwo red and shows the MICR message.
                if (binding.edtDate.length() >= 6 && binding.edtMicrChequeNumber.length() >= 9 && binding.ibanInput.length() >= 10) {
                    if (presenter.isNewCheque()) {
                        // For a new cheque, the IBAN must start with "AE" and be at least 23
                        // characters long, e.g. "AE" followed by 21 digits.
                        if (!(binding.accountNumberInput.getText().toString().startsWith("AE")
                        ) || (binding.accountNumberInput.getText().toString().length() < 23)) {
                            showValidationError(getString(R.string.iban_invalid));
                        } else {
                            if (!binding.accountNumberInput.getText().toString().isEmpty()) {
                                iban = binding.accountNumberInput.getText().toString();
                                // The IBAN is stored through presenter.setChequeNumber. Step 3
                                // opens only when presenter.getFrontImagePath equals
                                // presenter.getChequeNumber ignoring case; otherwise the IBAN
                                // underline turns red.
                                presenter.setChequeNumber(iban);
                                if (!(presenter.getFrontImagePath().equalsIgnoreCase(presenter.getChequeNumber()))) {
                                    binding.viewLineOne.setBackgroundResource(R.color.color_red);
                                    showValidationError(getString(R.string.IBAN_validation));
                                } else {
                                    proceedToStep3();
                                }
                            }
                        }
                    } else {
                        // For cheques that are not new, the IBAN checks are skipped and only the
                        // MICR length test applies.
                        proceedToStep3();
                    }
                } else {
                    binding.viewLineTwo.setBackgroundResource(R.color.color_red);
                    showValidationError(getString(R.string.MICR_validation));
                }
                break;
            default:
                break;
        }
    }

    public final void showLoadingDelayed() {
        // runOnUiThread runs the body at once when called on the main thread, as readIntentExtras
        // does, and posts it otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadingIndicator2();
            }
        });
    }

    private void showLoadingIndicator2() {
        // Shows the animated loading drawable through Glide and starts typing the first note line.
        // Lines two and three follow after 3000 and 6000 ms through scheduleLineTwo and
        // scheduleLineThree.
        binding.imageDropDown.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(R.drawable.loading_dot)
                .into(binding.imageDropDown);
        binding.noteTypewriter.setCharacterDelay(20);
        binding.noteTypewriter.typeText(getString(R.string.cheque_detail_string_line_one));
    }

    /**
     * Cancels the pending timeout
     */
    @Override
    public void showSaveButton() {
        // Passing null removes every callback on the shared handler, which here is only the
        // 90-second timeout from disableEditing. The typewriter and upload delays use their own
        // handlers and are not affected.
        handler.removeCallbacksAndMessages(null);
    }

    private void showLineTwoDelayed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLineTwo();
            }
        });
    }

    private void showLineTwo() {
        binding.noteTypewriter.setCharacterDelay(20);
        binding.noteTypewriter.typeText(getString(R.string.cheque_detail_string_line_two));
    }

    private void showLineThreeDelayed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLineThree();
            }
        });
    }

    private void showTimeoutError2() {
        // Resets the panels, dismisses any base-class dialog, then shows an error with code 65,
        // whose OK finishes this activity in onDialogAction.
        clearFields();
        dismissDialog();
        showMessageDialog(getString(R.string.error), getString(R.string.timeoutError), 65);
    }

    private void showLineThree() {
        binding.noteTypewriter.setCharacterDelay(20);
        binding.noteTypewriter.typeText(getString(R.string.cheque_detail_string_line_three));
    }

    public final void clearFieldFocus() {
        // Called when the image is unzoomed, so no field keeps a focus that points at a zoom
        // region that is no longer applied.
        binding.accountNumberInput.clearFocus();
        binding.amountInput.clearFocus();
        binding.edtDate.clearFocus();
        binding.edtMicrChequeNumber.clearFocus();
        binding.ibanInput.clearFocus();
    }

    /**
     * Retrieves and configures the layout parameters for the bottom view and the cheque image layout.
     */
    public final void configureLayout() {

        // Margins are converted from dp to pixels for the current density: at density 2.0, start
        // 25 dp is 50 px, top 16 dp is 32 px, end 20 dp is 40 px and bottom 5 dp is 10 px.
        binding.llChequeImgWithNote.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        int toppx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                16, getResources().getDisplayMetrics());
        int startpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                25, getResources().getDisplayMetrics());
        int endpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                20, getResources().getDisplayMetrics());
        int bottompx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                5, getResources().getDisplayMetrics());
        // Adjust margins
        params.setMargins(startpx, toppx, endpx, bottompx);
        // Update layout parameters
        binding.bottomView2.setLayoutParams(params);
        // getLayoutTransition is used directly, so llChequeImgWithNote must have a
        // LayoutTransition, for example from animateLayoutChanges in its XML.
        binding.llChequeImgWithNote.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
    }

    public final void readIntentExtras() {
        // Any exception in this method, including a missing "image_uri" extra making Uri.parse
        // fail, is sent to Crashlytics and leaves the activity open.
        try {

            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {

                if (bundle.containsKey("NEW_SCAN")) {
                    newScan = bundle.getBoolean("NEW_SCAN");
                }
                if (bundle.containsKey("APP_FREE")) {
                    // Only the presence of APP_FREE matters: its value is not read, and appFree is
                    // taken from presenter.isSubmitted instead.
                    appFree = presenter.isSubmitted();
                }
                if (getIntent().hasExtra("FROM_GALLERY")) {
                    fromGallery = getIntent().getExtras().getBoolean("FROM_GALLERY");
                }
                if (newScan) {

                    imageUri = Uri.parse(bundle.getString("image_uri"));

                    // Separate routing and account extras act as fallbacks. The MICR_TEXT split
                    // below overwrites them for the parts it manages to extract.
                    if (bundle.containsKey("MICR_ROUTING_NUMBER")) {
                        routingPart = bundle.getString("MICR_ROUTING_NUMBER");
                    }
                    if (bundle.containsKey("MICR_ACCOUNT_NUMBER")) {
                        accountPart = bundle.getString("MICR_ACCOUNT_NUMBER");
                    }
                    if (bundle.containsKey("MICR_TEXT")) {
                        micrText = bundle.getString("MICR_TEXT");
                        micrDigits = bundle.getString("MICR_TEXT").replaceAll("[^0-9]", "");

                        try {
                            // Example: "123456 123456789 00123456" gives the digits
                            // "12345612345678900123456", split into "123456", "123456789" and
                            // "00123456". With only 10 digits, the first substring succeeds and
                            // substring(6, 15) throws, so routingPart and accountPart keep their
                            // earlier values.
                            chequeNumberPart = micrDigits.substring(0, 6);// first 6 digits
                            routingPart = micrDigits.substring(6, 15);    // next 9 digits
                            accountPart = micrDigits.substring(15);       // remaining digits
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // These setText calls fire the field watchers, which also set the mirrored
                        // strings and move focus, such as to the routing field once six digits are
                        // present. The explicit assignments below give the same values.
                        binding.edtDate.setText(chequeNumberPart);
                        binding.edtMicrChequeNumber.setText(routingPart);
                        binding.ibanInput.setText(accountPart);
                        this.chequeNumber = chequeNumberPart;
                        this.accountNumber = accountPart;
                        this.routingNumber = routingPart;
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
                        tcVersion = bundle.getFloat("TC_VERSION");
                    }

                    if (imageUri != null) {
                        showLoadingDelayed();
                        scheduleLineTwo();
                        scheduleLineThree();
                        // Up to KITKAT (API 19) the file path is resolved through
                        // FileUtils.getPath; later versions use the raw URI path.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                            selectedImagePath = FileUtils.getPath(context, imageUri);
                        } else {
                            selectedImagePath = imageUri.getPath();
                        }
                        // The full image is decoded synchronously and kept in chequeBitmap, which
                        // zoomToCoordinates divides by to normalise coordinates.
                        chequeBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                        binding.imgScanCheque.setImageBitmap(chequeBitmap);
                        if (!Validator.isEmpty(selectedImagePath)) {
                            // The upload starts 500 ms later on a separate handler. Without a
                            // usable path, the activity finishes instead.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadImageFromUriDelayed();
                                }
                            }, 500);
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }

                } else {
                    // Saved-cheque path: shows the image panel with blur and progress, switches to
                    // saved text colours and enables the fields. clearFields later removes the
                    // blur.
                    configureLayout();
                    binding.routAccount.setVisibility(View.GONE);
                    binding.routChequeImage.setVisibility(View.VISIBLE);
                    binding.blurView.setVisibility(View.VISIBLE);
                    binding.progressBar.setVisibility(View.VISIBLE);
                    applySavedTextColors();
                    binding.accountNumberInput.setEnabled(true);
                    binding.edtDate.setEnabled(true);
                    binding.edtDate.setFocusable(true);
                    binding.edtMicrChequeNumber.setEnabled(true);
                    binding.edtMicrChequeNumber.setFocusable(true);
                    binding.ibanInput.setEnabled(true);
                    binding.ibanInput.setFocusable(true);

                    transactionId = bundle.getString("TRANSACTION_ID");
                    if (!TextUtils.isEmpty(transactionId)) {
                        // imageUri and the prediction values are still null here, since they are
                        // read only on the new-scan path. The presenter gets just the transaction
                        // id.
                        presenter.submitChequeDetails(false, newScan, "", transactionId, imageUri, predictionUrl, formRecognizerUrl, predictionKey, "", "");
                    } else {
                        finish();
                    }

                }

            } else {
                finish();
            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public final void scheduleLineTwo() {
        // Posted on a fresh handler, not the shared one, so showSaveButton and onDestroy do not
        // cancel it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showLineTwoDelayed();
            }
        }, 3000);
    }

    public final void proceedToStep3() {
        // The edited MICR values are copied into briveVik before the presenter validates it.
        briveVik.setChequeAccountNumber(this.accountNumber);
        briveVik.setRoutingNumber(this.routingNumber);
        briveVik.setChequenumber(this.chequeNumber);

        // Nothing happens when the presenter rejects the details; the intent is built and started
        // only after hasValidDetails passes.
        if (presenter.hasValidDetails(briveVik, "STEP2_ACTIVITY")) {

            Bundle bundle = new Bundle();
            Intent intent = new Intent(this, BriveVikActivityStep3.class);
            if (imageUri != null) {
                bundle.putString("image_uri", imageUri.toString());
            }
            bundle.putString("BANK_DATA", bankName);
            bundle.putString("ISSUER_NAME", issuerName);
            bundle.putString("IBAN_NUM", binding.accountNumberInput.getText().toString());
            // Keys do not follow the field names: MICR_ACCOUNT_INDICATOR carries accountNumber,
            // MICR_ACCOUNT_NUMBER carries chequeNumber and MICR_ROUTING_NUMBER carries
            // routingNumber. Step 3 must read them with this mapping.
            bundle.putString("MICR_ACCOUNT_INDICATOR", this.accountNumber);
            bundle.putString("MICR_ROUTING_NUMBER", this.routingNumber);
            bundle.putString("MICR_ACCOUNT_NUMBER", this.chequeNumber);
            bundle.putBoolean("NEW_SCAN", newScan);
            bundle.putBoolean("APP_FREE", appFree);
            bundle.putBoolean("FROM_GALLERY", fromGallery);
            bundle.putString("SELECTED_IAMGE_PATH", selectedImagePath);
            bundle.putString("TRANSACTION_ID", transactionId);
            if (hasNewTransactionId) {
                // The id returned by step 3 goes under "TRANSACTION_Id", which differs from
                // "TRANSACTION_ID" only in case, so both ids travel together.
                bundle.putString("TRANSACTION_Id", newTransactionId);
            }
            bundle.putFloat("TC_VERSION", tcVersion);

            if (presenter.isNewCheque()) {
                // Records whether presenter.isNewCheque held, which is also when onClick applied
                // the IBAN checks.
                bundle.putBoolean("IS_IBAN_PRESENT_BY_MS", true);
            } else {
                bundle.putBoolean("IS_IBAN_PRESENT_BY_MS", false);
            }

            if (!newScan) {
                // The image content is handed over through AppConstants instead of the intent
                try {
                    // Content of 10 characters or fewer after trimming counts as absent. Example:
                    // with null content on briveVik and imageContent of "", no marker is set, and
                    // briveVik is still attached as CHEQUE_DETAILS.
                    if (briveVik.getImageContent() == null || briveVik.getImageContent().trim().length() <= 10) {
                        if (imageContent != null && imageContent.trim().length() > 10) {
                            intent.putExtra("IMG_CONTENT_FROM_CHEQUE_DETAIL", "HAS_IMAGE_CONECT");
                            AppConstants.chequeImageContent = imageContent;
                            // The image content is blanked on briveVik before briveVik is
                            // put into the intent, so the intent carries only the marker extra.
                            briveVik.setImageContent("");
                        }
                    } else {
                        imageContent = briveVik.getImageContent();
                        intent.putExtra("IMG_CONTENT_FROM_CHEQUE_DETAIL", "HAS_IMAGE_CONECT");
                        AppConstants.chequeImageContent = imageContent;
                        briveVik.setImageContent("");
                    }
                    intent.putExtra("CHEQUE_DETAILS", briveVik);

                } catch (Exception e) {
                    // A failure here is only printed, and step 3 still starts with the bundle
                    // built above.
                    System.out.println("" + e);
                }
            }
            intent.putExtras(bundle);
            // Request code 1 is the one onActivityResult checks for the new transaction id.
            startActivityForResult(intent, 1);
        }
    }

    public final void scheduleLineThree() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showLineThreeDelayed();
            }
        }, 6000);
    }

    @Override
    public void navigateToDashboard() {

        // Same dashboard navigation as dialog code 37 and onBackPressed.
        navigateTo(context, DashboardActivity.class, true, true, null);

    }

    private void loadImageFromUriDelayed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadImageFromUri();
            }
        });
    }

    private void submitTransaction(Uri uri) {

        // Runs on the main thread through the handler from loadImage, after encodedImage holds the
        // upload result. Spaces are removed from the MICR text before it is sent.
        presenter.submitChequeDetails(false, newScan, selectedImagePath, "", uri, predictionUrl, formRecognizerUrl,
                predictionKey, encodedImage, micrText.replaceAll(" ", ""));
    }

    private void showImageError(String err) {

        showErrorAlert(getString(R.string.error), err);
    }

    private void processImageStream(InputStream inputStream, int byteLength, String fileName, String mimeType, Handler handler, Uri uri) {
        // Runs on the worker thread. Both outcomes are posted back through the handler created on
        // the main thread in loadImage, so the presenter call and the error alert run there.
        try {
            encodedImage = BlobUploader.uploadBlob(inputStream, byteLength, fileName, mimeType);
            handler.post(() -> submitTransaction(uri));

        } catch (Exception e) {
            // The exception message may be null; it is passed through as is.
            String message = e.getMessage();
            handler.post(() -> showImageError(message));
        }
    }

    private void loadImageFromUri() {
        loadImage(imageUri);
    }

    public final void loadImage(Uri uri) {
        try {
            // Example: a path ending "cheque_01.jpg" gives that file name, extension "jpg" and
            // MIME type "image/jpeg". getMimeTypeFromExtension returns null for unknown
            // extensions, so mimeType can reach the uploader as null.
            InputStream inputStream = getContentResolver().openInputStream(uri);

            String fileName = (new File(uri.getPath())).getName();

            String extension = MimeTypeMap.getFileExtensionFromUrl(new File(uri.getPath()).toString());
            String mimeType = "";
            if (extension != null)
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

            // available() gives the number of bytes readable without blocking; that estimate is
            // passed as the upload length.
            int byteLength = inputStream.available();
            // The no-argument Handler binds to this thread's looper; loadImage runs on the main
            // thread, so results are posted back there.
            Handler handler = new Handler();
            String finalMimeType = mimeType;

            new Thread(() -> processImageStream(inputStream, byteLength, fileName, finalMimeType, handler, uri)).start();
        } catch (Exception e) {
            showErrorAlert(getString(R.string.error), e.getMessage());
        }
    }

    public void updateSelectedBank(BankDetail bankDetail) {

        // Choosing a bank whose name differs, ignoring case, from the recognised one turns the
        // IBAN underline red, e.g. "Bank A" then "bank a" stays gray. A null previous name also
        // gives gray.
        if (this.bankName != null && !this.bankName.equalsIgnoreCase(bankDetail.getBankName())) {

            binding.viewLineOne.setBackgroundResource(R.color.color_red);
        } else {
            binding.viewLineOne.setBackgroundResource(R.color.gray_light);
        }

        this.bankName = bankDetail.getBankName();

        binding.lblAmount.setText(this.bankName);
        binding.viewLineFour.setBackgroundResource(R.color.gray_light);

        // The chosen name is written into briveVik so that proceedToStep3 validates and forwards
        // it.
        briveVik.setIssuerBankName(this.bankName);
    }

    public final void initViews() {
        // The layout comes from getLayoutId. The new briveVik has areYouIssuer "no" and is bound
        // before any cheque data arrives.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        briveVik = new BriveVik();
        briveVik.setAreYouIssuer("no");
        binding.setBriveVik(briveVik);
        // This activity is the click listener for four views and a shared TextWatcher for six
        // fields. Each field below gets its own extra watcher as well, and both run on every
        // change.
        binding.txtReceiver.setOnClickListener(this);
        binding.routBankData.setOnClickListener(this);
        binding.imgScanCheque.setOnClickListener(this);
        binding.imageInfo.setOnClickListener(this);
        binding.amountInput.addTextChangedListener(this);
        binding.edtDate.addTextChangedListener(this);
        binding.edtMicrChequeNumber.addTextChangedListener(this);
        binding.ibanInput.addTextChangedListener(this);
        binding.lblAmount.addTextChangedListener(this);
        binding.accountNumberInput.addTextChangedListener(this);
        // The image panel stays disabled until clearFields enables it.
        setViewTreeEnabled(binding.routChequeImage, false);

        // The three MICR fields use the MICR font from the app assets.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/MicrEncoding-ZEDJ.ttf");
        binding.edtDate.setTypeface(typeface);
        binding.edtMicrChequeNumber.setTypeface(typeface);
        binding.ibanInput.setTypeface(typeface);

        binding.accountNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fewer than 23 characters keeps the IBAN underline red, the same length rule that
                // onClick and showDiscardDialog apply.
                if (binding.accountNumberInput.length() < 23) {
                    binding.viewLineOne.setBackgroundResource(R.color.color_red);
                } else {
                    binding.viewLineOne.setBackgroundResource(R.color.gray_light);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // If the "AE" prefix is removed, the whole text is reset to "AE" with the cursor
                // at the end: "AE12" edited to "E12" becomes "AE". The inner setText re-enters
                // this watcher once and stops, because "AE" passes the check.
                if (!s.toString().startsWith("AE")) {
                    binding.accountNumberInput.setText("AE");
                    Selection.setSelection(binding.accountNumberInput.getText(), binding.accountNumberInput.getText().length());
                }
            }
        });

        binding.edtDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reaching 6 characters moves focus on to the routing field, whose focus listener
                // then zooms the image.
                if (s.length() == 6) {
                    binding.edtMicrChequeNumber.requestFocus();
                }

                // All three watchers repeat this test: viewLineTwo stays red while any MICR field
                // is empty.
                if (binding.edtDate.getText().toString().isEmpty()
                        || binding.edtMicrChequeNumber.getText().toString().isEmpty()
                        || binding.ibanInput.getText().toString().isEmpty()) {
                    binding.viewLineTwo.setBackgroundResource(R.color.color_red);
                } else {
                    binding.viewLineTwo.setBackgroundResource(R.color.gray_light);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                chequeNumber = binding.edtDate.getText().toString().trim();
            }
        });
        binding.edtMicrChequeNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // At 9 characters, focus moves forward to the account field; when the field is
                // emptied, focus moves back to the end of the cheque number.
                if (s.length() == 9) {
                    binding.ibanInput.requestFocus();
                }
                if (s.length() == 0) {
                    binding.edtDate.requestFocus();
                    binding.edtDate.setSelection(binding.edtDate.getText().length());
                }

                if (binding.edtDate.getText().toString().isEmpty()
                        || binding.edtMicrChequeNumber.getText().toString().isEmpty()
                        || binding.ibanInput.getText().toString().isEmpty()) {
                    binding.viewLineTwo.setBackgroundResource(R.color.color_red);
                } else {
                    binding.viewLineTwo.setBackgroundResource(R.color.gray_light);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                routingNumber = binding.edtMicrChequeNumber.getText().toString().trim();
            }
        });

        binding.ibanInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the account field moves focus back to the end of the routing field.
                if (s.length() == 0) {
                    binding.edtMicrChequeNumber.requestFocus();
                    binding.edtMicrChequeNumber.setSelection(binding.edtMicrChequeNumber.getText().length());
                }

                if (binding.edtDate.getText().toString().isEmpty()
                        || binding.edtMicrChequeNumber.getText().toString().isEmpty()
                        || binding.ibanInput.getText().toString().isEmpty()) {
                    binding.viewLineTwo.setBackgroundResource(R.color.color_red);
                } else {
                    binding.viewLineTwo.setBackgroundResource(R.color.gray_light);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                accountNumber = binding.ibanInput.getText().toString().trim();
            }
        });

        // Focus on a field zooms onto that field's coordinates: issuer text uses issuerCoords, the
        // three MICR fields all use routingCoords, and the IBAN uses accountCoords.
        binding.amountInput.setOnFocusChangeListener((v, hasFocus) -> {
            onIssuerFocusChanged(v, hasFocus);
        });
        binding.edtDate.setOnFocusChangeListener((v, hasFocus) -> {
            onChequeNumberFocusChanged(v, hasFocus);
        });
        binding.ibanInput.setOnFocusChangeListener((v, hasFocus) -> {
            onAccountFocusChanged(v, hasFocus);
        });
        binding.edtMicrChequeNumber.setOnFocusChangeListener((v, hasFocus) -> {
            onRoutingFocusChanged(v, hasFocus);
        });
        binding.accountNumberInput.setOnFocusChangeListener((v, hasFocus) -> {
            onIbanFocusChanged(v, hasFocus);
        });

        // updateRequest is created here. showBriveVik sets its update field, so
        // showBriveVik needs initViews to have run.
        updateRequest = new UpdateTransactionRequest();
        // Update type 5 is set once here and reused by showBriveVik, which only changes the update
        // field.
        updateRequest.setUpdateType(5);
        bankDataMap = new HashMap<>();
        initFieldDefaults();

        // Touches on the image panel or the field area go to onTouch, which unzooms the image for
        // new scans.
        binding.routChequeImage.setOnTouchListener(this);
        binding.reltvFields.setOnTouchListener(this);
    }

    private void onIssuerFocusChanged(View view, boolean hasFocus) {
        // Only gaining focus matters; losing focus, including through clearFieldFocus, does
        // nothing.
        if (hasFocus) {
            List<Float> issuerCoordList = issuerCoords;
            if (issuerCoordList != null && issuerCoordList.size() > 0) {
                // The issuer zoom uses the largest level, 3.0, with a small horizontal offset of
                // 0.075.
                zoomToCoordinates(AppUtils.toFloatArray(issuerCoords), 0.075f, 0.02f, 3.00f);
            } else {
                setZoomActive(false);
            }
        }
    }

    private void onChequeNumberFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            List<Float> routingCoordList = routingCoords;
            if (routingCoordList != null && routingCoordList.size() > 0) {
                // The MICR zoom uses level 1.5 with a 0.25 horizontal offset. An empty list
                // unzooms instead.
                zoomToCoordinates(AppUtils.toFloatArray(routingCoords), 0.250f, 0.02f, 1.50f);
            } else {
                setZoomActive(false);
            }
        }
    }

    private void onAccountFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            List<Float> routingCoordList = routingCoords;
            if (routingCoordList != null && routingCoordList.size() > 0) {
                zoomToCoordinates(AppUtils.toFloatArray(routingCoords), 0.250f, 0.02f, 1.50f);
            } else {
                setZoomActive(false);
            }
        }
    }

    private void onRoutingFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            List<Float> routingCoorList = routingCoords;
            if (routingCoorList != null && routingCoorList.size() > 0) {
                zoomToCoordinates(AppUtils.toFloatArray(routingCoords), 0.250f, 0.02f, 1.50f);
            } else {
                setZoomActive(false);
            }
        }
    }

    private void onIbanFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            List<Float> accountCoordList = accountCoords;
            if (accountCoordList != null && accountCoordList.size() > 0) {
                // The IBAN zoom uses level 2.4 with a 0.15 horizontal offset.
                zoomToCoordinates(AppUtils.toFloatArray(accountCoords), 0.15f, 0.02f, 2.40f);
            } else {
                setZoomActive(false);
            }
        }
    }

    /**
     * Zooms the cheque image onto the given coordinates, shrinking the image view on the first zoom
     */
    public final void zoomToCoordinates(float[] touchCoordsVal, float widthFactor, float heightFactor, float zoomLevel) {

        binding.imgScanCheque.getMeasuredWidth();
        configureLayout();
        // Pixel coordinates become fractions of the bitmap plus offsets. For a point (300, 900) on
        // a 1200×1000 bitmap with MICR factors, x = 0.25 + 0.25 = 0.5 and y = 0.9 + 0.02 = 0.92.
        // This needs chequeBitmap and at least two values.
        float x = touchCoordsVal[0] / chequeBitmap.getWidth() + widthFactor;
        float y = touchCoordsVal[1] / chequeBitmap.getHeight() + heightFactor;

        // Only the first zoom animates the image height, between the _120sdp dimension and 70 dp.
        // Later zooms just move the view until setZoomActive resets zoomed.
        if (!zoomed) {
            int topPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
                    getResources().getDisplayMetrics());
            AppUtils.animateHeight(binding.imgScanCheque, (int) getResources().getDimension(R.dimen._120sdp), topPx);
            zoomed = true;
        }
        // Zoom is turned on just around zoomTo and off afterwards, so the image moves only under
        // program control.
        binding.imgScanCheque.setZoomEnabled(true);
        binding.imgScanCheque.setScaleType(ImageView.ScaleType.CENTER_CROP);
        binding.imgScanCheque.zoomTo(zoomLevel, x, y);
        binding.imgScanCheque.setZoomEnabled(false);

    }

    /**
     * Overridden activity event - handling activity result received
     *
     * @param requestCode  request code used to identify the activity
     * @param resultCode   result code returned by the activity
     * @param data         result data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from proceedToStep3. Only an OK result records the id and flag,
        // which the next proceedToStep3 forwards.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String newTransactionId = data.getStringExtra("transID");
                hasNewTransactionId = data.getBooleanExtra("newTransId", false);
                this.newTransactionId = newTransactionId;
            }
        }
    }

    /**
     * Overridden activity event - Back-button handler
     */
    @Override
    public void onBackPressed() {
        try {
            // Sets a cancelled result and finishes. Even so, the dashboard is opened afterwards,
            // whether or not an exception was printed along the way.
            super.onBackPressed();
            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            this.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        navigateTo(context, DashboardActivity.class, true, true, null);
    }

    private void navigateBack2() {
        // Called from the toolbar cancel button
        if (newScan) {
            // New scans go straight to the dashboard. Saved cheques go through onBackPressed,
            // which also ends on the dashboard after setting a cancelled result.
            navigateTo(context, DashboardActivity.class, true, true, null);
        } else {
            onBackPressed();
        }
    }

    @Override
    public void navigateBack() {
    }

    @Override
    public void showPlaceholder() {
    }

    /**
     * Marks every required field that is still empty or invalid
     */
    @Override
    public void showDiscardDialog() {

        // Only adds red markers: viewLineThree for an empty issuer, viewLineFour for an empty
        // non-null bank name, viewLineOne for an IBAN under 23 characters and viewLineTwo for any
        // empty MICR field. Nothing is reset to gray here.
        if (binding.amountInput.getText().toString().isEmpty()) {
            binding.viewLineThree.setBackgroundResource(R.color.color_red);
        }
        if (bankName != null && bankName.isEmpty()) {
            binding.viewLineFour.setBackgroundResource(R.color.color_red);
        }
        if (binding.accountNumberInput.length() < 23) {
            binding.viewLineOne.setBackgroundResource(R.color.color_red);
        }

        if (binding.edtDate.getText().toString().isEmpty()
                || binding.ibanInput.getText().toString().isEmpty()
                || binding.edtMicrChequeNumber.getText().toString().isEmpty()) {
            binding.viewLineTwo.setBackgroundResource(R.color.color_red);
        }
    }

    /**
     * Shows a timeout error if no result arrives within 90 seconds
     */
    @Override
    public void disableEditing() {
        // The 90 * 1000 ms timeout is posted on the shared handler field. showSaveButton and
        // onDestroy cancel it by removing everything on that handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // On expiry, the panels are reset and the timeout dialog appears, whose OK (code
                // 65) finishes the activity.
                showTimeoutError2();
            }
        }, 90 * 1000);
    }

    @Override
    public void onDestroy() {
        // Removes the pending timeout so it cannot fire after destruction. The typewriter and
        // upload delays sit on other handlers and are not removed here.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @NotNull
    @Override
    public BriveVikPresentation getPresenter() {
        return presenter;
    }

    @Override
    public void setProgress(float progress, boolean finished) {
        // Values are stored in appFree and tcVersion, and proceedToStep3 forwards them as APP_FREE
        // and TC_VERSION.
        this.appFree = finished;
        this.tcVersion = progress;
    }


    public final void trackEvent(String eventValue) {

        Bundle bundle = new Bundle();

        // Every event carries the date fixed when the activity was created.
        bundle.putString("Date", (currentDate));

        // The Facebook logger receives only Cheque_Proceed and Total_Purchase;
        // App.getInstance().logEvent, EventTracker and the Kochava tracker receive every event
        // passed in.
        if (eventValue.equalsIgnoreCase("Cheque_Proceed") || eventValue.equalsIgnoreCase("Total_Purchase"))
            appEventsLogger.logEvent(eventValue, bundle);

        App.getInstance().logEvent(eventValue, bundle);

        CustomData customData = new CustomData();

        HashMap<String, String> objMap = new HashMap<>();
        objMap.put("Date", (currentDate));
        customData.setCustomProperties(objMap);

        EventTracker.logEvent(customData, eventValue);

        //Kochava
        Tracker.sendEvent(new Tracker.Event(eventValue));

    }


    @Override
    public void showBankName(String bankName) {
        ToastUtil.showToast(context, bankName);
    }


    public final void applySavedTextColors() {
        // Used only on the saved-cheque path, giving all six fields the saved-text colour.
        binding.amountInput.setTextColor(ContextCompat.getColor(this, R.color.saved_chequetext_color));
        binding.accountNumberInput.setTextColor(ContextCompat.getColor(this, R.color.saved_chequetext_color));
        binding.lblAmount.setTextColor(ContextCompat.getColor(this, R.color.saved_chequetext_color));
        binding.edtDate.setTextColor(ContextCompat.getColor(this, R.color.saved_chequetext_color));
        binding.ibanInput.setTextColor(ContextCompat.getColor(this, R.color.saved_chequetext_color));
        binding.edtMicrChequeNumber.setTextColor(ContextCompat.getColor(this, R.color.saved_chequetext_color));
    }

    @Override
    public void showLoadingIndicator() {
        showValidationError(getString(R.string.please_enter_bank_name));
        binding.viewLineFour.setBackgroundResource(R.color.color_red);
    }

    public final void showValidationError(String errorMessage) {
        // The progress indicator is hidden first, so the dialog is not shown over a running
        // loader. The OK button only closes it.
        hideProgress();
        showDialog(" ", errorMessage, getString(R.string.txt_ok), null, new AlertDialogListener() {
            @Override
            public void onPositiveClick() {
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    public final void showChequeImageDialog(Bitmap bitmap) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Same dialog layout as showMicrInfoDialog, but it shows the scanned cheque bitmap.
        dialog.setContentView(R.layout.dialog_custom_cheque_view);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);

        ((TouchImageView) dialog.findViewById(R.id.imgScanCheque)).setImageBitmap(bitmap);

        dialog.show();
    }

    /**
     * Restores the cheque image to its normal size if it is zoomed
     */
    public final void setZoomActive(boolean isCoordinateZoom) {

        // Passing false, as the focus handlers do with empty coordinates, reapplies
        // configureLayout except on the very first call, which only clears firstFocus. Passing
        // true, as onTouch does, skips layout work.
        if (!isCoordinateZoom) {
            if (!firstFocus) {
                configureLayout();
            } else {
                firstFocus = false;
            }
        }

        // Only when the image is zoomed: the height is animated back, the scale type returns to
        // FIT_XY, field focus is cleared and the zoom is reset, with zoom enabled just for the
        // reset.
        if (binding.imgScanCheque.isZoomed()) {
            int endPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
                    getResources().getDisplayMetrics());

            AppUtils.animateHeight(binding.imgScanCheque, endPx, (int) getResources().getDimension(R.dimen._120sdp));
            zoomed = false;
            binding.imgScanCheque.setScaleType(ImageView.ScaleType.FIT_XY);
            clearFieldFocus();
            binding.imgScanCheque.setZoomEnabled(true);
            binding.imgScanCheque.resetZoom();
            binding.imgScanCheque.setZoomEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Runs for changes in any of the six watched fields, but only the emptiness of amountInput
        // decides the colour of viewLineThree.
        if (!binding.amountInput.getText().toString().isEmpty()) {
            binding.viewLineThree.setBackgroundResource(R.color.gray_light);
        } else {
            binding.viewLineThree.setBackgroundResource(R.color.color_red);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Recomputes the mirrored strings from all fields after a change in any watched field, so
        // they stay in step with whichever field was edited.
        chequeNumber = binding.edtDate.getText().toString().trim();
        routingNumber = binding.edtMicrChequeNumber.getText().toString().trim();
        accountNumber = binding.ibanInput.getText().toString().trim();
        binding.lblAmount.getText().toString().trim();
        issuerName = binding.amountInput.getText().toString().trim();
        binding.accountNumberInput.getText().toString();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only for new scans: any touch unzooms the image and hides progress. Returning false
        // leaves the touch for the views themselves to handle.
        if (newScan) {
            setZoomActive(true);
            hideProgress();
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        // initViews inflates this layout through DataBindingUtil.
        return R.layout.activity_cheque_detail_step2;
    }


}
