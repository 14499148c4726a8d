/*
 * Shows a bottom-sheet dialog where the user builds a cheque filter: indicator level, issued or
 * received, cheque status, date range, amount range and sort order. All choices go into one shared
 * FilterData, which is handed to the dashboard activity. onCreate takes that FilterData from the
 * arguments or creates a default one. setupDialog inflates and binds the layout, then
 * populateFromFilter copies the filter's values onto chips, dates, seek bar and radio buttons
 * before the click listeners are attached. onClick changes filterData and restyles chip groups
 * through the update*Buttons methods, and date picker results come back through onDateSet, matched
 * by the two picker tags.
 */
package app.amount.di;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;

import com.ixmevex.AppConstants;
import com.ixmevex.app.R;
import com.ixmevex.data.api.models.other.FilterData;
import com.ixmevex.presentation.rangeseekbar.RangeSeekBar;
import com.ixmevex.ui.dashboard.view.DashboardActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.ui.base.BaseDialog;
import app.ui.base.BaseView;
import app.anim.AsyncPolicies;
import app.anim.BottomSheetConfig;
import app.core.common.listener.OnRangeChangedListener;
import app.picker.DatePickerFragment;
import app.databinding.AbstractChequesFilterBinding;
import app.injection.FilterDialogComponent;
import app.amount.presenter.AmountPresenter;
import app.util.AppUtils;
import app.util.ScreenMetrics;
import app.util.Validator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

/**
 * Each chip group acts as a single-select group: an update*Buttons call gives one id the selected
 * style and resets the rest. The presenter returned to the base class is the field filled by
 * injectDependencies.
 */
public class FilterDialog extends BaseDialog<Object, AmountPresenter> implements BaseView, View.OnClickListener {
    /**
     * Null until setupDialog binds the inflated layout, so every method that touches views must
     * run after setupDialog.
     */
    public AbstractChequesFilterBinding binding;
    /**
     * Shared, mutable filter state that the click handlers, seek bar listener and date callback
     * all write into; onCreate replaces it with the FilterData deserialized from the arguments
     * when arguments exist.
     */
    public FilterData filterData;
    /**
     * Passed to DatePickerFragment and used as the fragment-manager tag; onDateSet compares the
     * picker view's tag against it to tell the start picker from the end picker.
     */
    public static String startDatePickerTag = "START_DATE_PICKER";
    public static String endDatePickerTag = "END_DATE_PICKER";
    /**
     * Reused by both date callbacks; set(year, month, day) replaces only the date fields, so the
     * time of day stays as it was when the dialog was created.
     */
    public Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
    /**
     * Filled by injectDependencies; getAmountText() supplies the "en"/"ar" code used for layout
     * direction and for the date pickers.
     */
    public AmountPresenter presenter;
    /**
     * Layout inflated in setupDialog; the update*Buttons methods do nothing while it is null.
     */
    public View rootView;
    /**
     * Set in onAttach and onCreate and cleared in onDetach, so Apply and Clear All check it before
     * casting to DashboardActivity.
     */
    public Context context;
    /**
     * Ids for one chip group, in layout order; passing -1 to the matching update method matches no
     * id and resets every chip.
     */
    public int[] indicatorLevelIds = new int[] { R.id.txtAll, R.id.txtHigh, R.id.txtMedium, R.id.txtLow, R.id.txtUnGenerated };
    public int[] issuedReceivedIds = new int[] { R.id.txtAllIssuedReceived, R.id.txtChequesIssued, R.id.txtChequesReceived };
    public int[] chequeStatusIds = new int[] { R.id.txtCleared, R.id.txtBounced, R.id.txtPartiallyCleared, R.id.txtCancelled };
    public int[] sortDateIds = new int[] { R.id.txtNearest, R.id.txtfarthest };
    /**
     * Used when a filter has no amounts: onCreate without arguments, or populateFromFilter when
     * either amount is null. 9.99999999E08 equals 999,999,999.
     */
    public double defaultMinAmount = 0.0;
    public double defaultMaxAmount = 9.99999999E08;

    public FilterDialog() {
        // Required empty public constructor
    }

    /**
     * Arguments should hold a serializable FilterData under "FILTER_DATA"; onCreate reads it back.
     * Because it goes through setArguments, the filter survives fragment recreation.
     */
    public static FilterDialog newInstance(Bundle args) {
        FilterDialog fragment = new FilterDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the injected presenter field, which is null until injectDependencies has run.
     */
    @NotNull
    @Override
    public AmountPresenter getPresenter() {
        return presenter;
    }

    /**
     * Loads the bundled bold font from assets on every call and applies it to the ten section
     * headings; needs both context and binding, so setupDialog calls it after binding.
     */
    public final void applyBoldTypeface() {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Helvetica-Bold.ttf");
        binding.firstHeading.setTypeface(tf, Typeface.BOLD);
        binding.fifthHeading.setTypeface(tf, Typeface.BOLD);
        binding.seventhHeading.setTypeface(tf, Typeface.BOLD);
        binding.sixthHeading.setTypeface(tf, Typeface.BOLD);
        binding.thirdHeading.setTypeface(tf, Typeface.BOLD);
        binding.secondHeading.setTypeface(tf, Typeface.BOLD);
        binding.tenthHeading.setTypeface(tf, Typeface.BOLD);
        binding.fourthHeading.setTypeface(tf, Typeface.BOLD);
        binding.eighthHeading.setTypeface(tf, Typeface.BOLD);
        binding.ninthHeading.setTypeface(tf, Typeface.BOLD);
    }


    /**
     * onClick sets this down arrow when it expands a section.
     */
    public void setArrowDown(ImageView arrowDown) {
        arrowDown.setImageResource(R.mipmap.ic_down_gray);
    }

    /**
     * onClick sets this up arrow when it collapses a section, so the arrow shows the section's
     * state after the click.
     */
    public void setArrowUp(ImageView arrowDown) {
        arrowDown.setImageResource(R.mipmap.ic_up_gray);
    }


    /**
     * Sends every chip, radio button, section header, date row, Apply and Clear All click to
     * onClick, which tells them apart by view id. It also configures the amount seek bar.
     */
    public final void bindClickListeners() {
        binding.txtApply.setOnClickListener(this);
        binding.droupDownInicatorLevel.setOnClickListener(this);
        binding.droupChequesStatus.setOnClickListener(this);
        binding.droupIssuedReceivedStatus.setOnClickListener(this);
        binding.droupChequesDate.setOnClickListener(this);
        binding.droupChequesFilterAmount.setOnClickListener(this);
        binding.droupChequesSortByDate.setOnClickListener(this);
        binding.droupChequesSortByAmount.setOnClickListener(this);
        binding.droupChequesSortByIndicatorLevel.setOnClickListener(this);
        binding.txtAll.setOnClickListener(this);
        binding.txtHigh.setOnClickListener(this);
        binding.txtMedium.setOnClickListener(this);
        binding.txtLow.setOnClickListener(this);
        binding.txtUnGenerated.setOnClickListener(this);
        binding.txtCleared.setOnClickListener(this);
        binding.txtBounced.setOnClickListener(this);
        binding.txtPartiallyCleared.setOnClickListener(this);
        binding.txtCancelled.setOnClickListener(this);
        binding.txtNearest.setOnClickListener(this);
        binding.txtfarthest.setOnClickListener(this);
        binding.routStartDate.setOnClickListener(this);
        binding.routEndDate.setOnClickListener(this);
        binding.txtClearAll.setOnClickListener(this);
        binding.rbAmtByHighLow.setOnClickListener(this);
        binding.rbAmtLowHigh.setOnClickListener(this);
        binding.rbILHighLow.setOnClickListener(this);
        binding.rbIlLowHigh.setOnClickListener(this);
        binding.txtAllIssuedReceived.setOnClickListener(this);
        binding.txtChequesIssued.setOnClickListener(this);
        binding.txtChequesReceived.setOnClickListener(this);
        // The loop runs from 0 through 10 inclusive, giving eleven step drawables, all the same
        // empty circle.
        List<Integer> steps = new ArrayList<>();
        for (int i = 0; i <= 10; i++) {
            steps.add(R.drawable.empty_circle);
        }
        binding.rangeSeekBar.setStepsDrawable(steps);
        binding.rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean fromUser) {
                // Thumb positions arrive as floats; rounding gives whole amounts before the offset
                // is removed.
                double minAmount = (double) Math.round(min);
                double maxAmount = (double) Math.round(max);
                // Bar values sit one above the amount, and 65 above it at the topmost step
                if (maxAmount == 900000000 + 64) {
                    // Top-step case for the max thumb: a bar value of 900,000,064 is stored as
                    // 899,999,999, and a min of 1,001 is stored as 1,000.
                    filterData.setMinAmount(minAmount - 1);
                    filterData.setMaxAmount(maxAmount - 65);
                    double min1 = minAmount - 1;
                    double max2 = maxAmount - 65;
                    // Label text is the currency string resource, a space, then the amount grouped
                    // into thousands and passed through convertArabicDigits. Math.round returns a
                    // long, and the cast to int is fine because the values here stay below 2^31.
                    binding.txtMinAmount.setText(getString(R.string.txt_aed) + " " + AppUtils.convertArabicDigits(AppUtils.formatThousands("" + (int) Math.round(min1))));
                    binding.txtMaxAmount.setText(getString(R.string.txt_aed) + " " + AppUtils.convertArabicDigits(AppUtils.formatThousands("" + (int) Math.round(max2))));
                } else if (minAmount == 900000000 + 64) {
                    filterData.setMinAmount(minAmount - 65);
                    filterData.setMaxAmount(maxAmount - 1);
                    double min1 = minAmount - 65;
                    double max2 = maxAmount - 1;
                    binding.txtMinAmount.setText(getString(R.string.txt_aed) + " " +  AppUtils.convertArabicDigits(AppUtils.formatThousands("" + (int) Math.round(min1))));
                    binding.txtMaxAmount.setText(getString(R.string.txt_aed) + " " +  AppUtils.convertArabicDigits(AppUtils.formatThousands("" + (int) Math.round(max2))));
                } else {
                    // Normal case: both thumbs lose one, so bar values 1 and 50,001 are stored and
                    // shown as 0 and 50,000.
                    filterData.setMinAmount(minAmount - 1);
                    filterData.setMaxAmount(maxAmount - 1);
                    double min1 = minAmount - 1;
                    double max2 = maxAmount - 1;
                    binding.txtMinAmount.setText(getString(R.string.txt_aed) + " " +  AppUtils.convertArabicDigits(AppUtils.formatThousands("" + (int) Math.round(min1))));
                    binding.txtMaxAmount.setText(getString(R.string.txt_aed) + " " +  AppUtils.convertArabicDigits(AppUtils.formatThousands("" + (int) Math.round(max2))));
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    /**
     * Only the exact codes "en" and "ar" (any case) change the direction; any other value leaves
     * the window's direction as it is. Needs the injected presenter, so it runs after injection.
     */
    public void applyLayoutDirection(Dialog dialog) {
        if (dialog.getWindow() != null) {
            if (presenter.getAmountText().equalsIgnoreCase("en")) {
                dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            } else if (presenter.getAmountText().equalsIgnoreCase("ar")) {
                dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        }
    }

    /**
     * Restyles the three issued/received chips: the chip whose id equals selectedId gets the blue
     * rounded background and accent text, every other one the register background and hint text.
     * Ids that do not resolve to a TextView are skipped.
     */
    public final void updateIssuedReceivedButtons(int selectedId) {
        for (int i = 0; i < issuedReceivedIds.length; i++) {
            if (rootView != null) {
                if (rootView.findViewById(issuedReceivedIds[i]) instanceof TextView) {
                    TextView button = (TextView) rootView.findViewById(issuedReceivedIds[i]);
                    if (selectedId == issuedReceivedIds[i]) {
                        button.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_rounded_blue));
                        button.setTextColor(ContextCompat.getColor(context, belvira.demos.R.color.colorAccent));
                    } else {
                        button.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_rounded_register));
                        button.setTextColor(ContextCompat.getColor(context, R.color.color_edittext_hint));
                    }
                }
            }
        }
    }

    /**
     * Same selection styling for the four cheque-status chips; -1 resets all of them.
     */
    public final void updateChequeStatusButtons(int selectedId) {
        for (int i = 0; i < chequeStatusIds.length; i++) {
            if (rootView != null) {
                if (rootView.findViewById(chequeStatusIds[i]) instanceof TextView) {
                    TextView button = (TextView) rootView.findViewById(chequeStatusIds[i]);
                    if (selectedId == chequeStatusIds[i]) {
                        button.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_rounded_blue));
                        button.setTextColor(ContextCompat.getColor(context, belvira.demos.R.color.colorAccent));
                    } else {
                        button.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_rounded_register));
                        button.setTextColor(ContextCompat.getColor(context, R.color.color_edittext_hint));
                    }
                }
            }
        }
    }

    /**
     * Copies an existing filter onto the freshly bound views so the dialog reopens showing earlier
     * choices. It writes back into filterData only for the amount range. setupDialog calls it
     * after binding and before listeners are attached.
     */
    public final void populateFromFilter() {
        if (filterData != null) {
            if (!TextUtils.isEmpty(filterData.getIsserName())) {
                binding.edtIssuerName.setText(filterData.getIsserName());
            }
            if (!TextUtils.isEmpty(filterData.getIndicatorLevel())) {
                // Indicator levels are stored as localized resource strings, so a stored value
                // only highlights a chip if it equals, ignoring case, the string for the current
                // locale.
                if (filterData.getIndicatorLevel().equalsIgnoreCase(context.getString(R.string.txt_all))) {
                    updateIndicatorLevelButtons(R.id.txtAll);
                } else if (filterData.getIndicatorLevel().equalsIgnoreCase(context.getString(R.string.txt_high))) {
                    updateIndicatorLevelButtons(R.id.txtHigh);
                } else if (filterData.getIndicatorLevel().equalsIgnoreCase(context.getString(R.string.txt_medium))) {
                    updateIndicatorLevelButtons(R.id.txtMedium);
                } else if (filterData.getIndicatorLevel().equalsIgnoreCase(context.getString(R.string.txt_low))) {
                    updateIndicatorLevelButtons(R.id.txtLow);
                } else if (filterData.getIndicatorLevel().equalsIgnoreCase(context.getString(R.string.txt_ungenerated))) {
                    updateIndicatorLevelButtons(R.id.txtUnGenerated);
                }
            }

            if (!TextUtils.isEmpty(filterData.getChequeStatus())) {
                // Cheque status is stored as fixed English words, and the comparison ignores case,
                // so the lowercase "cancelled" that onClick stores still matches here.
                if (filterData.getChequeStatus().equalsIgnoreCase("Cleared")) {
                    updateChequeStatusButtons(R.id.txtCleared);
                } else if (filterData.getChequeStatus().equalsIgnoreCase("Bounced")) {
                    updateChequeStatusButtons(R.id.txtBounced);
                } else if (filterData.getChequeStatus().equalsIgnoreCase("Partiallycleared")) {
                    updateChequeStatusButtons(R.id.txtPartiallyCleared);
                } else if (filterData.getChequeStatus().equalsIgnoreCase("Cancelled")) {
                    updateChequeStatusButtons(R.id.txtCancelled);
                }
            }
            if (!TextUtils.isEmpty(filterData.getAreYouIssuer())) {
                // "yes" maps to the issued chip, "no" to the received chip, and the localized
                // "All" string to the all chip.
                if (filterData.getAreYouIssuer().equalsIgnoreCase("yes")) {
                    updateIssuedReceivedButtons(R.id.txtChequesIssued);
                } else if (filterData.getAreYouIssuer().equalsIgnoreCase("no")) {
                    updateIssuedReceivedButtons(R.id.txtChequesReceived);
                } else if (filterData.getAreYouIssuer().equalsIgnoreCase(context.getString(R.string.txt_all))) {
                    updateIssuedReceivedButtons(R.id.txtAllIssuedReceived);
                }
            }
            // Dates are shown only when both start and end strings are present; a start date alone
            // is not displayed.
            if (!TextUtils.isEmpty(filterData.getStrStartDate()) && !TextUtils.isEmpty(filterData.getStrEndDate())) {
                binding.txtStartDate.setText(filterData.getStrStartDate());
                binding.txtEndDate.setText(filterData.getStrEndDate());
            }
            if (filterData.getMinAmount() != null && filterData.getMaxAmount() != null) {
                // A stored minimum of 0 is raised to 1 before it reaches the bar, matching the
                // bar's one-above offset. The label then subtracts 1 again, so a filter of 0 to
                // 500,000 gives a bar range of 1 to 500,000 and labels of 0 and 500,000.
                if (filterData.getMinAmount() == 0) {
                    filterData.setMinAmount(1.0);
                }
                binding.rangeSeekBar.setRangeValues(filterData.getMinAmount().floatValue(), filterData.getMaxAmount().floatValue());
                if (filterData.getMinAmount() == 1) {
                    binding.txtMinAmount.setText(getString(R.string.txt_aed) + " " +  AppUtils.convertArabicDigits(AppUtils.formatThousands("" + Math.round(filterData.getMinAmount() - 1))));
                } else {
                    binding.txtMinAmount.setText(getString(R.string.txt_aed) + " " +  AppUtils.convertArabicDigits(AppUtils.formatThousands("" + Math.round(filterData.getMinAmount()))));
                }
                binding.txtMaxAmount.setText(getString(R.string.txt_aed) + " " +  AppUtils.convertArabicDigits(AppUtils.formatThousands("" + Math.round(filterData.getMaxAmount()))));
            } else {
                // Without both amounts the bar returns to its constant range and the filter gets 0
                // and 999,999,999. The amount labels are not updated on this path.
                binding.rangeSeekBar.setRangeValues(AppConstants.FilterRange.MIN_VALUE, AppConstants.FilterRange.MAX_VALUE);
                filterData.setMinAmount(defaultMinAmount);
                filterData.setMaxAmount(defaultMaxAmount);
            }
            if (!TextUtils.isEmpty(filterData.getSortDate())) {
                if (filterData.getSortDate().equalsIgnoreCase(context.getString(R.string.txt_nearest))) {
                    updateSortDateButtons(R.id.txtNearest);
                } else if (filterData.getSortDate().equalsIgnoreCase(context.getString(R.string.txt_farthest))) {
                    updateSortDateButtons(R.id.txtfarthest);
                }
            }
            // Any non-empty value other than the localized "High to low" string checks the
            // low-to-high button.
            if (!TextUtils.isEmpty(filterData.getSortByAmount())) {
                if (filterData.getSortByAmount().equalsIgnoreCase(context.getString(R.string.txt_high_to_low))) {
                    binding.rbAmtByHighLow.setChecked(true);
                } else {
                    binding.rbAmtLowHigh.setChecked(true);
                }
            }
            if (!TextUtils.isEmpty(filterData.getSortByIndicatorLevel())) {
                if (filterData.getSortByIndicatorLevel().equalsIgnoreCase(context.getString(R.string.txt_high_to_low))) {
                    binding.rbILHighLow.setChecked(true);
                } else {
                    binding.rbIlLowHigh.setChecked(true);
                }
            }
        }
    }


    /**
     * Selection styling for the five indicator-level chips; -1 resets them all.
     */
    public final void updateIndicatorLevelButtons(int selectedId) {
        for (int i = 0; i < indicatorLevelIds.length; i++) {
            if (rootView != null) {
                if (rootView.findViewById(indicatorLevelIds[i]) instanceof TextView) {
                    TextView button = (TextView) rootView.findViewById(indicatorLevelIds[i]);
                    if (selectedId == indicatorLevelIds[i]) {
                        button.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_rounded_blue));
                        button.setTextColor(ContextCompat.getColor(context, belvira.demos.R.color.colorAccent));
                    } else {
                        button.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_rounded_register));
                        button.setTextColor(ContextCompat.getColor(context, R.color.color_edittext_hint));
                    }
                }
            }
        }
    }


    /**
     * Besides restyling the date-sort chips, a real selection (id other than -1) clears both sort
     * radio groups and their filter fields, so only one sort kind stays active. The radio handlers
     * in onClick pass -1, which restyles the chips but leaves the radio groups and filterData
     * alone.
     */
    public final void updateSortDateButtons(int selectedId) {
        for (int i = 0; i < sortDateIds.length; i++) {
            if (rootView != null) {
                if (rootView.findViewById(sortDateIds[i]) instanceof TextView) {
                    TextView button = (TextView) rootView.findViewById(sortDateIds[i]);
                    if (selectedId == sortDateIds[i]) {
                        button.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_rounded_blue));
                        button.setTextColor(ContextCompat.getColor(context, belvira.demos.R.color.colorAccent));
                    } else {
                        button.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_rounded_register));
                        button.setTextColor(ContextCompat.getColor(context, R.color.color_edittext_hint));
                    }
                }
            }
        }
        if (selectedId != -1) {
            binding.rgSortByAmount.clearCheck();
            binding.rgSortByIndicatorLevel.clearCheck();
            filterData.setSortByAmount("");
            filterData.setSortByIndicatorLevel("");
        }
    }

    /**
     * Called from Apply: the checked radio button's visible text becomes the amount sort value,
     * and the date and indicator-level sorts are cleared. If nothing is checked, filterData is
     * left unchanged.
     */
    public final void applySortByAmount() {
        int selectedId = binding.rgSortByAmount.getCheckedRadioButtonId();
        if (selectedId != -1) {
            RadioButton radioButton = rootView.findViewById(selectedId);
            filterData.setSortByAmount(radioButton.getText().toString());
            filterData.setSortDate("");
            filterData.setSortByIndicatorLevel("");
        }
    }


    /**
     * Called from Apply right after applySortByAmount. If both groups were somehow checked, this
     * one runs last and wins, clearing the amount sort.
     */
    public final void applySortByIndicatorLevel() {
        int selectedId = binding.rgSortByIndicatorLevel.getCheckedRadioButtonId();
        if (selectedId != -1) {
            RadioButton radioButton = rootView.findViewById(selectedId);
            filterData.setSortByIndicatorLevel(radioButton.getText().toString());
            filterData.setSortDate("");
            filterData.setSortByAmount("");
        }
    }


    /**
     * Keeps the host as context for resource lookups and for the DashboardActivity casts in Apply
     * and Clear All.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Dispatches on the clicked view's id. Most cases change filterData and then restyle a chip
     * group, and the section headers only toggle visibility.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Toggle pattern used by every chip: no current value selects this chip, the same
            // value clears the field and resets the group with -1, and a different value switches
            // to this chip.
            case R.id.txtAll:
                if (TextUtils.isEmpty(filterData.getIndicatorLevel())) {
                    filterData.setIndicatorLevel(context.getString(R.string.txt_all));
                    updateIndicatorLevelButtons(R.id.txtAll);
                } else {
                    if (filterData.getIndicatorLevel().equalsIgnoreCase(context.getString(R.string.txt_all))) {
                        filterData.setIndicatorLevel("");
                        updateIndicatorLevelButtons(-1);
                    } else {
                        filterData.setIndicatorLevel(context.getString(R.string.txt_all));
                        updateIndicatorLevelButtons(R.id.txtAll);
                    }
                }
                break;
            case R.id.txtHigh:
                if (TextUtils.isEmpty(filterData.getIndicatorLevel())) {
                    filterData.setIndicatorLevel(context.getString(R.string.txt_high));
                    updateIndicatorLevelButtons(R.id.txtHigh);
                } else {
                    if (filterData.getIndicatorLevel().equalsIgnoreCase(context.getString(R.string.txt_high))) {
                        filterData.setIndicatorLevel("");
                        updateIndicatorLevelButtons(-1);
                    } else {
                        filterData.setIndicatorLevel(context.getString(R.string.txt_high));
                        updateIndicatorLevelButtons(R.id.txtHigh);
                    }
                }
                break;
            case R.id.txtMedium:
                if (TextUtils.isEmpty(filterData.getIndicatorLevel())) {
                    filterData.setIndicatorLevel(context.getString(R.string.txt_medium));
                    updateIndicatorLevelButtons(R.id.txtMedium);
                } else {
                    if (filterData.getIndicatorLevel().equalsIgnoreCase(context.getString(R.string.txt_medium))) {
                        filterData.setIndicatorLevel("");
                        updateIndicatorLevelButtons(-1);
                    } else {
                        filterData.setIndicatorLevel(context.getString(R.string.txt_medium));
                        updateIndicatorLevelButtons(R.id.txtMedium);
                    }
                }
                break;
            case R.id.txtLow:
                if (TextUtils.isEmpty(filterData.getIndicatorLevel())) {
                    filterData.setIndicatorLevel(context.getString(R.string.txt_low));
                    updateIndicatorLevelButtons(R.id.txtLow);
                } else {
                    if (filterData.getIndicatorLevel().equalsIgnoreCase(context.getString(R.string.txt_low))) {
                        filterData.setIndicatorLevel("");
                        updateIndicatorLevelButtons(-1);
                    } else {
                        filterData.setIndicatorLevel(context.getString(R.string.txt_low));
                        updateIndicatorLevelButtons(R.id.txtLow);
                    }
                }
                break;
            case R.id.txtUnGenerated:
                if (TextUtils.isEmpty(filterData.getIndicatorLevel())) {
                    filterData.setIndicatorLevel(context.getString(R.string.txt_ungenerated));
                    updateIndicatorLevelButtons(R.id.txtUnGenerated);
                } else {
                    if (filterData.getIndicatorLevel().equalsIgnoreCase(context.getString(R.string.txt_ungenerated))) {
                        filterData.setIndicatorLevel("");
                        updateIndicatorLevelButtons(-1);
                    } else {
                        filterData.setIndicatorLevel(context.getString(R.string.txt_ungenerated));
                        updateIndicatorLevelButtons(R.id.txtUnGenerated);
                    }
                }
                break;
            // Issued/received is stored as "yes" for issued, "no" for received, or the localized
            // "All" string, matching the values populateFromFilter expects.
            case R.id.txtAllIssuedReceived:
                if (TextUtils.isEmpty(filterData.getAreYouIssuer())) {
                    filterData.setAreYouIssuer(context.getString(R.string.txt_all));
                    updateIssuedReceivedButtons(R.id.txtAllIssuedReceived);
                } else {
                    if (filterData.getAreYouIssuer().equalsIgnoreCase(context.getString(R.string.txt_all))) {
                        filterData.setAreYouIssuer("");
                        updateIssuedReceivedButtons(-1);
                    } else {
                        filterData.setAreYouIssuer(context.getString(R.string.txt_all));
                        updateIssuedReceivedButtons(R.id.txtAllIssuedReceived);
                    }
                }
                break;
            case R.id.txtChequesIssued:
                if (TextUtils.isEmpty(filterData.getAreYouIssuer())) {
                    filterData.setAreYouIssuer("yes");
                    updateIssuedReceivedButtons(R.id.txtChequesIssued);
                } else {
                    if (filterData.getAreYouIssuer().equalsIgnoreCase("yes")) {
                        filterData.setAreYouIssuer("");
                        updateIssuedReceivedButtons(-1);
                    } else {
                        filterData.setAreYouIssuer("yes");
                        updateIssuedReceivedButtons(R.id.txtChequesIssued);
                    }
                }

                break;
            case R.id.txtChequesReceived:
                if (TextUtils.isEmpty(filterData.getAreYouIssuer())) {
                    filterData.setAreYouIssuer("no");
                    updateIssuedReceivedButtons(R.id.txtChequesReceived);
                } else {
                    if (filterData.getAreYouIssuer().equalsIgnoreCase("no")) {
                        filterData.setAreYouIssuer("");
                        updateIssuedReceivedButtons(-1);
                    } else {
                        filterData.setAreYouIssuer("no");
                        updateIssuedReceivedButtons(R.id.txtChequesReceived);
                    }
                }
                break;
            // Cheque-status chips store fixed English words rather than localized strings.
            case R.id.txtCleared:
                if (TextUtils.isEmpty(filterData.getChequeStatus())) {
                    filterData.setChequeStatus("Cleared");
                    updateChequeStatusButtons(R.id.txtCleared);
                } else {
                    if (filterData.getChequeStatus().equalsIgnoreCase("Cleared")) {
                        filterData.setChequeStatus("");
                        updateChequeStatusButtons(-1);
                    } else {
                        filterData.setChequeStatus("Cleared");
                        updateChequeStatusButtons(R.id.txtCleared);
                    }
                }
                break;
            case R.id.txtBounced:
                if (TextUtils.isEmpty(filterData.getChequeStatus())) {
                    filterData.setChequeStatus("Bounced");
                    updateChequeStatusButtons(R.id.txtBounced);
                } else {
                    if (filterData.getChequeStatus().equalsIgnoreCase("Bounced")) {
                        filterData.setChequeStatus("");
                        updateChequeStatusButtons(-1);
                    } else {
                        filterData.setChequeStatus("Bounced");
                        updateChequeStatusButtons(R.id.txtBounced);
                    }
                }
                break;
            case R.id.txtPartiallyCleared:
                if (TextUtils.isEmpty(filterData.getChequeStatus())) {
                    filterData.setChequeStatus("Partiallycleared");
                    updateChequeStatusButtons(R.id.txtPartiallyCleared);
                } else {
                    if (filterData.getChequeStatus().equalsIgnoreCase("Partiallycleared")) {
                        filterData.setChequeStatus("");
                        updateChequeStatusButtons(-1);
                    } else {
                        filterData.setChequeStatus("Partiallycleared");
                        updateChequeStatusButtons(R.id.txtPartiallyCleared);
                    }
                }

                break;
            case R.id.txtCancelled:
                if (TextUtils.isEmpty(filterData.getChequeStatus())) {
                    // Stored in lowercase while the comparison uses "Cancelled"; because
                    // equalsIgnoreCase is used, a second click still clears the selection.
                    filterData.setChequeStatus("cancelled");
                    updateChequeStatusButtons(R.id.txtCancelled);
                } else {
                    if (filterData.getChequeStatus().equalsIgnoreCase("Cancelled")) {
                        filterData.setChequeStatus("");
                        updateChequeStatusButtons(-1);
                    } else {
                        filterData.setChequeStatus("cancelled");
                        updateChequeStatusButtons(R.id.txtCancelled);
                    }
                }

                break;
            // A start date without an end date stops Apply with an error dialog and leaves the
            // dialog open. Otherwise, only when the host is DashboardActivity, the issuer name and
            // both sort groups are copied into filterData before applyFilter is called with false.
            // This method does not dismiss the dialog.
            case R.id.txtApply:
                if (filterData.getStartDate() != null && filterData.getEndDate() == null) {
                    showErrorDialog(getString(R.string.txt_error), getString(R.string.toast_msg_select_end_date));
                    return;
                }
                if (context != null) {
                    if (context instanceof DashboardActivity) {
                        filterData.setIsserName(binding.edtIssuerName.getText().toString().trim());
                        applySortByAmount();
                        applySortByIndicatorLevel();
                        ((DashboardActivity) context).applyFilter(filterData, false);
                    }
                }
                break;
            case R.id.txtNearest:
                if (TextUtils.isEmpty(filterData.getSortDate())) {
                    filterData.setSortDate(context.getString(R.string.txt_nearest));
                    updateSortDateButtons(R.id.txtNearest);
                } else {
                    if (filterData.getSortDate().equalsIgnoreCase(context.getString(R.string.txt_nearest))) {
                        filterData.setSortDate("");
                        updateSortDateButtons(-1);
                    } else {
                        filterData.setSortDate(context.getString(R.string.txt_nearest));
                        updateSortDateButtons(R.id.txtNearest);
                    }
                }
                break;
            case R.id.txtfarthest:
                if (TextUtils.isEmpty(filterData.getSortDate())) {
                    filterData.setSortDate(context.getString(R.string.txt_farthest));
                    updateSortDateButtons(R.id.txtfarthest);
                } else {
                    if (filterData.getSortDate().equalsIgnoreCase(context.getString(R.string.txt_farthest))) {
                        filterData.setSortDate("");
                        updateSortDateButtons(-1);
                    } else {
                        filterData.setSortDate(context.getString(R.string.txt_farthest));
                        updateSortDateButtons(R.id.txtfarthest);
                    }
                }
                break;

            // Clears only the two date labels here, then sends an empty FilterData with true to
            // the activity; this dialog's own filterData and chip styles are left as they were.
            case R.id.txtClearAll:
                if (context != null) {
                    if (context instanceof DashboardActivity) {
                        binding.txtStartDate.setText("");
                        binding.txtStartDate.setHint(getString(R.string.hint_start_date));
                        binding.txtEndDate.setText("");
                        binding.txtEndDate.setHint(getString(R.string.hint_end_date));
                        ((DashboardActivity) context).applyFilter(new FilterData(), true);
                    }
                }
                break;
            // Sets an "en" locale on the resources configuration object and makes it the JVM
            // default before opening the picker. The current start text, if any, is passed as the
            // preset value in "dd MMM yyyy" format, along with the start tag and the language
            // code.
            case R.id.routStartDate:
                Locale locale = new Locale("en");
                Configuration config = getResources().getConfiguration();
                config.setLocale(locale);
                Locale.setDefault(getResources().getConfiguration().locale);
                DialogFragment newFragment = null;
                if (Validator.isEmpty(binding.txtStartDate.getText().toString())) {
                    newFragment = DatePickerFragment.newInstance(0L, 0L, "", "dd MMM yyyy", startDatePickerTag, presenter.getAmountText());
                } else {
                    newFragment = DatePickerFragment.newInstance(0L, 0L, binding.txtStartDate.getText().toString(), "dd MMM yyyy", startDatePickerTag, presenter.getAmountText());
                }
                newFragment.show(getActivity().getSupportFragmentManager(), startDatePickerTag);
                break;
            // The end picker opens only once a start date text exists; otherwise an error dialog
            // asks for the start date first. The start date's time in milliseconds goes in the
            // first long argument, where the start picker passes 0L.
            case R.id.routEndDate:
                if (!TextUtils.isEmpty(binding.txtStartDate.getText().toString())) {
                    Locale locale1 = new Locale("en");
                    Configuration config1 = getResources().getConfiguration();
                    config1.setLocale(locale1);
                    Locale.setDefault(getResources().getConfiguration().locale);
                    DialogFragment newFragment1 = null;
                    if (Validator.isEmpty(binding.txtEndDate.getText().toString())) {
                        newFragment1 = DatePickerFragment.newInstance(filterData.getStartDate().getTime(), 0L, "", "dd MMM yyyy", endDatePickerTag, presenter.getAmountText());
                    } else {
                        newFragment1 = DatePickerFragment.newInstance(filterData.getStartDate().getTime(), 0L, binding.txtEndDate.getText().toString(), "dd MMM yyyy", endDatePickerTag, presenter.getAmountText());
                    }
                    newFragment1.show(getActivity().getSupportFragmentManager(), endDatePickerTag);
                } else {
                    showErrorDialog(getString(R.string.error), getString(R.string.toast_msg_start_date_select_first));
                }
                break;
            // Each header toggles its section: a visible section is hidden with the up arrow, and
            // a hidden one is shown with the down arrow.
            case R.id.droupDownInicatorLevel:
                if (binding.layoutIndicatorLevel.getVisibility() == View.VISIBLE) {
                    setArrowUp(binding.droupDownInicatorLevel);
                    binding.layoutIndicatorLevel.setVisibility(View.GONE);
                } else {
                    setArrowDown(binding.droupDownInicatorLevel);
                    binding.layoutIndicatorLevel.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.droupIssuedReceivedStatus:
                if (binding.layoutIssuedReceivedStatus.getVisibility() == View.VISIBLE) {
                    setArrowUp(binding.droupIssuedReceivedStatus);
                    binding.layoutIssuedReceivedStatus.setVisibility(View.GONE);
                } else {
                    setArrowDown(binding.droupIssuedReceivedStatus);
                    binding.layoutIssuedReceivedStatus.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.droupChequesStatus:
                if (binding.layoutChequesStatus.getVisibility() == View.VISIBLE) {
                    setArrowUp(binding.droupChequesStatus);
                    binding.layoutChequesStatus.setVisibility(View.GONE);
                } else {
                    setArrowDown(binding.droupChequesStatus);
                    binding.layoutChequesStatus.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.droupChequesDate:
                if (binding.layoutChequesDate.getVisibility() == View.VISIBLE) {
                    setArrowUp(binding.droupChequesDate);
                    binding.layoutChequesDate.setVisibility(View.GONE);
                } else {
                    setArrowDown(binding.droupChequesDate);
                    binding.layoutChequesDate.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.droupChequesFilterAmount:
                if (binding.layoutFilterAmount.getVisibility() == View.VISIBLE) {
                    setArrowUp(binding.droupChequesFilterAmount);
                    binding.layoutFilterAmount.setVisibility(View.GONE);
                } else {
                    setArrowDown(binding.droupChequesFilterAmount);
                    binding.layoutFilterAmount.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.droupChequesSortByDate:
                if (binding.layoutSortByDate.getVisibility() == View.VISIBLE) {
                    setArrowUp(binding.droupChequesSortByDate);
                    binding.layoutSortByDate.setVisibility(View.GONE);
                } else {
                    setArrowDown(binding.droupChequesSortByDate);
                    binding.layoutSortByDate.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.droupChequesSortByAmount:
                if (binding.rgSortByAmount.getVisibility() == View.VISIBLE) {
                    setArrowUp(binding.droupChequesSortByAmount);
                    binding.rgSortByAmount.setVisibility(View.GONE);
                } else {
                    setArrowDown(binding.droupChequesSortByAmount);
                    binding.rgSortByAmount.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.droupChequesSortByIndicatorLevel:
                if (binding.rgSortByIndicatorLevel.getVisibility() == View.VISIBLE) {
                    setArrowUp(binding.droupChequesSortByIndicatorLevel);
                    binding.rgSortByIndicatorLevel.setVisibility(View.GONE);
                } else {
                    setArrowDown(binding.droupChequesSortByIndicatorLevel);
                    binding.rgSortByIndicatorLevel.setVisibility(View.VISIBLE);
                }
                break;
            // Picking an amount sort resets the date-sort chips and unchecks the indicator-level
            // group. filterData's sort fields are only rewritten at Apply by applySortByAmount and
            // applySortByIndicatorLevel.
            case R.id.rbAmtByHighLow:
            case R.id.rbAmtLowHigh:
                updateSortDateButtons(-1);
                binding.rgSortByIndicatorLevel.clearCheck();
                break;
            case R.id.rbILHighLow:
            case R.id.rbIlLowHigh:
                updateSortDateButtons(-1);
                binding.rgSortByAmount.clearCheck();
                break;
        }
    }

    /**
     * Applies the bottom-sheet theme and builds the initial filter before setupDialog runs, so
     * populateFromFilter sees either the passed filter or the default amount range.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        if (getActivity() != null) {
            context = getActivity();
        }
        filterData = new FilterData();
        Bundle args = getArguments();
        if (args != null) {
            // With arguments present, the deserialized object replaces the default entirely; the
            // default amounts are set only when there are no arguments.
            filterData = (FilterData) args.getSerializable("FILTER_DATA");
        } else {
            filterData.setMinAmount(defaultMinAmount);
            filterData.setMaxAmount(defaultMaxAmount);
        }
    }

    /**
     * Routes a picked date by the picker view's tag. The month goes straight into Calendar.set,
     * which also counts months from zero. Choosing a start date clears the end date's label,
     * string and Date, so an end date must be picked again after every start change.
     */
    public void onDateSet(DatePicker view, int year, int month, int day) {
        if (view.getTag().toString().equals(startDatePickerTag)) {

            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            calendar.set(year, month, day);
            binding.txtStartDate.setText(formatter.format(calendar.getTime()));
            filterData.setStrStartDate(formatter.format(calendar.getTime()));
            // The Date is parsed back from the formatted label so that the string and Date fields
            // always describe the same day in "dd MMM yyyy".
            filterData.setStartDate(AppUtils.parseDate(binding.txtStartDate.getText().toString(), "dd MMM yyyy"));
            binding.txtEndDate.setText("");
            filterData.setStrEndDate("");
            filterData.setEndDate(null);
        }
        if (view.getTag().toString().equals(endDatePickerTag)) {
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            calendar.set(year, month, day);
            binding.txtEndDate.setText(formatter.format(calendar.getTime()));
            filterData.setStrEndDate(formatter.format(calendar.getTime()));
            filterData.setEndDate(AppUtils.parseDate(binding.txtEndDate.getText().toString(), "dd MMM yyyy"));
        }
    }

    /**
     * After detach, context is null: Apply and Clear All check for this, and the other handlers
     * use context directly.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }


    /**
     * Builds the base class's config with the app's config name, the smart async policy and the
     * enabled flag.
     */
    @Override
    public BottomSheetConfig createRequestConfig() {
        BottomSheetConfig.Builder b = new BottomSheetConfig.Builder();
        b.setName(AppConstants.CONFIG_NAME);
        b.setAsyncPolicy(AsyncPolicies.INSTANCE.smartAsyncPolicy());
        b.setEnabled(true);
        return b.build();
    }

    /**
     * Order matters here: the layout must be inflated and bound before populateFromFilter,
     * applyLayoutDirection and bindClickListeners touch views. setContentView must come before
     * rootView.getParent() is read, because the sheet's parent exists only after that call.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        rootView = View.inflate(context, getLayoutResId(), null);
        binding = (AbstractChequesFilterBinding) DataBindingUtil.bind(rootView);
        binding.rangeSeekBar.setRangeValues(AppConstants.FilterRange.MIN_VALUE, AppConstants.FilterRange.MAX_VALUE);
        populateFromFilter();
        applyLayoutDirection(dialog);
        bindClickListeners();
        applyBoldTypeface();
        dialog.setContentView(rootView);
        BottomSheetBehavior behavior = null;
        // The cast works because, after setContentView, rootView's parent is the sheet view inside
        // the dialog's CoordinatorLayout; its behavior is what receives the callback below.
        CoordinatorLayout.LayoutParams layoutParams = ((CoordinatorLayout.LayoutParams) ((View) rootView.getParent()).getLayoutParams());
        CoordinatorLayout.Behavior behavior2 = layoutParams.getBehavior();
        behavior = BottomSheetBehavior.from((View) rootView.getParent());
        ScreenMetrics screenMetrics = new ScreenMetrics(getActivity());
        View v = dialog.findViewById(R.id.design_bottom_sheet);
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // Sets the sheet's layout height to the screen height minus 250 pixels, for example 1,920
        // becomes 1,670, and the sheet opens expanded.
        params.height = screenMetrics.getHeight() - 250;
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // The hide-to-dismiss callback is registered only when the parent's behavior really is a
        // BottomSheetBehavior.
        if (behavior2 != null && behavior2 instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior2).addBottomSheetCallback(bottomSheetCallback);
        }
    }

    /**
     * Dismisses the dialog when the sheet reaches the hidden state; sliding and every other state
     * change are ignored.
     */
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {

        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_HIDDEN:
                    dismiss();
                    break;
            }
        }
    };

    /**
     * Builds the component from the base class's presenterModule and injects this dialog, which
     * fills presenter; getPresenter, applyLayoutDirection and the date pickers depend on it.
     */
    @Override
    public void injectDependencies() {
        FilterDialogComponent.builder().appComponentDeps(presenterModule).build().injectView(this);
    }

    /**
     * Layout inflated by setupDialog and bound as AbstractChequesFilterBinding.
     */
    public int getLayoutResId() {
        return R.layout.fragment_dashboard_filter;
    }

}
