/*
 * Shows one cheque transaction and lets the user change its status, manage reminders and open an
 * HTML report. onCreate builds the layout, then readExtras either finishes the activity or asks
 * the presenter to load the record for TRANSACTION_ID. The presenter reports back through
 * showBriveVik, which caches the record, and through showChequeBounceStats, showIndicator,
 * showPdf, setLoading and showError. showIndicator and handleBack rebuild the detail fragment from
 * that cached state. Status choices go through onStatusSelected to updateStatus, confirmation
 * dialogs or submitPartialClear, all of which fill the shared updateRequest and call
 * presenter.updateTransaction. onTransactionUpdated then reloads the record, and the two pending
 * flags decide where the back key goes.
 */
package com.ixmevex.ui.pdfreport.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.base.BaseActivity;
import app.ui.base.BaseDialog;
import app.databinding.ChequeReportBinding;
import app.injection.PdfReportComponent;
import app.ui.brivevik.courtcases.CourtCasesListFragment;
import app.di.bankdialog.binding.BriveVikFragment;
import app.ui.exitdialog.view.ExitDialogFragment;
import app.brivevik.presenter.BriveVikPresenter;
import app.brivevik.presenter.BriveVikView;
import app.ui.reminder.ReminderSettingsDialog;
import app.status.dialog.StatusUpdateDialog;
import app.util.AppUtils;
import app.util.ToastUtil;

import com.ixmevex.AppConstants;
import com.ixmevex.app.R;
import com.ixmevex.data.api.models.brivevik.BriveVik;
import com.ixmevex.data.api.models.brivevik.CourtCases;
import com.ixmevex.data.api.models.other.ScoreRange;
import com.ixmevex.data.api.models.request.UpdateTransactionRequest;
import com.ixmevex.data.api.models.response.IndicatorLevelResponse;
import com.ixmevex.data.api.models.settings.SelectionItemData;
import com.ixmevex.ui.dashboard.view.DashboardActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public final class PdfReportActivity extends BaseActivity<BriveVikView, BriveVikPresenter> implements BriveVikView, View.OnClickListener {
    public ChequeReportBinding binding;
    public Context context;
    public BriveVikPresenter presenter;
    public BriveVik briveVik;

    /**
     * This flag is passed to every loadBriveVik call. When it is false, setLoading swaps between
     * the report view and the empty view itself.
     */
    public boolean isCircleLoading = true;
    public BaseDialog reminderDialog;
    public BaseDialog briveVikFragment;
    public UpdateTransactionRequest updateRequest;
    public String transactionId;
    public String chequeStatus;
    public String dueDate;
    public boolean isIssuer= false;
    public ScoreRange scoreRange;
    /**
     * This comes from the record and may be null, in which case showReminderDialog sends the text
     * "null".
     */
    public Integer reminderInDays;
    /**
     * Whole days from the cheque's due date to today, computed in showBriveVik; it is negative
     * while the due date is still ahead.
     */
    public int chequeReminderDays;
    public boolean isReminderAlreadySent = false;
    public String reminderSendDate = "";
    public boolean isOpenReminder = false;
    public ArrayList<CourtCases> courtCasesList;
    public String percentageRange = "";
    public String actualBounceRate = "";
    public boolean hasScreenPayment = false;
    public String screenPayment = "";
    /**
     * Set by showBriveVik's fragment display, so once details are shown the next back press
     * returns to the dashboard.
     */
    public boolean pendingDashboardReturn = false;
    public boolean pendingDetailView = false;
    public String currentChequeStatus = "";
    public String message = "";
    public boolean isAccountClosed = false;
    public String scoreErrorDescription = "";

    public IndicatorLevelResponse indicatorLevelResponse;

    /**
     * Holds the code of the last confirm dialog; it stays 0 until showConfirmDialog runs, and
     * onTransactionUpdated checks for that.
     */
    public int requestCode;
    public boolean pendingFlag;
    public BottomSheetDialogFragment partialDialog;

    public String pdfData;
    public Double percentageBouncedCheque;
    public Double percentageBouncedChequeAmount;

    public PdfReportActivity() {
        new BriveVikFragment();
    }

    @Override
    public void showChequeBounceStats(String percentageRange, String actualBounceRate, Double percentageBouncedCheque, Double percentageBouncedChequeAmount, ArrayList<CourtCases> courtCasesList, String chequeCourtCaseResolve) {
        this.percentageRange = percentageRange;
        this.actualBounceRate = actualBounceRate;
    }

    @Override
    public void injectDependencies() {
        PdfReportComponent.builder()
                .appComponentDeps(appComponent)
                .build()
                .injectView(this);
    }

    @Override
    public void showPdf(String pdfData, boolean shouldShow) {

        this.pdfData = pdfData;

        if (shouldShow) {
            showPdfDialog();
        }

    }

    /**
     * The checks run in order: a pending dashboard return wins, then a pending detail view, and
     * otherwise the detail fragment is rebuilt from cached state.
     */
    public final void handleBack() {
        if (pendingDashboardReturn) {
            launchActivity(context, DashboardActivity.class, true, true, null);
        }
        else if(pendingDetailView)
        {
            pendingDashboardReturn = false;
            pendingDetailView = false;
            binding.footerNote.setVisibility(View.GONE);

            // This swaps the court case list into the same container the detail fragment uses,
            // passing the current record.
            Fragment courtCaseList = new CourtCasesListFragment();
            Bundle args = new Bundle();
            args.putSerializable("briveVik", briveVik);
            courtCaseList.setArguments(args);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.flChequeDetails, courtCaseList);
            transaction.commit();
        }
        else {
            binding.footerNote.setVisibility(View.GONE);
            // Rebuilding the fragment sets pendingDashboardReturn again, so a second back press
            // leads to the dashboard.
            showBriveVikFragment(briveVik, currentChequeStatus);
        }
    }

    public void fetchTransaction() {
        presenter.loadBriveVik(transactionId, false, true);
    }

    /**
     * The code is stored first so onTransactionUpdated can see that a dialog was used. Nothing is
     * shown while no record is loaded.
     */
    public void showConfirmDialog(String msg, int requestCode) {
        this.requestCode = requestCode;

        Bundle bundle = new Bundle();

        if (this.briveVik != null) {
            // The cheque amount goes in as text, so an amount of 1500 becomes "1500.0".
            bundle.putString("BALANCE_AMOUNT", Double.toString(this.briveVik.getChequeAmout()));
            // Only code 57 gets the yes/no dialog. Any other code, including the 70 sent from
            // onStatusSelected, opens the status dialog with the record's status or "IS_NEW".
            if (requestCode == 57) {
                bundle.putInt("FROM_ACTIVITY", requestCode);
                bundle.putString("SUB_TITLE_TEXT", msg);
                bundle.putString("POSITIVE_TEXT", getString(R.string.yes));
                bundle.putString("NEGATIVE_TEXT", getString(R.string.no));
                partialDialog = ExitDialogFragment.newInstance(bundle);
                partialDialog.show(getSupportFragmentManager(), partialDialog.getTag());
            } else {
                bundle.putString("IS_NEW", this.briveVik.getChequeStatus() != null ? this.briveVik.getChequeStatus() : "IS_NEW");
                briveVikFragment = StatusUpdateDialog.newInstance(bundle);
                briveVikFragment.show(getSupportFragmentManager(), briveVikFragment.getTag());
            }
        }
    }

    @NotNull
    @Override
    public BriveVikPresenter getPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_report;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnCancel) {
            handleBack();
        }
    }

    /**
     * This must run before readExtras, which changes binding views. The toolbar is padded by the
     * status bar height so it sits below the bar.
     */
    public final void setupViews() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.toolbarLayout.setPadding(
                0,
                AppUtils.getStatusBarHeight(context),
                0,
                0);
        binding.cancelButton.setOnClickListener(this);
    }

    public final void readExtras() {
        Bundle bundle = getIntent().getExtras();

        // The activity closes when there are no extras or no TRANSACTION_ID, so it never runs
        // without a transaction to load.
        if (bundle != null) {
            if (bundle.containsKey("BALANCE_AMOUNT")) {
                bundle.getString("BALANCE_AMOUNT");
            }
            if (bundle.containsKey("SHOW_DEFAULT_LAYOUT")) {
                bundle.getBoolean("SHOW_DEFAULT_LAYOUT");
            }
            if (bundle.getString("SCREEN_PAYMENT") != null) {
                screenPayment = bundle.getString("SCREEN_PAYMENT");
                hasScreenPayment = true;

                // On the payment confirmation screen, circle loading is turned off so setLoading
                // drives the views, starting from the empty view.
                if (screenPayment != null && screenPayment.equals("CONFIRM_PAYMENT_SCREEN")) {
                    isCircleLoading = false;
                    binding.llEmptyView.setVisibility(View.VISIBLE);
                    binding.reportView.setVisibility(View.GONE);
                }
            } else {
                hasScreenPayment = false;
            }

            if (bundle.containsKey("OPEN_REMINDER")) {
                isOpenReminder = bundle.getBoolean("OPEN_REMINDER");
            }

            if (bundle.containsKey("TRANSACTION_ID")) {
                transactionId = bundle.getString("TRANSACTION_ID");
                chequeStatus = bundle.getString("CHEQUE_STATUS");
                dueDate = bundle.getString("DATE");
                // The presenter is called with the loading flag as set just above, which is why
                // the screen payment check comes first.
                presenter.loadBriveVik(transactionId, false, isCircleLoading);
            } else {
                finish();
            }

        } else {
            finish();
        }
    }

    public BriveVik getBriveVik() {
        return briveVik;
    }

    public boolean isCircleLoading() {
        return isCircleLoading;
    }

    public BaseDialog getReminderDialog() {
        return reminderDialog;
    }

    public ScoreRange getScoreRange() {
        return scoreRange;
    }

    public boolean hasScreenPayment() {
        return hasScreenPayment;
    }

    /**
     * Every cached value the fragment needs is packed into its arguments. The two percentages are
     * added only when known, so the fragment sees the key missing rather than a zero.
     */
    public final void showBriveVikFragment(BriveVik briveVik, String isNew) {

        Bundle args = new Bundle();
        args.putBoolean("OPEN_REMINDER", isOpenReminder);
        args.putString("percentageRange", this.percentageRange);
        args.putString("CHEQUE_STATUS", isNew);
        args.putSerializable("briveVik", briveVik);
        if (this.percentageBouncedChequeAmount != null) {
            args.putDouble("percentageBouncedChequeAmount", this.percentageBouncedChequeAmount);
        }
        if (this.percentageBouncedCheque != null) {
            args.putDouble("percentageBouncedCheque", this.percentageBouncedCheque);
        }
        args.putString("TRANSACTION_ID", transactionId);
        args.putBoolean("isDisplayCircleLoading", isCircleLoading);
        args.putSerializable("courtCasesList", this.courtCasesList);
        args.putSerializable("indicatorLevelResponse", this.indicatorLevelResponse);
        args.putBoolean("IS_ACCOUNT_CLOSED", isAccountClosed);
        args.putString("message", this.message);
        args.putString("scoreErrorDescription", this.scoreErrorDescription);
        args.putSerializable("scoreRange", this.getScoreRange());
        args.putString("actualBounceRate", this.actualBounceRate);
        // This is set before the transaction, so back leads to the dashboard as soon as the
        // fragment is on screen.
        pendingDashboardReturn = true;
        Fragment newFragment = new BriveVikFragment();
        newFragment.setArguments(args);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.flChequeDetails, newFragment);
        transaction.commit();
    }

    @Override
    public void onTransactionUpdated() {
        // Code 0 means no confirm dialog was shown, so circle loading comes back on; after a
        // dialog, the current value is kept.
        if (requestCode == 0) {
            isCircleLoading = true;
        }
        presenter.loadBriveVik(transactionId, false, isCircleLoading);
    }

    public void showPdfDialog() {
        // The data is loaded as an HTML string, not a file. An empty or null value shows the
        // no-data alert instead.
        if (!TextUtils.isEmpty(pdfData)) {
            final Dialog dialog = new Dialog(PdfReportActivity.this, R.style.DialogActivityTheme);
            dialog.setContentView(R.layout.dialog_pdf);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // The dialog cannot be cancelled, so only the close button dismisses it.
            dialog.setCancelable(false);
            WebView wvPDFData = dialog.findViewById(R.id.wvPDFData);
            wvPDFData.getSettings().setUseWideViewPort(true);
            // Wide viewport with an 80 percent starting scale makes wider report content fit the
            // dialog width.
            wvPDFData.setInitialScale(80);
            wvPDFData.loadData(pdfData, "text/html", "UTF-8");

            Button ivClose = dialog.findViewById(R.id.btnClose);
            ivClose.setOnClickListener(v -> dialog.dismiss());

            dialog.show();
        } else {
            showAlertDialog(getString(R.string.error), getString(R.string.no_data_found));
        }
    }

    public void showReminderDialog() {
        // This is cleared so the next rebuilt detail fragment gets OPEN_REMINDER false and does
        // not open the reminder again.
        isOpenReminder = false;
        Bundle bundle = new Bundle();
        bundle.putString("TRANSACTION_D", transactionId);
        bundle.putString("CHEQUE_STATUS", chequeStatus);
        bundle.putString("DATE", dueDate);
        bundle.putString("REMINDER_IN_DAYS", String.valueOf(reminderInDays));
        bundle.putBoolean("Issuer", isIssuer);
        bundle.putInt("CHEQUE_REMINDER_DAYS", chequeReminderDays);
        bundle.putString("REMINDER_SEND_DATE", reminderSendDate);
        bundle.putBoolean("IS_REMINDER_ALREADY_SENT", isReminderAlreadySent);
        reminderDialog = ReminderSettingsDialog.newInstance(bundle);
        reminderDialog.show(getSupportFragmentManager(), reminderDialog.getTag());
    }

    @Override
    public void showError(String message, boolean is_403) {
        // A 403 with no message shows the generic no-data toast; every other case shows the
        // message as given.
        if (is_403 && (TextUtils.isEmpty(message))) {
            ToastUtil.showToast(context, getString(R.string.no_data_found));
        } else {
            ToastUtil.showToast(context, message);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        {
            // While circle loading is on, the views are left unchanged here.
            if (!isCircleLoading) {
                if (!loading) {
                    binding.reportView.setVisibility(View.VISIBLE);
                    binding.llEmptyView.setVisibility(View.GONE);
                } else {
                    binding.reportView.setVisibility(View.GONE);
                    binding.llEmptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void applyReminderDays(SelectionItemData selectionItemData) {
        // Selections made while no reminder dialog is open are dropped.
        if (reminderDialog != null)
            ((ReminderSettingsDialog) reminderDialog).onReminderDaysSelected(selectionItemData.getDays());
    }

    @Override
    public void showBriveVik(BriveVik briveVik) {
        // Today is formatted and parsed back, which truncates it to midnight, so the difference
        // counts whole days.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String formattedCurrentDate = dateFormat.format(new Date());
        Date converteCurrentDate = AppUtils.parseDate(formattedCurrentDate,"yyyy-MM-dd");
        Date chequeDueDate = AppUtils.parseDate(briveVik.getDuedate(),"yyyy-MM-dd");
        long difference = converteCurrentDate.getTime() - chequeDueDate.getTime();
        // TimeUnit conversion truncates toward zero. A due date ten days ago gives 10, and one
        // three days ahead gives -3.
        long differenceInDays = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
        chequeReminderDays = (int) differenceInDays;


        if (dueDate == null) {
            Timber.d("dateis" + briveVik.getDuedate());
        }

        this.dueDate = briveVik.getDuedate();
        this.isReminderAlreadySent = briveVik.isSendReminderToIssuer();
        if (briveVik.getReminderSendOn() != null) {
            this.reminderSendDate = briveVik.getReminderSendOn();
        } else {
            this.reminderSendDate = "";
        }
        // A status passed in the extras takes priority and is filled from the record only when
        // missing, while currentChequeStatus always follows the record.
        if (this.chequeStatus == null) {
            Timber.d("checkStatusIs" + briveVik.getChequeStatus());
            this.chequeStatus = briveVik.getChequeStatus();
        }

        this.reminderInDays = briveVik.getReminderInDays();

        this.briveVik = briveVik;
        this.percentageBouncedCheque = briveVik.getPercentageofbouncedcheques();
        this.percentageBouncedChequeAmount = briveVik.getPercentageofbouncedchequesamount();
        this.courtCasesList = briveVik.getCourtCasesList();
        currentChequeStatus = briveVik.getChequeStatus();
        // Any value other than "No", in any case, marks the user as issuer.
        isIssuer = !briveVik.getAreyouissuer().equalsIgnoreCase("No");
    }

    public void onStatusSelected(String chequeStatus) {
        isCircleLoading = true;
        // Cleared, bounced and cancelled go straight to updateStatus with codes 42, 41 and 69.
        // Partially cleared asks for confirmation with 70, and any other text opens the status
        // dialog as new.
        if (chequeStatus.equalsIgnoreCase("cleared")) {
            updateStatus(42, true);
        } else if (chequeStatus.equalsIgnoreCase("bounced")) {
            updateStatus(41, true);
        } else if (chequeStatus.equalsIgnoreCase("cancelled")) {
            updateStatus(69, true);
        } else if (chequeStatus.equalsIgnoreCase("partially cleared")) {
            showConfirmDialog(getString(R.string.txt_would_you_like_to_change_status), 70);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("IS_NEW", "IS_NEW");
            briveVikFragment = StatusUpdateDialog.newInstance(bundle);
            briveVikFragment.show(getSupportFragmentManager(), briveVikFragment.getTag());
        }
    }

    public void showScoreUnavailable() {
        showAlertDialog(getString(R.string.error), getString(R.string.cheque_score_not_available));
    }

    public void updateStatus(int reqCode, boolean isYes) {
        // The field name is set on every call, even when no branch below sends a request.
        updateRequest.setUpdateField("chequeStatus");
        if (reqCode == 41) {
            // A negative answer leaves the request unsent for every code.
            if (isYes) {
                updateRequest.setUpdateValue("bounced");
                presenter.updateTransaction(updateRequest, transactionId);
            }
        }

        if (reqCode == 42) {
            if (isYes) {
                updateRequest.setUpdateValue("cleared");
                presenter.updateTransaction(updateRequest, transactionId);
            }
        }

        if (reqCode == 69) {
            if (isYes) {
                updateRequest.setUpdateValue("cancelled");
                presenter.updateTransaction(updateRequest, transactionId);
            }
        }
        if (reqCode == 57) {
            // Code 57 does not touch the status; it asks the open reminder dialog to send the
            // reminder.
            if (reminderDialog != null && isYes) {
                ((ReminderSettingsDialog) reminderDialog).sendReminderToIssuer();
            }
        }
    }

    public void submitPartialClear(int reqCode, boolean isYes, String amount, String refNo) {
        updateRequest.setUpdateField("chequeStatus");

        // The partial clear dialog is closed before the request goes out, so it cannot be
        // submitted twice while the call runs.
        if (partialDialog != null)
            partialDialog.dismiss();

        updateRequest.setUpdateValue("partially cleared");
        updateRequest.setBalanceNumber(amount);
        updateRequest.setChequeReferenceNumber(refNo);
        presenter.updateTransaction(updateRequest, transactionId);
    }

    public void onDialogDismissed() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of 48 for request 47 with data forwards SELECTED_DAYS; this relies on the
        // reminder dialog still being set.
        if (requestCode == 47 && resultCode == 48 && data != null) {
            ((ReminderSettingsDialog) reminderDialog).onReminderDaysSelected(Objects.requireNonNull(data.getExtras()).getInt("SELECTED_DAYS"));
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes through handleBack, so the activity never closes straight from the back
        // key.
        handleBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setupViews();
        readExtras();
        // The shared request is created after readExtras, before any status change can reach
        // updateStatus or submitPartialClear.
        updateRequest = new UpdateTransactionRequest();
        updateRequest.setUpdateType(AppConstants.UpdateType.TRANSACTION);

    }

    public void onEmptyState() {

    }

    @Override
    public void showIndicator(String scoreCode, boolean isAccountClosed, String message, String scoreErrorDescription, IndicatorLevelResponse indicatorLevelResponse) {


        // Nothing happens for an empty score code. For a code with no matching range, only the
        // score range and related data are skipped.
        if (!TextUtils.isEmpty(scoreCode)) {
            ScoreRange range = AppUtils.findScoreRange(context, scoreCode);
            if (range != null) {
                setScoreRange(range);

                this.isAccountClosed = isAccountClosed;
                this.message = message;
                this.scoreErrorDescription = scoreErrorDescription;
                this.indicatorLevelResponse = indicatorLevelResponse;

            }


            // The fragment is built from the cached record, so showBriveVik must have run first or
            // briveVik is null here.
            showBriveVikFragment(briveVik,briveVik.getChequeStatus());
        }
    }

    public void setScoreRange(ScoreRange scoreRange) {
        this.scoreRange = scoreRange;
    }
}
