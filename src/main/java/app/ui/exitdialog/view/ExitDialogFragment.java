/*
 * Shows a bottom-sheet dialog whose texts and button layout come from its argument Bundle, and
 * sends each button tap back to the activity that hosts it. onCreate reads the arguments into
 * fields before setupDialog inflates and binds the layout, fills it through applyTexts and expands
 * the sheet. The caller's integer fromActivity is read by both applyTexts and onClick to pick
 * special cases. onClick tests the host context against many activity types and calls each match's
 * result method, passing true for yes, false for no, and usually fromActivity so the host can tell
 * which prompt was answered.
 */
package app.ui.exitdialog.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ixmevex.App;
import com.ixmevex.AppConstants;
import com.ixmevex.ui.appundermaintenance.view.AppUnderMaintenanceActivity;
import com.ixmevex.ui.brivevik.view.BriveVikActivityStep2;
import com.ixmevex.ui.brivevik.view.BriveVikActivityStep3;
import com.ixmevex.ui.dalnevio.view.DalneVioActivity;
import com.ixmevex.ui.clearancereminder.view.ClearanceReminderActivity;
import com.ixmevex.ui.contact.view.ContactActivity;
import com.ixmevex.ui.contactnumber.view.ContactNumberActivity;
import com.ixmevex.ui.creditcardlist.view.CreditCardListActivity;
import com.ixmevex.ui.gardavik.view.GardaVikActivity;
import com.ixmevex.ui.dashboard.view.DashboardActivity;
import com.ixmevex.ui.payment.view.PaymentMethodActivity;
import com.ixmevex.ui.pdfreport.view.PdfReportActivity;
import com.ixmevex.ui.register.view.RegisterActivity;
import com.ixmevex.ui.settings.view.SettingsActivity;
import com.ixmevex.ui.subsettings.loginsettings.view.LoginSettingsActivity;
import com.ixmevex.ui.subsettings.notification.view.NotificationSettingsActivity;
import com.ixmevex.ui.subsettings.paymentmethods.view.PaymentMethodsListActivity;
import com.ixmevex.ui.verifyamountforpayment.view.VerifyAmountForPaymentActivity;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.kochava.base.Tracker;

import app.ui.base.BaseActivity;
import app.ui.base.BaseView;
import app.databinding.AbstractRippleButtonsBinding;
import app.anim.AsyncPolicies;
import app.anim.BottomSheetConfig;
import app.picker.ErrorDialogFragment;
import app.injection.ExitDialogFragmentComponent;
import app.ui.exitdialog.di.ExitDialogPresenter;
import app.util.EventTracker;
import app.util.ScreenMetrics;
import app.util.Validator;

import java.util.Locale;
import java.util.Objects;

import belvira.demos.R;

public class ExitDialogFragment extends ErrorDialogFragment implements BaseView, View.OnClickListener {

    /**
     * Assigned from outside, for example by ExitDialogInjector, which overwrites any value already
     * here.
     */
    public ExitDialogPresenter presenter;

    /**
     * Created in onCreate and used only on the account-deletion branch of the yes button.
     */
    public AppEventsLogger eventsLogger;
    /**
     * Caller-supplied code read from "FROM_ACTIVITY". It defaults to 0 when the key is absent,
     * since Bundle.getInt returns 0 for a missing key.
     */
    public int fromActivity;
    /**
     * The text fields stay null when their key is absent from the arguments, and applyTexts then
     * treats them through Validator.isEmpty.
     */
    public String titleText;
    public String subTitleText;
    public String positiveText;
    public String negativeText;
    /**
     * Passed unchanged to PaymentMethodsListActivity.onYesNoResult when the ok button is tapped;
     * it may be null.
     */
    public String cardDefault;
    /**
     * Set in setupDialog. applyTexts and bindClickListeners dereference it without a check, so
     * they must run after a successful bind.
     */
    public AbstractRippleButtonsBinding binding;

    /**
     * The Bundle should use the keys that readArguments looks for: FROM_ACTIVITY, TITLE_TEXT,
     * SUB_TITLE_TEXT, POSITIVE_TEXT, NEGATIVE_TEXT and CARD_DEFAULT.
     */
    public static ExitDialogFragment newInstance(Bundle args) {
        ExitDialogFragment fragment = new ExitDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void injectDependencies() {
        // Builds a component on top of the inherited appComponent and fills this fragment's
        // injected members from it.
        ExitDialogFragmentComponent.ExitDialogFragmentBuilder methodsComponent = ExitDialogFragmentComponent.builder();
        methodsComponent.setComponent(appComponent).build().injectMembers(ExitDialogFragment.this);
    }

    public int getLayoutResId() {
        return com.ixmevex.app.R.layout.fragment_exit;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // A null parent is passed here; the view is attached later through dialog.setContentView.
        final View contentView = View.inflate(getContext(), getLayoutResId(), null);

        binding = (AbstractRippleButtonsBinding) DataBindingUtil.bind(contentView);

        if (binding != null) {
            binding.textView4.setText(titleText);
        }

        // The fields read here were filled by readArguments in onCreate, which the fragment
        // lifecycle runs before the dialog is set up.
        applyTexts();
        applyLayoutDirection(dialog);

        bindClickListeners();

        // Must come before the next lines, because the view gains its bottom-sheet parent, whose
        // layout params are CoordinatorLayout params, only once it is set as the dialog content.
        dialog.setContentView(contentView);

        final CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) contentView.getParent());

        // A peek height equal to the full screen height, together with the expanded state, makes
        // the sheet open at full size instead of part-way.
        mBehavior.setPeekHeight(new ScreenMetrics(getActivity()).getHeight());
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // The callback is attached only when the parent's behaviour really is a
        // BottomSheetBehavior; it lets a swipe that hides the sheet dismiss the fragment.
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(bottomSheetCallback);
        }
    }

    /**
     * One listener serves all three views; onClick tells them apart by view id.
     */
    public final void bindClickListeners() {
        binding.textView5.setOnClickListener(this);
        binding.textView1.setOnClickListener(this);
        binding.textView2.setOnClickListener(this);
    }

    public final void applyTexts() {

        // Both branches give the subtitle view black text; only the title's visibility depends on
        // titleText.
        if (!Validator.isEmpty(titleText)) {
            binding.textView4.setVisibility(View.VISIBLE);
            binding.textView4.setText(titleText);
            binding.textView3.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        } else {
            binding.textView4.setVisibility(View.GONE);
            binding.textView3.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        }

        if (!Validator.isEmpty(subTitleText)) {
            // LinkMovementMethod makes links inside the HTML subtitle tappable; legacy mode
            // separates block elements with blank lines.
            binding.textView3.setMovementMethod(LinkMovementMethod.getInstance());
            binding.textView3.setText(HtmlCompat.fromHtml(subTitleText, Html.FROM_HTML_MODE_LEGACY));
            binding.textView3.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            binding.textView3.setVisibility(View.VISIBLE);
        } else {
            binding.textView3.setVisibility(View.GONE);
        }

        if (!Validator.isEmpty(positiveText)) {
            // The positive label goes on two views because the one-button and two-button layouts
            // each have their own positive view.
            binding.textView5.setText(positiveText);
            binding.textView2.setText(positiveText);
        }

        if (!Validator.isEmpty(negativeText)) {
            binding.textView1.setText(negativeText);
        }

        // With no negative text the dialog shows only rippleButton3, a single-button layout.
        // Otherwise rippleButton2 and rippleButton1 show instead, giving a two-button choice.
        if (Validator.isEmpty(negativeText)) {
            binding.rippleButton3.setVisibility(View.VISIBLE);
            binding.rippleButton2.setVisibility(View.GONE);
            binding.rippleButton1.setVisibility(View.GONE);
        } else {
            binding.rippleButton3.setVisibility(View.GONE);
            binding.rippleButton2.setVisibility(View.VISIBLE);
            binding.rippleButton1.setVisibility(View.VISIBLE);
        }

        // This runs last, so for code 64 the title is hidden even when titleText is set and was
        // shown above.
        if (fromActivity == 64) {
            binding.textView4.setVisibility(View.GONE);
        }
    }

    public final void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            fromActivity = arguments.getInt("FROM_ACTIVITY");
            // The "" default applies only when the key is present but maps to null; an absent key
            // leaves the field as it was.
            if (arguments.containsKey("TITLE_TEXT")) titleText = arguments.getString("TITLE_TEXT", "");
            if (arguments.containsKey("POSITIVE_TEXT"))
                positiveText = arguments.getString("POSITIVE_TEXT", "");
            if (arguments.containsKey("NEGATIVE_TEXT"))
                negativeText = arguments.getString("NEGATIVE_TEXT", "");
            if (arguments.containsKey("SUB_TITLE_TEXT"))
                subTitleText = arguments.getString("SUB_TITLE_TEXT", "");
            // Unlike the text keys, no default is given, so a key mapped to null sets cardDefault
            // to null.
            if (arguments.containsKey("CARD_DEFAULT")) {
                cardDefault = arguments.getString("CARD_DEFAULT");
            }
        }
    }

    public void applyLayoutDirection(Dialog dialog) {
        if (dialog.getWindow() != null) {
            // Only English and Arabic force a direction. Any other language leaves the decor
            // view's direction unchanged.
            if (Locale.getDefault().getLanguage().toLowerCase().equalsIgnoreCase("en")) {
                dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            } else if (Locale.getDefault().getLanguage().toLowerCase().equalsIgnoreCase("ar")) {
                dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The case labels are view ids from the layout; an id matching none of them does nothing.
        switch (v.getId()) {
            // The no branch never dismisses the dialog itself and ignores special codes. Every
            // host type that matches is told false, because each check is an independent if rather
            // than an else-if chain.
            case com.ixmevex.app.R.id.txtNo:
                if (getContext() != null && getContext() instanceof PaymentMethodActivity) {
                    ((PaymentMethodActivity) getContext()).dismissDialogs();
                }
                if (getContext() != null && getContext() instanceof RegisterActivity) {
                    ((RegisterActivity) getContext()).onLanguageChangeResult(false);
                }
                if (getContext() != null && getContext() instanceof SettingsActivity) {
                    ((SettingsActivity) getContext()).handleDialogResult(false);
                }
                if (getContext() != null && getContext() instanceof NotificationSettingsActivity) {
                    ((NotificationSettingsActivity) getContext()).handleDialogResult(false, fromActivity);
                }
                if (getContext() != null && getContext() instanceof ClearanceReminderActivity) {
                    ((ClearanceReminderActivity) getContext()).onSaveDialogResult(false, fromActivity);
                }
                if (getContext() != null && getContext() instanceof LoginSettingsActivity) {
                    ((LoginSettingsActivity) getContext()).handleDialogResult(false, fromActivity);
                }
                if (getContext() != null && getContext() instanceof DashboardActivity) {
                    ((DashboardActivity) getContext()).handleDialogResult(false, fromActivity);
                }
                if (getContext() != null && getContext() instanceof PdfReportActivity) {
                    ((PdfReportActivity) getContext()).updateStatus(fromActivity, false);
                }
                if (getContext() != null && getContext() instanceof CreditCardListActivity) {
                    ((CreditCardListActivity) getContext()).handleDeleteResult(false);
                }
                if (getContext() != null && getContext() instanceof PaymentMethodsListActivity) {
                    ((PaymentMethodsListActivity) getContext()).onPaymentDialogResult(false, fromActivity);
                }
                break;
            case com.ixmevex.app.R.id.txtOk:
                // Code 53 only closes the dialog and notifies no host, on both the ok and the yes
                // button.
                if (fromActivity == 53) {
                    dismiss();
                } else {
                    // Code 25 dismisses and then still falls through to the host callbacks below.
                    if (fromActivity == 25) {
                        dismiss();
                    }
                    if (getContext() != null && getContext() instanceof ContactNumberActivity) {
                        ((ContactNumberActivity) getContext()).onDialogResult(fromActivity);
                    }
                    if (getContext() != null && getContext() instanceof ContactActivity) {
                        ((ContactActivity) getContext()).onSettingsReturn(fromActivity);
                    }
                    if (getContext() != null && getContext() instanceof BriveVikActivityStep2) {
                        ((BriveVikActivityStep2) getContext()).onDialogAction(fromActivity);
                    }
                    if (getContext() != null && getContext() instanceof DalneVioActivity) {
                        ((DalneVioActivity) getContext()).onDialogDismissed(fromActivity);
                    }
                    if (getContext() != null && getContext() instanceof PaymentMethodActivity) {
                        // For code 50 the dialog closes before the host handles the action; for
                        // other codes the host gets the call while the dialog is still shown.
                        if (fromActivity == 50) {
                            dismiss();
                        }
                        ((PaymentMethodActivity) getContext()).handleDialogAction(fromActivity);
                    }
                    if (getContext() != null && getContext() instanceof VerifyAmountForPaymentActivity) {
                        ((VerifyAmountForPaymentActivity) getContext()).onDialogAction(fromActivity);
                    }
                    if (getContext() != null && getContext() instanceof PaymentMethodsListActivity) {
                        // As above, code 50 closes the dialog first; the host then gets both the
                        // code and cardDefault.
                        if (fromActivity == 50) {
                            dismiss();
                        }
                        ((PaymentMethodsListActivity) getContext()).onYesNoResult(fromActivity, cardDefault);
                    }
                    // The saved-card message on the credit-card screen closes, and the cards are
                    // loaded again so that the new card is listed.
                    if (getContext() != null && getContext() instanceof CreditCardListActivity) {
                        dismiss();
                        ((CreditCardListActivity) getContext()).presenter.loadSavedCards();
                    }
                    // GardaVikActivity and PdfReportActivity always dismiss before their
                    // callback.
                    if (getContext() != null && getContext() instanceof GardaVikActivity) {
                        dismiss();
                        ((GardaVikActivity) getContext()).closeErrorDialog();
                    }
                    if (getContext() != null && getContext() instanceof PdfReportActivity) {
                        dismiss();
                        ((PdfReportActivity) getContext()).onDialogDismissed();
                    }
                    // This host gets its call without the dialog being dismissed here.
                    if (getContext() != null && getContext() instanceof BriveVikActivityStep3) {
                        ((BriveVikActivityStep3) getContext()).goToDashboard();
                    }
                }
                break;
            case com.ixmevex.app.R.id.txtYes:
                // Code 53 closes the dialog without notifying any host.
                if (fromActivity == 53) {
                    dismiss();
                } else {
                    if (getContext() != null && getContext() instanceof PaymentMethodActivity) {
                        ((PaymentMethodActivity) getContext()).navigateToDashboardAfterCancel();
                    }
                    if (getContext() != null && getContext() instanceof RegisterActivity) {
                        ((RegisterActivity) getContext()).onLanguageChangeResult(true);
                    }
                    if (getContext() != null && getContext() instanceof SettingsActivity) {
                        // Code 74 records "user_delete_account" in four trackers and closes the
                        // dialog without calling handleDialogResult. Any other code hands true to
                        // the settings screen.
                        if (fromActivity == 74) {
                            eventsLogger.logEvent("user_delete_account");
                            App.getAnalytics().logEvent("user_delete_account", null);
                            EventTracker.logEvent(null, "user_delete_account");
                            Tracker.sendEvent(new Tracker.Event("user_delete_account"));
                            dismiss();
                        } else {
                            ((SettingsActivity) getContext()).handleDialogResult(true);
                        }
                    }
                    if (getContext() != null && getContext() instanceof LoginSettingsActivity) {
                        ((LoginSettingsActivity) getContext()).handleDialogResult(true, fromActivity);
                    }
                    if (getContext() != null && getContext() instanceof NotificationSettingsActivity) {
                        ((NotificationSettingsActivity) getContext()).handleDialogResult(true, fromActivity);
                    }
                    if (getContext() != null && getContext() instanceof ClearanceReminderActivity) {
                        ((ClearanceReminderActivity) getContext()).onSaveDialogResult(true, fromActivity);
                    }
                    if (getContext() != null && getContext() instanceof DashboardActivity) {
                        ((DashboardActivity) getContext()).handleDialogResult(true, fromActivity);
                    }
                    if (getContext() != null && getContext() instanceof PdfReportActivity) {
                        ((PdfReportActivity) getContext()).updateStatus(fromActivity, true);
                    }
                    if (getContext() != null && getContext() instanceof CreditCardListActivity) {
                        ((CreditCardListActivity) getContext()).handleDeleteResult(true);
                    }
                    if (getContext() != null && getContext() instanceof PaymentMethodsListActivity) {
                        // Code 54 gives only the delete result and 55 gives the payment result and
                        // then the delete result. Any other code, for example 56, gives only the
                        // payment result.
                        if (fromActivity == 54) {
                            ((PaymentMethodsListActivity) getContext()).onDeleteDialogResult(true, fromActivity);
                        } else if (fromActivity == 55) {
                            ((PaymentMethodsListActivity) getContext()).onPaymentDialogResult(true, fromActivity);
                            ((PaymentMethodsListActivity) getContext()).onDeleteDialogResult(true, fromActivity);
                        } else {
                            ((PaymentMethodsListActivity) getContext()).onPaymentDialogResult(true, fromActivity);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The custom bottom-sheet theme must be set in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, com.ixmevex.app.R.style.CustomBottomSheetDialogTheme);

        eventsLogger = AppEventsLogger.newLogger(getContext());

        // Reads the texts and codes now so they are ready before setupDialog runs.
        readArguments();
    }

    /**
     * onSlide is left empty; only reaching the hidden state matters here.
     */
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                // Dismissing here removes the fragment as well when the user swipes the sheet
                // away, so it doesn't stay attached with a hidden sheet.
                dismiss();
            }
        }
    };

    @Override
    public BottomSheetConfig createBottomSheetConfig() {
        BottomSheetConfig.Builder builder = new BottomSheetConfig.Builder();
        builder.setTheme(AppConstants.THEME);
        builder.setAsyncPolicy(AsyncPolicies.INSTANCE.smartAsyncPolicy());
        // Draggable lets the user swipe the sheet, which can lead to the hidden state that
        // bottomSheetCallback turns into a dismiss.
        builder.setDraggable(true);
        return builder.build();
    }

    @Override
    public void navigateToMaintenance() {
        FragmentActivity activity = getActivity();
        // Throws NullPointerException when the fragment is not attached to an activity. The host
        // must also be a BaseActivity, or the cast below fails.
        Objects.requireNonNull(activity);
        ((BaseActivity) activity).launchActivity(getActivity(), AppUnderMaintenanceActivity.class, true, true, null);
    }
}
