/*
 * Runs a full-height bottom-sheet dialog where a cheque transaction's reminder timing is picked
 * and a reminder can be sent, driven by values in the arguments Bundle and by presenter callbacks.
 * setupDialog inflates and binds the layout, then onViewCreated asks the presenter to refresh and
 * initViewState sets enabled and visible states from the arguments. The presenter answers through
 * showPaymentReminder, which stores newNotification and crmConfigChannelSpec and resolves
 * reminderInDays, and through showBriveVik and showSuccessResponse. Tapping the date row opens a
 * picker whose choice returns through onReminderDaysSelected, which relabels the row and sends a
 * trigger request at once. newNotification must be set before either label method runs, because
 * both read it.
 */
package app.ui.reminder;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;

import app.ui.base.BaseDialog;
import app.databinding.ReminderSettingsBinding;
import app.anim.BottomSheetConfig;
import app.anim.AsyncPolicies;
import app.injection.ReminderSettingsDialogComponent;
import app.selection.dialog.SelectionBottomSheetFragment;
import app.util.AppUtils;
import app.util.ArabicLabels;
import app.util.ScreenMetrics;

import com.ixmevex.AppConstants;
import com.ixmevex.app.R;
import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.brivevik.BriveVik;
import com.ixmevex.data.api.models.newnotification.NewNotification;
import com.ixmevex.data.api.models.request.TriggerNotificationRequest;
import com.ixmevex.data.api.models.request.UpdateSendReminder;
import com.ixmevex.data.api.models.settings.ConfigurationData;
import com.ixmevex.data.api.models.settings.CrmConfigChannelSpec;
import com.ixmevex.data.api.models.settings.SelectionItemData;
import com.ixmevex.ui.pdfreport.view.PdfReportActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import notification.presenter.NotificationPresenter;
import notification.presenter.NotificationView;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Every NotificationView callback and every click lands here. All view access goes through
 * binding, so nothing in this class may touch views before setupDialog has bound the layout.
 */
public class ReminderSettingsDialog extends BaseDialog<NotificationView, NotificationPresenter>
        implements NotificationView, View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Data binding for the inflated layout, created in setupDialog; every view update in the class
     * goes through it.
     */
    public ReminderSettingsBinding binding;
    public SelectionBottomSheetFragment reminderDaysDialog;
    /**
     * Boxed so that null can mean "not known yet". It is filled from the REMINDER_IN_DAYS
     * argument, otherwise by showPaymentReminder, and then changed by onReminderDaysSelected.
     */
    public Integer reminderInDays;
    /**
     * today and dueDate are both day-precision dates parsed from yyyy-MM-dd strings.
     * earliestReminderDate is dueDate minus seven days and opens the window in which sending is
     * allowed.
     */
    public Date dueDate, today, earliestReminderDate;
    public NewNotification newNotification;
    /**
     * Server configuration set by showPaymentReminder. Until it arrives, tapping the date row does
     * nothing.
     */
    public CrmConfigChannelSpec crmConfigChannelSpec;
    public Bundle arguments;
    /**
     * transactionId starts as an empty string but is overwritten with the TRANSACTION_D argument
     * whenever arguments exist.
     */
    public String transactionId = "", chequeStatus;
    /**
     * Read from arguments only in the issuer branch of initViewState; otherwise it keeps its
     * default 0, which lets the save click send its request.
     */
    public int chequeReminderDays;

    @Inject
    public NotificationPresenter presenter;

    /**
     * Factory that attaches the caller's Bundle. initViewState later reads keys such as
     * TRANSACTION_D, DATE, REMINDER_IN_DAYS, Issuer, CHEQUE_REMINDER_DAYS,
     * IS_REMINDER_ALREADY_SENT and REMINDER_SEND_DATE from it.
     */
    public static ReminderSettingsDialog newInstance(Bundle arg) {
        ReminderSettingsDialog fragment = new ReminderSettingsDialog();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Returns the instance injected by injectDependencies, so it only has a value once injection
     * has run.
     */
    @NotNull
    @Override
    public NotificationPresenter getPresenter() {
        return presenter;
    }

    /**
     * Presenter callback after a reminder send. It shows the result alert, then disables the send
     * button once the server reports the reminder already went to the issuer. A non-null send time
     * reveals the issuer row and the done tick along with the formatted date; a null one hides
     * them.
     */
    @Override
    public void showBriveVik(BriveVik briveVik, String token) {
        String url = "send_reminder";
        showAlertDialog(token, "200", url);
        binding.sendReminderText.setEnabled(!briveVik.isSendReminderToIssuer());
        if (briveVik.getReminderSendOn() == null) {
            binding.issuerLayout.setVisibility(View.GONE);
            binding.doneImage.setVisibility(View.GONE);
        } else {
            binding.issuerLayout.setVisibility(View.VISIBLE);
            binding.doneImage.setVisibility(View.VISIBLE);
            // The 'Z' is quoted, so it is matched as a literal letter and not read as a zone. The
            // timestamp is therefore parsed in UTC explicitly. A value that does
            // not parse shows an empty date instead of failing.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Output is day/month/year, passed through AppUtils.convertArabicDigits before
            // display.
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            try {
                Date d = sdf.parse(briveVik.getReminderSendOn());
                binding.sendReminderDateText.setText(AppUtils.convertArabicDigits(df.format(d)));
            } catch (ParseException e) {
                binding.sendReminderDateText.setText("");
            }
        }
    }

    /**
     * Applies the argument-driven UI state. It reads binding, so it must run after setupDialog.
     * When arguments are null, nothing is changed except that save is disabled at the end.
     */
    public final void initViewState() {
        arguments = getArguments();
        if (arguments != null) {
            transactionId = arguments.getString("TRANSACTION_D");
            chequeStatus = arguments.getString("CHEQUE_STATUS");
            String date = arguments.getString("DATE");
            if (date != null) {
                // Today is formatted to yyyy-MM-dd and parsed back, which drops the time of day.
                // The later before/after/equals checks then compare midnight against midnight, the
                // same as dueDate.
                dueDate = AppUtils.parseDate(date, "yyyy-MM-dd");
                String todayStr = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
                today = AppUtils.parseDate(todayStr, "yyyy-MM-dd");
                // Joda DateTime subtracts seven calendar days. For a due date ten days away,
                // earliestReminderDate lands three days from now.
                earliestReminderDate = new DateTime(dueDate).minusDays(7).toDate();
                // A due date equal to today's string locks the reminder date row and the save
                // button, because no reminder offset can be set any more.
                if (date.equals(todayStr)) {
                    binding.reminderDateLayout.setEnabled(false);
                    binding.saveText.setEnabled(false);
                }
                if (today.after(earliestReminderDate) & today.before(dueDate)) {
                }
            }
            // A non-numeric value is caught and leaves reminderInDays null, so showPaymentReminder
            // later fills it from server data instead.
            if (arguments.getString("REMINDER_IN_DAYS") != null) {
                try {
                    reminderInDays = Integer.parseInt(arguments.getString("REMINDER_IN_DAYS"));
                } catch (Exception e) {
                    e.printStackTrace();
                    reminderInDays = null;
                }
            }

            // Issuer flow. A CHEQUE_REMINDER_DAYS value from -7 to 0 inclusive gives a styled,
            // enabled send button; any other value disables send and save. In both cases the date
            // row is shown and the cheque status row hidden.
            if (arguments.getBoolean("Issuer")) {
                chequeReminderDays = arguments.getInt("CHEQUE_REMINDER_DAYS", 0);
                if (chequeReminderDays >= -7 && chequeReminderDays <= 0) {
                    binding.sendReminderText.setEnabled(true);
                    binding.sendReminderText.setTextColor(getResources().getColor(belvira.demos.R.color.white));
                    binding.sendReminderText.setBackground(getResources().getDrawable(R.drawable.bg_get_cheque_score));
                    binding.reminderDateLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.sendReminderText.setEnabled(false);
                    binding.saveText.setEnabled(false);
                    binding.reminderDateLayout.setVisibility(View.VISIBLE);
                }
                binding.checkStatusLayout.setVisibility(View.GONE);
            } else {
                binding.checkStatusLayout.setVisibility(View.VISIBLE);
            }
            // This block runs after the issuer block, so its enabled state for the send button
            // replaces the one set there. Sending is allowed only if the reminder was not already
            // sent and today lies strictly between earliestReminderDate and dueDate, or equals
            // dueDate. With the due date three days away, the window began four days ago, so
            // sending is enabled. With it ten days away, today is not yet after the window start,
            // so sending is disabled.
            if (arguments.containsKey("IS_REMINDER_ALREADY_SENT")) {
                if (!arguments.getBoolean("IS_REMINDER_ALREADY_SENT")) {
                    if ((today.after(earliestReminderDate) & today.before(dueDate)) || today.equals(dueDate)) {
                        binding.sendReminderText.setEnabled(true);
                        binding.sendReminderText.setTextColor(getResources().getColor(belvira.demos.R.color.white));
                        binding.sendReminderText.setBackground(getResources().getDrawable(R.drawable.bg_get_cheque_score));
                    } else {
                        binding.sendReminderText.setEnabled(false);
                    }
                } else {
                    binding.sendReminderText.setEnabled(false);
                }
            } else {
                binding.sendReminderText.setEnabled(false);
            }
            // An empty REMINDER_SEND_DATE and a missing key both hide the issuer row and done
            // tick. Any other value is parsed as a UTC timestamp and shown.
            if (arguments.containsKey("REMINDER_SEND_DATE")) {
                if (arguments.getString("REMINDER_SEND_DATE").equals("")) {
                    binding.issuerLayout.setVisibility(View.GONE);
                    binding.doneImage.setVisibility(View.GONE);
                } else {
                    binding.issuerLayout.setVisibility(View.VISIBLE);
                    binding.doneImage.setVisibility(View.VISIBLE);
                    // As in showBriveVik, the 'Z' is literal, and a parse
                    // failure blanks the date text.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                    try {
                        Date d = sdf.parse(arguments.getString("REMINDER_SEND_DATE"));
                        binding.sendReminderDateText.setText(AppUtils.convertArabicDigits(df.format(d)));
                    } catch (ParseException e) {
                        binding.sendReminderDateText.setText("");
                    }
                }
            } else {
                binding.issuerLayout.setVisibility(View.GONE);
                binding.doneImage.setVisibility(View.GONE);
            }
        }
        // Save always ends up disabled here, whatever the branches above did. Only
        // onReminderDaysSelected turns it back on after a user pick.
        binding.saveText.setEnabled(false);
    }

    /**
     * Builds the choices from the whole days between today's midnight and dueDate. 30 or more
     * gives 0, 1, 7 and 30. 7 to 29 gives 0, 1 and 7. 1 to 6 gives 0 and 1. Zero or negative gives
     * only 0. For example, 10 days left offers 0, 1 and 7, and the entry whose days equals
     * currentReminderDate is pre-selected.
     */
    public final void showReminderDaysPicker(int dueDateSettings, int currentReminderDate) {
        ArrayList<SelectionItemData> selectionItemData = new ArrayList<>();
        SelectionItemData data = new SelectionItemData();
        String date = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
        Date startOfToday = AppUtils.parseDate(date, "yyyy-MM-dd");
        int daysToDue = AppUtils.daysBetween(startOfToday, dueDate);
        // Only offer the reminder options that still fit before the due date
        if (daysToDue >= 30) {
            if (currentReminderDate == 0) {
                data.setSelected(true);
            }
            // Labels use the ArabicLabels constant when presenter.getSessionToken() equals "ar"
            // ignoring case, and the string resources otherwise; the same test recurs throughout
            // the class.
            data.setTitle(presenter.getSessionToken().equalsIgnoreCase("ar") ? ArabicLabels.ON_DUE_DATE : getString(R.string.on_the_due_date));
            data.setDays(0);
            selectionItemData.add(data);
            SelectionItemData data2 = new SelectionItemData();
            if (currentReminderDate == 1) {
                data2.setSelected(true);
            }
            data2.setTitle(presenter.getSessionToken().equalsIgnoreCase("ar") ? ArabicLabels.DAY_BEFORE_DUE_DATE : "1 " + getString(R.string.txt_day_before) + " " + getString(R.string.the_due_date));
            data2.setDays(1);
            selectionItemData.add(data2);
            SelectionItemData data3 = new SelectionItemData();
            if (currentReminderDate == 7) {
                data3.setSelected(true);
            }
            data3.setTitle(presenter.getSessionToken().equalsIgnoreCase("ar") ? ArabicLabels.WEEK_BEFORE_DUE_DATE : "1 " + getString(R.string.week_before) + " " + getString(R.string.the_due_date));
            data3.setDays(7);
            selectionItemData.add(data3);
            SelectionItemData data4 = new SelectionItemData();
            if (currentReminderDate == 30) {
                data4.setSelected(true);
            }
            data4.setTitle(presenter.getSessionToken().equalsIgnoreCase("ar") ? ArabicLabels.MONTH_BEFORE_DUE_DATE : "1 " + getString(R.string.month_before) + " " + getString(R.string.the_due_date));
            data4.setDays(30);
            selectionItemData.add(data4);

        } else if (daysToDue < 30 && daysToDue >= 7) {
            if (currentReminderDate == 0) {
                data.setSelected(true);
            }
            data.setTitle(presenter.getSessionToken().equalsIgnoreCase("ar") ? ArabicLabels.ON_DUE_DATE : getString(R.string.on_the_due_date));
            data.setDays(0);
            selectionItemData.add(data);
            SelectionItemData data2 = new SelectionItemData();
            if (currentReminderDate == 1) {
                data2.setSelected(true);
            }
            data2.setTitle(presenter.getSessionToken().equalsIgnoreCase("ar") ? ArabicLabels.DAY_BEFORE_DUE_DATE : "1 " + getString(R.string.txt_day_before) + " " + getString(R.string.the_due_date));
            data2.setDays(1);
            selectionItemData.add(data2);
            SelectionItemData data3 = new SelectionItemData();
            if (currentReminderDate == 7) {
                data3.setSelected(true);
            }
            data3.setTitle(presenter.getSessionToken().equalsIgnoreCase("ar") ? ArabicLabels.WEEK_BEFORE_DUE_DATE : "1 " + getString(R.string.week_before) + " " + getString(R.string.the_due_date));
            data3.setDays(7);
            selectionItemData.add(data3);

        } else if (daysToDue != 0 && daysToDue < 7) {
            if (currentReminderDate == 0) {
                data.setSelected(true);
            }
            data.setTitle(presenter.getSessionToken().equalsIgnoreCase("ar") ? ArabicLabels.ON_DUE_DATE : getString(R.string.on_the_due_date));
            data.setDays(0);
            selectionItemData.add(data);
            SelectionItemData data2 = new SelectionItemData();
            if (currentReminderDate == 1) {
                data2.setSelected(true);
            }
            data2.setTitle(presenter.getSessionToken().equalsIgnoreCase("ar") ? ArabicLabels.DAY_BEFORE_DUE_DATE : "1 " + getString(R.string.txt_day_before) + " " + getString(R.string.the_due_date));
            data2.setDays(1);
            selectionItemData.add(data2);

        } else {
            if (daysToDue == 0) {
                data.setSelected(true);
            }
            data.setTitle(presenter.getSessionToken().equalsIgnoreCase("ar") ? ArabicLabels.ON_DUE_DATE : getString(R.string.on_the_due_date));
            data.setDays(0);
            selectionItemData.add(data);
        }
        // The list goes to SelectionBottomSheetFragment under ACC_SETTINGS_DATA. The chosen value
        // comes back through onReminderDaysSelected.
        Bundle arguments = new Bundle();
        arguments.putInt("FROM_ACTIVITY", 56);
        arguments.putSerializable("ACC_SETTINGS_DATA", selectionItemData);
        reminderDaysDialog = SelectionBottomSheetFragment.newInstance(arguments);
        reminderDaysDialog.show(getFragmentManager(), reminderDaysDialog.getTag());
    }

    /**
     * Sends the current reminderInDays with transactionId through the presenter; a success is
     * reported back via showSuccessResponse.
     */
    public void triggerReminder() {
        TriggerNotificationRequest request = new TriggerNotificationRequest();
        request.setReminderInDays(reminderInDays);
        request.setTransactionId(transactionId);
        presenter.triggerNotification(request);
    }

    /**
     * Builds a single-field update that sets sendReminderToIssuer to true for this transaction and
     * hands it to the presenter's sendReminder call.
     */
    public void sendReminderToIssuer() {
        UpdateSendReminder request = new UpdateSendReminder();
        request.setUpdateField("sendReminderToIssuer");
        request.setUpdateValue(true);
        request.setUpdateType(5);
        presenter.sendReminder(transactionId, request);
    }


    public int getLayoutId() {
        return R.layout.fragment_pdf_settings;
    }

    /**
     * Dismisses the dialog when the sheet is dragged fully hidden, so a hidden sheet does not stay
     * attached as an invisible dialog.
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
     * Builds the Dagger component from the shared appComponent and injects the presenter field;
     * getPresenter returns nothing usable before this.
     */
    @Override
    public void injectDependencies() {
        ReminderSettingsDialogComponent.ReminderSettingsDialogComponentBuilder builder = ReminderSettingsDialogComponent.builder();
        builder.appComponentDeps(appComponent);
        builder.build().injectView(this);
    }

    /**
     * Order matters here. binding must exist before layout direction and listeners are applied.
     * The content view gets its bottom-sheet parent only after dialog.setContentView, so the
     * parent's layout params and behavior are read after that call.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), getLayoutId(), null);
        binding = DataBindingUtil.bind(contentView);
        applyLayoutDirection(dialog);
        initFontsAndListeners();
        dialog.setContentView(contentView);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        ScreenMetrics metrics = new ScreenMetrics(getActivity());
        // Peek height is set to the full screen height and the state forced to expanded, so the
        // sheet opens at full height instead of partly peeking.
        bottomSheetBehavior.setPeekHeight(metrics.getHeight());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // The hide-to-dismiss callback is attached only when the parent's behavior really is a
        // BottomSheetBehavior.
        if ((behavior != null) && (behavior instanceof BottomSheetBehavior)) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(bottomSheetCallback);
        }
    }

    /**
     * English locales force left-to-right and Arabic forces right-to-left; any other language
     * keeps the window's existing direction.
     */
    public void applyLayoutDirection(Dialog dialog) {
        if (dialog.getWindow() != null) {
            if (Locale.getDefault().getLanguage().toLowerCase().equalsIgnoreCase("en")) {
                dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            } else if (Locale.getDefault().getLanguage().toLowerCase().equalsIgnoreCase("ar")) {
                dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        }
    }

    /**
     * Stores the picked day count, enables save, updates the label and sends the trigger request
     * right away. newNotification must already be set by showPaymentReminder; each branch reads
     * its chequeRemainder, and without data the plain label is shown. Any value other than 1, 7 or 30 is labelled
     * "on the due date".
     */
    public void onReminderDaysSelected(int days) {
        reminderInDays = days;
        binding.saveText.setEnabled(true);
        if (days == 1) {
            if (isStoredReminder()) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString day = new SpannableString("1 " + getString(R.string.txt_day_before) + " " + getString(R.string.the_due_date) + " ");
                builder.append(presenter.getSessionToken().equalsIgnoreCase("ar") ? new SpannableString(ArabicLabels.DAY_BEFORE_DUE_DATE + " ") : day);
                SpannableString defaultText = new SpannableString(getString(R.string.default_with_bracket));
                // The hint-colour span covers the whole default_with_bracket text, so only that
                // suffix is greyed while the leading label keeps the normal colour.
                defaultText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_edittext_hint)), 0, getString(R.string.default_with_bracket).length(), 0);
                builder.append(defaultText);
                binding.reminderSpinner.setText(builder, TextView.BufferType.SPANNABLE);
            } else {
                binding.reminderSpinner.setText("1 " + getString(R.string.txt_day_before) + " " + getString(R.string.the_due_date));
                if (presenter.getSessionToken().equalsIgnoreCase("ar")) {
                    binding.reminderSpinner.setText(ArabicLabels.DAY_BEFORE_DUE_DATE);
                }
            }
        } else if (days == 7) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (isStoredReminder()) {
                SpannableString week = new SpannableString("1 " + getString(R.string.week_before) + " " + getString(R.string.the_due_date) + " ");
                builder.append(presenter.getSessionToken().equalsIgnoreCase("ar") ? new SpannableString(ArabicLabels.WEEK_BEFORE_DUE_DATE + " ") : week);
                SpannableString defaultText = new SpannableString(getString(R.string.default_with_bracket));
                defaultText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_edittext_hint)), 0, getString(R.string.default_with_bracket).length(), 0);
                builder.append(defaultText);
                binding.reminderSpinner.setText(builder, TextView.BufferType.SPANNABLE);
            } else {
                binding.reminderSpinner.setText("1 " + getString(R.string.week_before) + " " + getString(R.string.the_due_date));
                if (presenter.getSessionToken().equalsIgnoreCase("ar")) {
                    binding.reminderSpinner.setText(ArabicLabels.WEEK_BEFORE_DUE_DATE);
                }
            }
        } else if (days == 30) {
            if (isStoredReminder()) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString weeks = new SpannableString("1 " + getString(R.string.month_before) + " " + getString(R.string.the_due_date) + " ");
                builder.append(presenter.getSessionToken().equalsIgnoreCase("ar") ? new SpannableString(ArabicLabels.MONTH_BEFORE_DUE_DATE + " ") : weeks);
                SpannableString defaultText = new SpannableString(getString(R.string.default_with_bracket));
                defaultText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_edittext_hint)), 0, getString(R.string.default_with_bracket).length(), 0);
                builder.append(defaultText);
                binding.reminderSpinner.setText(builder, TextView.BufferType.SPANNABLE);
            } else {
                binding.reminderSpinner.setText("1 " + getString(R.string.month_before) + " " + getString(R.string.the_due_date));
                if (presenter.getSessionToken().equalsIgnoreCase("ar")) {
                    binding.reminderSpinner.setText(ArabicLabels.MONTH_BEFORE_DUE_DATE);
                }
            }

        } else if (isStoredReminder()) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString date = new SpannableString(getString(R.string.on_the_due_date) + " ");
            builder.append(presenter.getSessionToken().equalsIgnoreCase("ar") ? new SpannableString(ArabicLabels.ON_DUE_DATE + " ") : date);
            SpannableString defaultText = new SpannableString(getString(R.string.default_with_bracket));
            defaultText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_edittext_hint)), 0, getString(R.string.default_with_bracket).length(), 0);
            builder.append(defaultText);
            binding.reminderSpinner.setText(builder, TextView.BufferType.SPANNABLE);
        } else {
            binding.reminderSpinner.setText(getString(R.string.on_the_due_date));
            if (presenter.getSessionToken().equalsIgnoreCase("ar")) {
                binding.reminderSpinner.setText(ArabicLabels.ON_DUE_DATE);
            }
        }
        // The request goes out as part of the selection itself, so picking a value sends it
        // without tapping save.
        triggerReminder();
    }


    /** Whether the current pick is the day count stored on the server; false without data. */
    private boolean isStoredReminder() {
        return newNotification.getData() != null && reminderInDays == newNotification.getData().getChequeRemainder();
    }

    /**
     * Gives the same labels as onReminderDaysSelected for the current reminderInDays, but does not
     * enable save or send anything. For example, a stored chequeRemainder of 7 with reminderInDays
     * 7 gives the week label followed by the greyed default suffix. Called from
     * showPaymentReminder once newNotification is set.
     */
    public final void updateReminderText() {
        if (reminderInDays == 1) {
            if (isStoredReminder()) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString day = new SpannableString("1 " + getString(R.string.txt_day_before) + " " + getString(R.string.the_due_date) + " ");
                builder.append(presenter.getSessionToken().equalsIgnoreCase("ar") ? new SpannableString(ArabicLabels.DAY_BEFORE_DUE_DATE + " ") : day);
                SpannableString defaultText = new SpannableString(getString(R.string.default_with_bracket));
                defaultText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_edittext_hint)), 0, getString(R.string.default_with_bracket).length(), 0);
                builder.append(defaultText);
                binding.reminderSpinner.setText(builder, TextView.BufferType.SPANNABLE);
            } else {
                binding.reminderSpinner.setText("1 " + getString(R.string.txt_day_before) + " " + getString(R.string.the_due_date));
                if (presenter.getSessionToken().equalsIgnoreCase("ar")) {
                    binding.reminderSpinner.setText(ArabicLabels.DAY_BEFORE_DUE_DATE);
                }
            }
        } else if (reminderInDays == 7) {
            if (isStoredReminder()) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString week = new SpannableString("1 " + getString(R.string.week_before) + " " + getString(R.string.the_due_date) + " ");
                builder.append(presenter.getSessionToken().equalsIgnoreCase("ar") ? new SpannableString(ArabicLabels.WEEK_BEFORE_DUE_DATE + " ") : week);
                SpannableString defaultText = new SpannableString(getString(R.string.default_with_bracket));
                defaultText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_edittext_hint)), 0, getString(R.string.default_with_bracket).length(), 0);
                builder.append(defaultText);
                binding.reminderSpinner.setText(builder, TextView.BufferType.SPANNABLE);
            } else {
                binding.reminderSpinner.setText("1 " + getString(R.string.week_before) + " " + getString(R.string.the_due_date));
                if (presenter.getSessionToken().equalsIgnoreCase("ar")) {
                    binding.reminderSpinner.setText(ArabicLabels.WEEK_BEFORE_DUE_DATE);
                }
            }
        } else if (reminderInDays == 30) {
            if (isStoredReminder()) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString weeks = new SpannableString("1 " + getString(R.string.month_before) + " " + getString(R.string.the_due_date) + " ");
                builder.append(presenter.getSessionToken().equalsIgnoreCase("ar") ? new SpannableString(ArabicLabels.MONTH_BEFORE_DUE_DATE + " ") : weeks);
                SpannableString defaultText = new SpannableString(getString(R.string.default_with_bracket));
                defaultText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_edittext_hint)), 0, getString(R.string.default_with_bracket).length(), 0);
                builder.append(defaultText);
                binding.reminderSpinner.setText(builder, TextView.BufferType.SPANNABLE);
            } else {
                binding.reminderSpinner.setText("1 " + getString(R.string.month_before) + " " + getString(R.string.the_due_date));
                if (presenter.getSessionToken().equalsIgnoreCase("ar")) {
                    binding.reminderSpinner.setText(ArabicLabels.MONTH_BEFORE_DUE_DATE);
                }
            }

        } else if (isStoredReminder()) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString date = new SpannableString(getString(R.string.on_the_due_date) + " ");
            builder.append(presenter.getSessionToken().equalsIgnoreCase("ar") ? new SpannableString(ArabicLabels.ON_DUE_DATE + " ") : date);
            SpannableString defaultText = new SpannableString(getString(R.string.default_with_bracket));
            defaultText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_edittext_hint)), 0, getString(R.string.default_with_bracket).length(), 0);
            builder.append(defaultText);
            binding.reminderSpinner.setText(builder, TextView.BufferType.SPANNABLE);
        } else {
            binding.reminderSpinner.setText(getString(R.string.on_the_due_date));
            if (presenter.getSessionToken().equalsIgnoreCase("ar")) {
                binding.reminderSpinner.setText(ArabicLabels.ON_DUE_DATE);
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        SelectionItemData data = (SelectionItemData) adapterView.getItemAtPosition(i);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Asks the presenter to reload data, whose callbacks fill in reminder details, then applies
     * the argument state to the already bound views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.refresh();
        initViewState();
    }

    /**
     * Applies the bold asset font to the issuer and self labels and routes five views' clicks to
     * onClick. It needs binding, so setupDialog calls it right after binding.
     */
    public final void initFontsAndListeners() {
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Helvetica-Bold.ttf");
        binding.issuerText.setTypeface(font, Typeface.BOLD);
        binding.mySelfText.setTypeface(font, Typeface.BOLD);
        binding.saveText.setOnClickListener(this);
        binding.clearedText.setOnClickListener(this);
        binding.bouncedText.setOnClickListener(this);
        binding.reminderDateLayout.setOnClickListener(this);
        binding.sendReminderText.setOnClickListener(this);
    }

    /**
     * Configures the presenter's bottom sheet with the app config key, the smart async policy and
     * async mode enabled.
     */
    @Override
    public BottomSheetConfig buildPresenterConfig() {
        BottomSheetConfig.Builder builder = new BottomSheetConfig.Builder();
        builder.setConfigKey(AppConstants.CONFIG_KEY);
        builder.setPolicy(AsyncPolicies.INSTANCE.smartAsyncPolicy());
        builder.setAsync(true);
        return builder.build();
    }

    /**
     * Sets the shared state the rest of the dialog relies on. reminderInDays is chosen by
     * precedence: a value already set from arguments wins, then the server's chequeRemainder when
     * newNotification has data, then the CRM payment reminder setting. Either path then refreshes
     * the label.
     */
    @Override
    public void showPaymentReminder(int paymentReminderDays, NewNotification newNotification, ConfigurationData configurationData) {
        crmConfigChannelSpec = configurationData.getCrmConfigChannelSpec();
        this.newNotification = newNotification;
        if (reminderInDays == null) {
            if (newNotification.getData() != null) {
                reminderInDays = this.newNotification.getData().getChequeRemainder();
            } else {
                reminderInDays = crmConfigChannelSpec.getPaymentReminder();
            }
            updateReminderText();
        } else {
            updateReminderText();
        }
    }

    /**
     * Every action casts the context to PdfReportActivity, so the dialog must be hosted by that
     * activity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtSave:
                // Sends only when chequeReminderDays is zero or negative. A non-issuer, whose
                // value stays 0, always sends; an issuer with 3 days does not.
                if (chequeReminderDays <= 0) {
                    TriggerNotificationRequest request = new TriggerNotificationRequest();
                    request.setReminderInDays(reminderInDays);
                    request.setTransactionId(transactionId);
                    presenter.triggerNotification(request);
                }
                break;
            case R.id.txtCleared:
                // Cleared and bounced ask for confirmation only while chequeStatus is null or
                // empty, so a cheque that already has a status cannot be changed here.
                if (TextUtils.isEmpty(chequeStatus)) {
                    ((PdfReportActivity) getContext()).showConfirmDialog(getContext().getString(R.string.dialog_msg_status_cleared), 42);
                }
                break;
            case R.id.txtBounced:
                if (TextUtils.isEmpty(chequeStatus)) {
                    ((PdfReportActivity) getContext()).showConfirmDialog(getContext().getString(R.string.dialog_msg_status_bounced), 41);
                }
                break;
            case R.id.txtSendReminder:
                ((PdfReportActivity) getContext()).showConfirmDialog(getContext().getString(R.string.dialog_send_reminder), 57);
                break;
            case R.id.llSendReminder:
                // The picker opens only after showPaymentReminder has supplied
                // crmConfigChannelSpec. reminderInDays is unboxed into the int parameter, so it
                // must be set by then.
                if (crmConfigChannelSpec != null)
                    showReminderDaysPicker(crmConfigChannelSpec.getPaymentReminder(), reminderInDays);
                break;
        }
    }

    /**
     * Reports a successful save with the save_reminder status dialog, whichever request produced
     * the response.
     */
    @Override
    public void showSuccessResponse(BaseResponse baseResponse) {
        showStatusDialog("", "200", "save_reminder", 64);
    }

    /**
     * Applies the custom bottom-sheet theme before the dialog is created, which is why it sits in
     * onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    /**
     * Once the dialog closes, the host refetches the transaction when it still holds a reminder
     * dialog reference, so the screen shows any reminder changes made here.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(((PdfReportActivity)getContext()).getReminderDialog()!=null){
            ((PdfReportActivity)getContext()).fetchTransaction();
        }
    }
}
