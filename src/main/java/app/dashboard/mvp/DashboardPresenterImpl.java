/*
 * Drives the cheque dashboard screen. It loads notification settings, cheque purchase history, the
 * bank list and the cached user through the repository, turns the raw cheque records into display
 * fields and counts, and pushes the results to a DashboardView. Each Rx repository call subscribes
 * on the io scheduler and delivers its result on the Android main thread, and most are kept in
 * disposables. The usual path is loadDashboard, which sets account and accountId, then
 * setRefreshing(false), which loads notifications, settles the durations and deleteWindow, and
 * calls updatePosition; that fetches the history and hands it to processChequeHistory.
 * processChequeHistory's two counters share the visibleCheques list, so the order in which they
 * are called matters.
 */
package app.dashboard.mvp;

import android.os.Handler;
import android.text.TextUtils;

import com.ixmevex.AppConstants;
import com.ixmevex.app.R;
import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.brivevik.BankDetail;
import com.ixmevex.data.api.models.dashboard.DashboardData;
import com.ixmevex.data.api.models.newnotification.NewNotification;
import com.ixmevex.data.api.models.request.SaveDeviceInfoRequest;
import com.ixmevex.data.api.models.request.UpdateBiometricRequest;
import com.ixmevex.data.api.models.request.UpdateTransactionRequest;
import com.ixmevex.data.api.models.request.UpdateUserProfileRequest;
import com.ixmevex.data.api.models.response.BankListResponse;
import com.ixmevex.data.api.models.response.ChequePurchaseHistory;
import com.ixmevex.data.api.models.response.ConfigurationsResponse;

import app.data.bank.BankDetails;
import app.data.notification.StoredNotification;
import app.network.ApiErrorSubscriber;
import app.callback.ResponseCallback;
import app.ui.base.BasePresenter;
import app.user.db.User;
import app.util.AppUtils;
import app.util.Validator;
import com.google.android.gms.common.util.CollectionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Besides the network flows, many small overrides just read or write one repository preference
 * flag each. The public fields below hold state that the asynchronous callbacks fill in and later
 * steps read.
 */
public final class DashboardPresenterImpl extends BasePresenter<DashboardView> implements DashboardPresenter {
    /**
     * Holds the request built by buildDeviceInfo; sendDeviceInfo reads this field rather than
     * taking a parameter, so it must be built first.
     */
    public SaveDeviceInfoRequest deviceInfoRequest;
    /**
     * Set from the notification data when that value is non-zero, otherwise later from the
     * configurations response; it stays at 0 until one of them supplies a value.
     */
    public int deleteWindow;
    public DashboardPresenterImpl() {
    }

    @Override
    public void setEnabled(boolean enabled) {
        repository.setBiometricLock(enabled);
    }
    @Override
    public boolean isSessionActive() {
        return repository.isCardSaved();
    }
    @Override
    public String getToken() {
        return repository.getSessionToken();
    }
    @Override
    public boolean hasData() {
        return repository.hasSession();
    }
    @Override
    public void setCardsVisible(boolean visible) {
        repository.setCardSaved(visible);
    }

    @Override
    public boolean isTouchIdEnabled() {
        return repository.isBiometricEnabled();
    }
    @Override
    public boolean isDefault() {
        // isLoggedIn reads the dashboard-view flag, which "By Due Date" sets and "Default" clears.
        return !repository.isLoggedIn();
    }

    @Override
    public void setTouchIdEnabled(boolean enabled) {
        repository.setBiometricEnabled(enabled);
    }
    /**
     * Writes the same value to three separate flags: card-saved, biometric-enabled and
     * biometric-lock. Passing false turns all three off together.
     */
    @Override
    public void setLoading(boolean loading) {
        repository.setCardSaved(loading);
        repository.setBiometricEnabled(loading);
        repository.setBiometricLock(loading);
    }
    @Override
    public boolean isStatusGuidePending() {
        return repository.isStatusGuidePending();
    }
    @Override
    public boolean isRequestGuidePending() {
        return repository.isRequestGuidePending();
    }
    @Override
    public String getMobileNo() {
        return repository.getRangeValue();
    }
    /**
     * Despite its name, the argument is used as a transaction id. This method sends a request that
     * sets requestStatus to Cancelled for that transaction.
     */
    @Override
    public void setMobileNo(String mobileNumber) {
        withView(dashboardView -> {
            UpdateTransactionRequest voidRequest = new UpdateTransactionRequest();
            voidRequest.setUpdateField("requestStatus");
            voidRequest.setUpdateValue("Cancelled");
            voidRequest.setUpdateType(5);
            // The id is appended as a query parameter to a fixed endpoint; the request body
            // carries the field, value and type to change.
            String cancelUrl = "https://portal.example/api/v1/standard/updatetransaction?transactionId="+mobileNumber;
            // showSuccess(null) is shown before the call and dismissed again in onResult; errors
            // are routed to the view through ApiErrorSubscriber.
            dashboardView.showSuccess(null);
            disposables.add(
                    repository.updateTransaction(cancelUrl, voidRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new ApiErrorSubscriber<BaseResponse>(dashboardView) {
                                @Override
                                public void onResult(BaseResponse baseResponse) {
                                    dashboardView.dismissDialog();
                                    dashboardView.showProgress();
                                }
                            }));
        });

    }
    /**
     * Fetches the bank list and stores each bank locally, one insert per bank. Each insert is
     * fire-and-forget, and hideEmptyState runs once the response arrives whatever it contained.
     */
    @Override
    public void refreshData() {
        withView(dashboardView -> {
            dashboardView.showSuccess("");
            disposables.add(
                    repository.getBankList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new ApiErrorSubscriber<BankListResponse>(dashboardView) {
                                @Override
                                public void onResult(BankListResponse bankListResponse) {
                                    if(bankListResponse!=null && bankListResponse.isSuccess()){
                                        if(bankListResponse.getData()!=null && !CollectionUtils.isEmpty(bankListResponse.getData().getBankList())) {
                                                // A single timestamp is taken before the loop, so
                                                // every bank saved from one response carries the
                                                // same stored date.
                                                String currentDate = AppUtils.formatDate(new Date(), "dd-MM-yyyy HH:mm:ss");
                                            for (BankDetail fetchedBank : bankListResponse.getData().getBankList()) {
                                                // Banks with an empty name are skipped; all others
                                                // are saved even if their email, code or department
                                                // is empty.
                                                if (!TextUtils.isEmpty(fetchedBank.getBankName())) {
                                                    BankDetails bankDetails = new BankDetails(fetchedBank.getBankName(), fetchedBank.getBankEmail(), fetchedBank.getBankCode(), fetchedBank.getBankDepartmentName(), currentDate);
                                                    saveBankRecord(bankDetails);
                                                }
                                            }
                                        }
                                    }
                                    // Runs for success, failure and null responses alike, because
                                    // it sits outside both checks.
                                    dashboardView.hideEmptyState();
                                }
                            }));
        });
    }
    /**
     * scanDur and dueDur are durations in days, taken from the notification settings and passed on
     * to processChequeHistory.
     */
    @Override
    public void updatePosition(final int scanDur,final int dueDur) {
        // Device info is sent at most once per successful send: the flag is set only in
        // sendDeviceInfo's onResult. A failed send leaves it false, so the next call tries again.
        if(!AppConstants.DeviceSettings.deviceInfoSent) {
            buildDeviceInfo();
        }
        withView(dashboardView -> {
            dashboardView.showSuccess(null);
            disposables.add(
                    repository.getPurchaseHistory().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new ApiErrorSubscriber<ChequePurchaseHistory>(dashboardView) {
                                @Override
                                public void onResult(ChequePurchaseHistory chequePurchaseHistory) {
                                    // There are three outcomes. A successful response with a
                                    // non-empty history goes to processChequeHistory; a successful
                                    // response with no history shows the empty state without
                                    // dismissing the dialog; any other response dismisses the
                                    // dialog and shows the empty state.
                                    if (chequePurchaseHistory != null && chequePurchaseHistory.isSuccess()) {
                                        if (chequePurchaseHistory.getData() != null && chequePurchaseHistory.getData().getHistory() != null && !chequePurchaseHistory.getData().getHistory().isEmpty()) {
                                            processChequeHistory(dashboardView, chequePurchaseHistory, scanDur, dueDur);
                                        } else {
                                            dashboardView.showEmptyState(false);
                                        }
                                    } else if (chequePurchaseHistory != null && !chequePurchaseHistory.isSuccess() && chequePurchaseHistory.getStatus().equalsIgnoreCase("209")) {
                                        dashboardView.dismissDialog();
                                        dashboardView.showEmptyState(false);
                                    } else {
                                        dashboardView.dismissDialog();
                                        dashboardView.showEmptyState(false);
                                        // The error dialog appears only when the server sent a
                                        // non-empty message; a null response just clears the
                                        // screen.
                                        if (chequePurchaseHistory != null && !TextUtils.isEmpty(chequePurchaseHistory.getMessage()))
                                            dashboardView.showErrorDialog(chequePurchaseHistory.getMessage());
                                    }
                                }
                            }));
        });
    }
    @Override
    public void setRefreshing(final boolean refreshing){

        withView(dashboardView -> loadNotifications(refreshing, dashboardView));
    }
    /**
     * Refreshes accountId from the cached user without touching account. A null user or an error
     * leaves accountId unchanged.
     */
    public final void loadAccountId() {
        disposables.add(
                repository.getCachedSettings()
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ResponseCallback<User>() {
                            @Override
                            public void onSuccess(User lData) {
                                if (lData != null) {
                                    accountId = lData.getMobileNumber();
                                }
                            }

                            // Errors are swallowed, so a failed read keeps the previous accountId,
                            // which is an empty string if none was ever set.
                            @Override
                            public void onError(Throwable error) {

                            }
                        }));
    }

    /**
     * Builds the display list from the raw history. Records with an empty issuer name or an empty
     * due date are dropped; each kept record is filled with a formatted date, a day label, an
     * amount string and a star level. The method then counts cheques, sorts the list and shows it.
     */
    public final void processChequeHistory(DashboardView dashboardView, ChequePurchaseHistory chequePurchaseHistory, int scanDur, int dueDur) {
        List<DashboardData> list = new ArrayList<>();
        // Today is formatted and parsed back with yyyy-MM-dd so that its time part matches a
        // parsed due date, and the day difference below is counted from the same start of day.
        Date todayDate = AppUtils.parseDate(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()), "yyyy-MM-dd");
        for (DashboardData data : chequePurchaseHistory.getData().getHistory()) {
            if (!TextUtils.isEmpty(data.getIssuerName())) {
                if (!TextUtils.isEmpty(data.getDuedate())) {
                    Date chequeDueDate = AppUtils.parseDate(data.getDuedate(), "yyyy-MM-dd");
                    data.setFormatedDate(AppUtils.formatDate(chequeDueDate, "dd MMM yyyy"));
                    data.setDate(chequeDueDate);
                    // A due date on the same calendar day gets TODAY_TEXT, and
                    // noofdaystoChequeDueDate is not set for it.
                    if (AppUtils.isSameDay(new Date(), chequeDueDate)) {
                        data.setFormatedNoofDay(AppConstants.DashboardConstants.TODAY_TEXT);
                    } else {
                        // The difference is today minus the due date, so the sign is reversed from
                        // "days remaining". Example: today is the 10th and the due date is the
                        // 13th, giving minus three days in milliseconds, which convert turns into
                        // -3. A due date on the 7th gives +3.
                        long diff = todayDate.getTime() - chequeDueDate.getTime();
                        int days = (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                        data.setNoofdaystoChequeDueDate(days);
                        // A positive count means the due date is already past. It is labelled with
                        // one of two prefixes, depending on whether the count reaches
                        // DUE_IN_THRESHOLD.
                        if (data.getNoofdaystoChequeDueDate() > AppConstants.DashboardConstants.ZERO) {
                            if (data.getNoofdaystoChequeDueDate() >= AppConstants.DashboardConstants.DUE_IN_THRESHOLD) {
                                data.setFormatedNoofDay(AppConstants.DashboardConstants.DUE_IN_PREFIX + data.getNoofdaystoChequeDueDate());
                            } else {
                                data.setFormatedNoofDay(AppConstants.DashboardConstants.DUE_SOON_PREFIX + data.getNoofdaystoChequeDueDate());
                            }
                        } else if (data.getNoofdaystoChequeDueDate() < AppConstants.DashboardConstants.ZERO) {
                            // A negative count means the due date is still ahead. Counts above
                            // OVERDUE_THRESHOLD get OVERDUE_PREFIX plus the number; the rest show
                            // the raw negative number.
                            if (data.getNoofdaystoChequeDueDate() > AppConstants.DashboardConstants.OVERDUE_THRESHOLD) {
                                String sds = "" + data.getNoofdaystoChequeDueDate();
                                // The string form of a negative count starts with its minus sign,
                                // and substring(ONE) cuts the leading ONE characters off before
                                // the prefix is added.
                                sds = sds.substring(AppConstants.DashboardConstants.ONE);
                                data.setFormatedNoofDay(AppConstants.DashboardConstants.OVERDUE_PREFIX + sds);
                            } else {
                                data.setFormatedNoofDay("" + data.getNoofdaystoChequeDueDate());
                            }
                        }
                    }

                    // A missing amount still gets CURRENCY_PREFIX, followed by ZERO_AMOUNT, so the
                    // label is never blank.
                    if (data.getChequeAmount() != null) {
                        data.setAmountWithAED(AppConstants.DashboardConstants.CURRENCY_PREFIX + AppUtils.formatCurrency(data.getChequeAmount()));
                    } else {
                        data.setAmountWithAED(AppConstants.DashboardConstants.CURRENCY_PREFIX + AppConstants.DashboardConstants.ZERO_AMOUNT);
                    }
                    // A star image and indicator level are set only when the score is marked
                    // "Available" (case-insensitive) and its range matches one of the ScoreRanges
                    // constants. Every other case falls back to DEFAULT_STATUS_IMAGE with level
                    // ZERO.
                    if (!TextUtils.isEmpty(data.getIsScoreAvailable()) && data.getIsScoreAvailable().equalsIgnoreCase("Available")) {
                        if (!TextUtils.isEmpty(data.getScoreRange())) {
                            if (data.getScoreRange().equalsIgnoreCase(AppConstants.ScoreRanges.ONE_STAR_A) || data.getScoreRange().equalsIgnoreCase(AppConstants.ScoreRanges.ONE_STAR_B)) {
                                data.setStatusImage(R.drawable.star_one);
                                data.setIndicatorLevel(AppConstants.DashboardConstants.ONE);
                            } else if (data.getScoreRange().equalsIgnoreCase(AppConstants.ScoreRanges.TWO_STAR)) {
                                data.setStatusImage(R.drawable.star_two);
                                data.setIndicatorLevel(AppConstants.DashboardConstants.TWO);
                            } else if ((data.getScoreRange().equalsIgnoreCase(AppConstants.ScoreRanges.THREE_STAR_A) || data.getScoreRange().equalsIgnoreCase(AppConstants.ScoreRanges.THREE_STAR_B)
                                    || data.getScoreRange().equalsIgnoreCase(AppConstants.ScoreRanges.THREE_STAR_C))) {
                                data.setStatusImage(R.drawable.star_three);
                                data.setIndicatorLevel(AppConstants.DashboardConstants.THREE);
                            } else if ((data.getScoreRange().equalsIgnoreCase(AppConstants.ScoreRanges.FOUR_STAR_A) || data.getScoreRange().equalsIgnoreCase(AppConstants.ScoreRanges.FOUR_STAR_B)
                                    || data.getScoreRange().equalsIgnoreCase(AppConstants.ScoreRanges.FOUR_STAR_C) || data.getScoreRange().equalsIgnoreCase(AppConstants.ScoreRanges.FOUR_STAR_D))) {
                                data.setStatusImage(R.drawable.star_four);
                                data.setIndicatorLevel(AppConstants.DashboardConstants.FOUR);

                            } else if ((data.getScoreRange().equalsIgnoreCase(AppConstants.ScoreRanges.FIVE_STAR_A) || data.getScoreRange().equalsIgnoreCase(AppConstants.ScoreRanges.FIVE_STAR_B)
                                    || data.getScoreRange().equalsIgnoreCase(AppConstants.ScoreRanges.FIVE_STAR_C) || data.getScoreRange().equalsIgnoreCase(AppConstants.ScoreRanges.FIVE_STAR_D))) {
                                data.setStatusImage(R.drawable.star_five);
                                data.setIndicatorLevel(AppConstants.DashboardConstants.FIVE);
                            } else {
                                data.setStatusImage(AppConstants.DashboardConstants.DEFAULT_STATUS_IMAGE);
                                data.setIndicatorLevel(AppConstants.DashboardConstants.ZERO);
                            }
                        } else {
                            data.setStatusImage(AppConstants.DashboardConstants.DEFAULT_STATUS_IMAGE);
                            data.setIndicatorLevel(AppConstants.DashboardConstants.ZERO);
                        }
                    } else {
                        data.setStatusImage(AppConstants.DashboardConstants.DEFAULT_STATUS_IMAGE);
                        data.setIndicatorLevel(AppConstants.DashboardConstants.ZERO);
                    }
                    list.add(data);
                }
            }
        }
        // visibleCheques is replaced on every run and then filled by both counters below.
        // formatScanCount must run first, because it returns the list's size before formatDueCount
        // adds due cheques to it.
        visibleCheques = new ArrayList<>();
        // Integer division drops any part of a week, and the counter multiplies back by
        // DAYS_PER_WEEK. A duration that isn't a whole number of weeks therefore shrinks to the
        // whole weeks below it.
        int scanWeeks = scanDur / AppConstants.DashboardConstants.DAYS_PER_WEEK;
        String scannedChequeCount = formatScanCount(list, scanWeeks);
        int dueWeeks = dueDur / AppConstants.DashboardConstants.DAYS_PER_WEEK;
        String dueChequeCount = formatDueCount(list, dueWeeks);


        // The counts are sent to the view even when the list turns out to be empty.
        dashboardView.showMessage(scannedChequeCount, dueChequeCount);
        if (!list.isEmpty()) {
            // The list is sorted only when the cached user has an amount filter. ASCENDING sorts
            // by cheque amount from low to high; any other non-empty value sorts from high to low.
            if (account != null && !TextUtils.isEmpty(account.getAmountFilter())) {
                Collections.sort(list, new Comparator<DashboardData>() {
                    @Override
                    public int compare(DashboardData lhs, DashboardData rhs) {
                        if (account.getAmountFilter().equalsIgnoreCase(AppConstants.SortOrders.ASCENDING)) {
                            return (lhs.getChequeAmount() > rhs.getChequeAmount()) ? 1 : -1;
                        } else {
                            return (!(lhs.getChequeAmount() > rhs.getChequeAmount())) ? 1 : -1;
                        }
                    }
                });
            }
            // isDefault() tells the view which dashboard layout the user picked.
            dashboardView.showDashboardData(list,isDefault(),null,false,scannedChequeCount,dueChequeCount);
        } else {
            dashboardView.showEmptyState(true);
        }
        // The Handler is created on the main thread, because this runs from an
        // observeOn(mainThread) callback. It hides the dialog and progress two seconds later
        // whether or not there was data.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dashboardView.dismissDialog();
                dashboardView.hideProgress();
            }
        }, 2000);
    }


    /**
     * Collects the cheques that fall in the scan window or the due window. It is shared by
     * formatScanCount and formatDueCount and is reset by processChequeHistory before they run.
     */
    public List<DashboardData> visibleCheques = new ArrayList<>();
    /**
     * Adds to visibleCheques every cheque whose scan date lies in the last range weeks up to now,
     * and returns the list's size as a display string. Unparseable scan dates are logged and
     * skipped.
     */
    public String formatScanCount(List<DashboardData> list, int range) {
        // range is a number of weeks, so the window reaches back range times DAYS_PER_WEEK days
        // from this moment.
        int preValue = range * AppConstants.DashboardConstants.DAYS_PER_WEEK;
        Calendar predate = Calendar.getInstance();
        predate.add(Calendar.DAY_OF_MONTH, -preValue);
        Date preDate = predate.getTime();
        for (DashboardData cheque : list) {
            if (!TextUtils.isEmpty(cheque.getChequeScanDate())) {
                Calendar date = Calendar.getInstance();
                try {
                    Date sdate = AppConstants.Patterns2.parse(cheque.getChequeScanDate());
                    // Both window ends are compared with equals, to the exact instant, so each end
                    // counts only on an exact match; everything strictly between them is caught by
                    // the after/before test.
                    if (sdate.equals(preDate)) {
                        // The contains check keeps a cheque from appearing twice in visibleCheques
                        // when more than one test matches it.
                        if(!visibleCheques.contains(cheque)){
                            visibleCheques.add(cheque);
                        }
                    } else if (sdate.equals(date.getTime())) {
                        if(!visibleCheques.contains(cheque)){
                            visibleCheques.add(cheque);
                        }
                    } else if (sdate.after(preDate) && sdate.before(date.getTime())) {
                        if(!visibleCheques.contains(cheque)){
                            visibleCheques.add(cheque);
                        }
                    }

                } catch (ParseException pe) {
                    Timber.e(pe.getMessage());
                }
            }
        }
        // The count comes from visibleCheques, not from a local counter. Counts above
        // MAX_SHOWN_COUNT are returned as plain digits, smaller positive counts get a ZERO_COUNT
        // prefix, and zero returns ZERO_COUNT alone.
        if (visibleCheques.size()>AppConstants.DashboardConstants.ZERO) {
            if(visibleCheques.size()> AppConstants.DashboardConstants.MAX_SHOWN_COUNT) {
                return visibleCheques.size() + "";
            }else{
                return AppConstants.DashboardConstants.ZERO_COUNT + visibleCheques.size();
            }
        } else {
            return AppConstants.DashboardConstants.ZERO_COUNT;
        }
    }

    // Counts cheques due from today up to the end of the due window
    public String formatDueCount(List<DashboardData> list, int range) {
        // The due window runs forward from now by range weeks, the mirror image of the scan
        // window.
        int dueValue = range * AppConstants.DashboardConstants.DAYS_PER_WEEK;
        Calendar dueCal = Calendar.getInstance();
        dueCal.add(Calendar.DAY_OF_MONTH, +dueValue);
        Date dueDate = dueCal.getTime();
        int count = AppConstants.DashboardConstants.ZERO;
        for (DashboardData cheque : list) {
            if (!TextUtils.isEmpty(cheque.getDuedate())) {
                Calendar date = Calendar.getInstance();
                try {
                    Date sdate = AppConstants.Patterns2.parse(cheque.getDuedate());
                    if (sdate.equals(dueDate)) {
                        if(!visibleCheques.contains(cheque)){
                            visibleCheques.add(cheque);
                        }
                        count += AppConstants.DashboardConstants.ONE;
                    } else if (sdate.equals(date.getTime())) {
                        if(!visibleCheques.contains(cheque)){
                            visibleCheques.add(cheque);
                        }
                        count += AppConstants.DashboardConstants.ONE;
                    } else if (sdate.after(date.getTime())) {
                        if (sdate.before(dueDate)) {
                            if(!visibleCheques.contains(cheque)){
                                visibleCheques.add(cheque);
                            }
                            count += AppConstants.DashboardConstants.ONE;
                        }
                    }  else {
                        // A due date earlier than now is still counted if it falls on today's
                        // calendar date. Example: a due date parsed as midnight today is before
                        // now at 14:00, but both format to the same dd/MM/yyyy string, so it
                        // counts.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        String sdf3 = sdf.format(date.getTime());
                        String sdf2 = sdf.format(sdate.getTime());
                        if (sdf3.equals(sdf2)) {
                            if(!visibleCheques.contains(cheque)){
                                visibleCheques.add(cheque);
                            }
                            count += AppConstants.DashboardConstants.ONE;
                        }
                    }

                } catch (ParseException pe) {
                    Timber.e(pe.getMessage());
                }

            }
        }


        // Uses the same formatting rule as formatScanCount, applied to the local due count.
        if (count >AppConstants.DashboardConstants.ZERO) {
            if(count> AppConstants.DashboardConstants.MAX_SHOWN_COUNT) {
                return count + "";
            }else{
                return AppConstants.DashboardConstants.ZERO_COUNT + count;
            }
        } else {
            return AppConstants.DashboardConstants.ZERO_COUNT;
        }
    }
    /**
     * Loads the cached user and uses it to start the screen. This sets account and accountId,
     * which the cheque count, the duration saves and the sort in processChequeHistory depend on.
     */
    @Override
    public void loadDashboard()
    {
        withView(dashboardView -> {
            disposables.add(
                    repository.getCachedSettings()
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new ResponseCallback<User>() {
                                @Override
                                public void onSuccess(User lData) {
                                    // account is assigned even when the cached user is null, and
                                    // showCard receives that same value.
                                    account = lData;
                                    dashboardView.showCard(account);
                                    if (lData != null) {
                                        accountId = lData.getMobileNumber();
                                    }
                                    // This runs after accountId is set, because loadChequeCount
                                    // does nothing while accountId is empty.
                                    refreshChequeCounts();
                                    repository.setRememberMe(true);
                                    dashboardView.showLogin();

                                }
                            }));
        });
    }

    /**
     * Fills deviceInfoRequest with the manufacturer, OS version, type, auth token, device id and
     * time zone, and then sends it.
     */
    public void buildDeviceInfo() {
        deviceInfoRequest = new SaveDeviceInfoRequest();
        deviceInfoRequest.setDeviceManufacturer(AppUtils.getDeviceName());
        deviceInfoRequest.setDeviceOsVersion(AppUtils.getOsVersion());
        deviceInfoRequest.setDeviceType("android");
        deviceInfoRequest.setDeviceToken(repository.getAuthToken());
        deviceInfoRequest.setDeviceId(AppConstants.Device.deviceId);
        deviceInfoRequest.setDeviceTimeZone(AppUtils.getTimeZoneId());
        // Only the view wrapper happens here; the request itself was already stored in the field.
        withView(dashboardView -> sendDeviceInfo(dashboardView));
    }
    /**
     * Sends the stored deviceInfoRequest; it must be called after buildDeviceInfo has filled that
     * field.
     */
    private void sendDeviceInfo(DashboardView view){
        disposables.add(
                repository.saveDeviceInfo(deviceInfoRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ApiErrorSubscriber<BaseResponse>(view) {
                            @Override
                            public void onResult(BaseResponse baseResponse) {
                                // The static flag is shared across the app, so updatePosition
                                // stops resending after the first success.
                                AppConstants.DeviceSettings.deviceInfoSent = true;
                            }

                            // Errors are swallowed, so the flag stays false and updatePosition
                            // will try again on its next call.
                            @Override
                            public void onError(Throwable error) {

                            }
                        }));
    }

    /**
     * Compares the device's current language, lowercased, with the language the server last
     * reported. Only when they differ does it push the device language to the server.
     */
    public final void reloadLanguageIfChanged() {
        final String phoneLanguage = Locale.getDefault().getLanguage().toLowerCase();
        if(!phoneLanguage.equals(language)){
            withView(view -> {
                updatePreferredLanguage(view);
            });
        }
    }
    /**
     * Sends the biometric setting to the server. Only a successful response for a request with
     * touch ID enabled leads to a local saveRecord with the given identity id.
     */
    @Override
    public void updateBiometric(UpdateBiometricRequest request, String identityId) {

        withView(view -> {
            repository.updateBiometric(request)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ApiErrorSubscriber<BaseResponse>(view) {
                        @Override
                        public void onResult(BaseResponse baseResponse) {
                            if(baseResponse!=null && baseResponse.isSuccess()){
                                if(request.isEnabledTouchID()){
                                    saveRecord(1,identityId);
                                }
                            }
                        }
                    });
        });

    }
    /**
     * Stores a setting row of the given type for the identity id; the inserted row id is ignored.
     */
    public final void saveRecord(int type,String identityId) {
        withView(view -> {
            disposables.add(
                    repository.insertSettingValue(type, identityId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResponseCallback<Long>() {
                        @Override
                        public void onSuccess(Long aLong) {

                        }
                    }));
        });
    }
    /**
     * The final URL is the fixed base, then TRANSACTION_PATH, then uri as passed in, so the caller
     * must supply any query string.
     */
    @Override
    public void updateTransaction(UpdateTransactionRequest request, String uri) {

        withView(view -> {
            String baseUrl = "https://portal.example";
            String transVoidUrl = baseUrl+ AppConstants.Endpoints.TRANSACTION_PATH+uri;

            view.showSuccess(null);
            disposables.add(repository.updateTransaction(transVoidUrl, request)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ApiErrorSubscriber<BaseResponse>(view) {
                        @Override
                        public void onResult(BaseResponse baseResponse) {
                            view.dismissDialog();
                            // A null response only dismisses the dialog. Success calls showRetry,
                            // and failure shows the server's message.
                            if(baseResponse!=null){
                                if(baseResponse.isSuccess()){
                                    view.showRetry();
                                }else{
                                    view.showErrorDialog(baseResponse.getMessage());
                                }
                            }
                        }
                    })) ;
        });
    }
    /**
     * The cached user set by loadDashboard, possibly null. It is read for the amount sort and as
     * the owner of the saved durations.
     */
    public User account;

    /**
     * Starts counting unread notifications for the current accountId.
     */
    public void refreshChequeCounts() {

        withView(dashboardView -> {
            loadChequeCount(dashboardView);
        });
    }

    private void loadChequeCount(DashboardView dashboardView) {
        // If accountId is still empty, for example before loadDashboard has finished, no observer
        // is registered and no count is shown.
        if(!Validator.isEmpty(accountId)){
            // The view's dashboard state is the observer's owner. countActiveCheques runs again
            // with each list of stored notifications the source delivers.
            repository.observeCachedItems().observe(dashboardView.getDashboardState(),
                    (notifications)->{
                countActiveCheques(dashboardView, notifications);
            });
        }
    }

    /**
     * The mobile number of the cached user; it starts empty and is filled by loadDashboard or
     * loadAccountId.
     */
    public String accountId = "";
    /**
     * Counts notifications that are not deleted, not read and have a non-empty title, and that
     * belong to accountId or have an empty mobile number. Example: one read item, one unread item
     * for another number and one unread item with an empty number give a count of 1.
     */
    private void countActiveCheques(DashboardView dashboardView, List<StoredNotification> notifications) {
        int count = 0;
        for (int i = 0; i <= notifications.size() - 1; i++) {
            if (!(notifications.get(i)).isDeleted()) {
                if (!(notifications.get(i)).isRead()) {
                    if ((notifications.get(i)).getTitle() != null && !(notifications.get(i)).getTitle().isEmpty()) {
                        if (((notifications.get(i)).getMobileNumber().equals(accountId)) || (Validator.isEmpty((notifications.get(i)).getMobileNumber()))) {
                            count++;
                        }
                    }
                }
            }
        }
        dashboardView.showStatus(count);
    }
    /**
     * The preferred language reported by the server. It starts as "en" and is replaced by each
     * successful notification response.
     */
    public String language = "en";
    /**
     * Loads the notification settings. With refreshing true it only updates the language and
     * finishes the dialog. With refreshing false it also saves the scan and due durations, settles
     * deleteWindow and reloads the cheque history.
     */
    private void loadNotifications(boolean refreshing, DashboardView view) {
        view.showSuccess(null);
        disposables.add(
                repository.getNotifications().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ApiErrorSubscriber<NewNotification>(view) {
                            @Override
                            public void onResult(NewNotification notification) {
                                if (notification != null && notification.isSuccess() && notification.getData() != null) {
                                    language = notification.getData().getPreferredLanguage();
                                    // language is updated before the comparison, so a server value
                                    // that differs from the device language triggers a profile
                                    // update.
                                    reloadLanguageIfChanged();
                                    if(refreshing){
                                        view.dismissDialog();
                                        view.showNoInternet();
                                    }else{
                                        loadAccountId();
                                        int scanDur =AppConstants.DashboardConstants.ZERO;
                                        // Saving needs account to be set; if loadDashboard has not
                                        // finished yet, the durations are used but not stored.
                                        saveChequeScanDuration(notification.getData().getChequeScanDuration());
                                        scanDur = notification.getData().getChequeScanDuration();
                                        int dueDur =AppConstants.DashboardConstants.ZERO;
                                        saveChequeDueDuration(notification.getData().getChequeDueDuration());
                                        dueDur = notification.getData().getChequeDueDuration();
                                        // A non-zero deleteWindow in the notification data is used
                                        // directly. Zero triggers a separate configurations
                                        // request that parses the value from text.
                                        if(notification.getData().getDeleteWindow()!=0){
                                            deleteWindow = notification.getData().getDeleteWindow();
                                        }else{
                                            disposables.add(repository.getConfigurations()
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribeWith(new ApiErrorSubscriber<ConfigurationsResponse>(view) {
                                                        @Override
                                                        public void onResult(ConfigurationsResponse configurationsResponse) {
                                                            if(configurationsResponse!=null && configurationsResponse.isSuccess()){
                                                                try {
                                                                    // Any exception while reading or parsing the
                                                                    // configuration value, such as a missing nested
                                                                    // object or a non-numeric string, is logged, and
                                                                    // deleteWindow keeps its earlier value.
                                                                    if(configurationsResponse.getData().getCrmConfigChannelSpec().getDeleteWindow()!=null) {
                                                                        deleteWindow = Integer.parseInt(configurationsResponse.getData().getCrmConfigChannelSpec().getDeleteWindow());
                                                                    }
                                                                }catch (Exception ex){
                                                                    Timber.e(ex.getMessage().toString());
                                                                }
                                                            }
                                                        }
                                                    }));
                                        }
                                        // showCounts gets whatever deleteWindow holds at this
                                        // moment. The configurations reply, when one was
                                        // requested, updates the field only after this call.
                                        view.showCounts(scanDur,dueDur,deleteWindow);
                                        // Reloads the cheque history with the durations just read,
                                        // so the scan and due counts follow the server settings.
                                        updatePosition(scanDur, dueDur);
                                    }
                                }
                            }
                        }));
    }

    /**
     * Sets the user's preferredLanguage on the server to the device language, and saves it locally
     * only after a successful response.
     */
    private void updatePreferredLanguage(DashboardView dashboardView) {
        UpdateUserProfileRequest request = new UpdateUserProfileRequest();
        request.setUpdateType(4);
        // The device language is read again here rather than passed in, so the value sent is the
        // one current when the request is built.
        request.setUpdateValue(Locale.getDefault().getLanguage().toLowerCase());
        request.setUpdateField("preferredLanguage");
        disposables.add(
                repository.updateUserDetails(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ApiErrorSubscriber<BaseResponse>(dashboardView) {
                            @Override
                            public void onResult(BaseResponse baseResponse) {
                                if(baseResponse!=null && baseResponse.isSuccess()) {
                                    // If the update fails, nothing is saved locally, and the next
                                    // notification load will compare and try again.
                                    repository.saveLanguage(Locale.getDefault().getLanguage().toLowerCase());
                                }
                            }
                        }));
    }

    /**
     * Stores the scan duration against the account's mobile number; it does nothing without an
     * account number, and the insert result is ignored.
     */
    public void saveChequeScanDuration(int days) {
        if (account != null && !TextUtils.isEmpty(account.getMobileNumber())) {

            disposables.add(
                    repository.insertTokenEntry(days, account.getMobileNumber()).
                            subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new ResponseCallback<Long>() {
                                @Override
                                public void onSuccess(Long aLong) {

                                }
                            })

            );
        }
    }

    /**
     * Same as saveChequeScanDuration but for the due duration, stored through a separate
     * repository insert.
     */
    public void saveChequeDueDuration(int days) {
        if (account != null && !TextUtils.isEmpty(account.getMobileNumber())) {
            disposables.add(
                    repository.insertCacheEntry(days, account.getMobileNumber()).
                            subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new ResponseCallback<Long>() {
                                @Override
                                public void onSuccess(Long aLong) {

                                }
                            })
            );
        }
    }

    /**
     * Inserts one bank record; refreshData calls it once per named bank, and the returned row id
     * is ignored.
     */
    public final void saveBankRecord(BankDetails bankDetails) {
        disposables.add(
                repository.insertProfileEntry(bankDetails).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResponseCallback<Long>() {
                    @Override
                    public void onSuccess(Long aLong) {

                    }
                }));
    }
}
