/*
 * Bottom sheet dialog that shows selectable settings items in a list and reports the chosen item
 * to the activity that opened it. The arguments give an origin code and the item list. The origin
 * code picks the title and which action rows are visible. Save and Apply find the first selected
 * item, Clear sends nothing, and every button dismisses the sheet. When the dialog is set up, the
 * sheet is expanded to full screen height, and it dismisses itself when dragged to the hidden
 * state.
 */
package app.selection.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.app.R;
import com.ixmevex.data.api.models.settings.SelectionItemData;
import com.ixmevex.ui.pdfreport.view.PdfReportActivity;
import com.ixmevex.ui.subsettings.dashboardview.view.DashboardViewSettingsActivity;
import com.ixmevex.ui.subsettings.notification.view.NotificationSettingsActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.ui.base.BaseMvpFragment;
import app.databinding.SelectionSheetBaseBinding;
import app.dashboard.adapter.SelectionAdapter;
import app.util.ScreenMetrics;
import app.util.Validator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Bottom sheet that lets the user pick one option from a list of settings.
 */
public class SelectionBottomSheetFragment extends BaseMvpFragment {

    /**
     * Bound in setupDialog. Reading it earlier finds null.
     */
    public SelectionSheetBaseBinding binding;
    /**
     * Stays null when the settings list is missing or empty. The Save and Apply handlers then
     * return without acting.
     */
    public SelectionAdapter adapter;
    public List<SelectionItemData> settingsList;
    /**
     * Set in onAttach, replaced by the activity in onCreate, and cleared in onDetach.
     * applySelection uses it to find which host to call back.
     */
    public Context context;
    /**
     * Origin code read from the FROM_ACTIVITY argument. It defaults to 0 when absent. It selects
     * the title and layout and is passed back with the selection.
     */
    public int fromActivity;

    /**
     * Creates the sheet with the given arguments.
     */
    public static SelectionBottomSheetFragment newInstance(Bundle args) {
        SelectionBottomSheetFragment fragment = new SelectionBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Returns without dismissing when there are no items. Otherwise it takes the first item marked
     * selected, or null if none is selected. A null item only dismisses the sheet.
     */
    private void onSaveClicked(View v) {
        if (adapter == null || adapter.getItems().isEmpty())
            return;

        SelectionItemData applySettings = null;
        for (SelectionItemData selectedSetting : adapter.getItems()) {
            if (selectedSetting.isSelected()) {
                applySettings = selectedSetting;
                break;
            }
        }
        applySelection(applySettings);
    }

    /**
     * Selects the same way as Save. The two buttons differ only in which action row shows them.
     */
    private void onApplyClicked(View v) {
        if (adapter == null || adapter.getItems().isEmpty())
            return;

        SelectionItemData applySettings = null;
        for (SelectionItemData selectedSetting : adapter.getItems()) {
            if (selectedSetting.isSelected()) {
                applySettings = selectedSetting;
                break;
            }
        }
        applySelection(applySettings);
    }

    private void onClearClicked(View v) {
        // A null item makes applySelection dismiss the sheet without notifying the host.
        applySelection(null);
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    /**
     * Dismisses the sheet and hands the chosen item to the hosting activity.
     */
    public final void applySelection(SelectionItemData item) {
        // The sheet is dismissed first. The callback then depends on the host type. The checks are
        // independent, so a host of none of these types gets nothing.
        dismiss();
        if (item != null && context instanceof NotificationSettingsActivity) {
            ((NotificationSettingsActivity) context).onSelectionChanged(fromActivity, item);
        }

        if (item != null && context instanceof DashboardViewSettingsActivity) {
            ((DashboardViewSettingsActivity) context).onSelectionChanged(fromActivity, item);
        }
        if (item != null && context instanceof PdfReportActivity) {
            ((PdfReportActivity) context).applyReminderDays(item);
        }
    }

    @Override
    public void setupViews() {

    }

    /**
     * Sets the decor view direction from the default locale's language. "en" gives left-to-right,
     * "ar" gives right-to-left, and an empty language gives left-to-right. Other languages keep
     * the window's existing direction.
     */
    public void setLayoutDirectionForLocale(Dialog dialog) {
        if (dialog.getWindow() != null) {
            String appLanguage = Locale.getDefault().getLanguage().toLowerCase();
            //Language default is English

            if (!Validator.isEmpty(appLanguage)) {
                if (appLanguage.equalsIgnoreCase("en")) {
                    dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                } else if (appLanguage.equalsIgnoreCase("ar")) {
                    dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                }
            } else {
                dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
        }
    }


    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created, for the custom bottom
        // sheet theme to take effect.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        if (getActivity() != null) {
            // The hosting activity replaces the context from onAttach when one is available.
            context = getActivity();
        }
        Bundle bun = getArguments();
        if (bun != null) {
            fromActivity = bun.getInt("FROM_ACTIVITY");
            // The list is read from the serializable argument. It stays null when that argument is
            // absent.
            this.settingsList = (ArrayList) bun.getSerializable("ACC_SETTINGS_DATA");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    public final void setupClickListeners() {
        binding.btnSave.setOnClickListener(this::onSaveClicked);
        binding.btnApply.setOnClickListener(this::onApplyClicked);
        binding.btnClear.setOnClickListener(this::onClearClicked);
        binding.btnCancel.setOnClickListener(this::onCancelClicked);
    }


    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(@NotNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), getLayoutId(), null);
        binding = (SelectionSheetBaseBinding) DataBindingUtil.bind(contentView);
        setLayoutDirectionForLocale(dialog);

        // The title is chosen by origin code. Code 56 also swaps the default action row for the
        // dashboard row, and 29 shows the delete info text. Codes not listed keep the layout's own
        // title.
        if (fromActivity == 28) {
            binding.txtTitle.setText(getString(R.string.reminder_notifications));
        } else if (fromActivity == 56) {
            binding.txtTitle.setText(getString(R.string.reminder_notifications));
            binding.layoutDefaultActions.setVisibility(View.GONE);
            binding.dividerDefaultActions.setVisibility(View.GONE);
            binding.layoutDashboardActions.setVisibility(View.VISIBLE);
        } else if (fromActivity == 29) {
            binding.txtTitle.setText(getString(R.string.txt_delete_notification));
            binding.txtDeleteInfo.setVisibility(View.VISIBLE);
        } else if (fromActivity == 31) {
            binding.txtTitle.setText(getString(R.string.txt_cheque_scan_one));
        } else if (fromActivity == 32) {
            binding.txtTitle.setText(getString(R.string.txt_cheque_due_one));
        }

        //Get current selected day
        if (settingsList != null && !settingsList.isEmpty()) {
            int accDay = 0;
            for (SelectionItemData ndays : settingsList) {
                if (ndays.isSelected()) {
                    break;
                }
                accDay++;
            }
        }

        // A fixed size lets the RecyclerView skip relayout of the list itself when adapter
        // contents change.
        binding.recyclerSelection.setHasFixedSize(true);
        LinearLayoutManager linearLayout = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.recyclerSelection.setLayoutManager(linearLayout);
        // The adapter gets this fragment and the origin code along with the list. It is created
        // only for a non-empty list.
        if (settingsList != null && !settingsList.isEmpty()) {
            adapter = new SelectionAdapter(settingsList, this, fromActivity);
            binding.recyclerSelection.setAdapter(adapter);
        }

        //Font
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Helvetica-Bold.ttf");
        binding.txtTitle.setTypeface(tf, Typeface.BOLD);

        setupClickListeners();

        // The content view must be added to the dialog first. Its parent, the bottom sheet
        // container that the following lines use, exists only after that.
        dialog.setContentView(contentView);

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());

        // Using the screen height as the peek height keeps the sheet from stopping partway.
        // requireNonNull throws if the fragment has no activity.
        bottomSheetBehavior.setPeekHeight(new ScreenMetrics(Objects.requireNonNull(getActivity())).getHeight());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // The hide callback is registered only when the container's behaviour is a
        // BottomSheetBehavior.
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(bottomSheetCallback);
        }
    }


    /**
     * Dismisses the sheet once it is dragged to the hidden state.
     */
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Dragging the sheet down to hidden dismisses the dialog fragment, so no hidden sheet
            // is left behind.
            if (newState == BottomSheetBehavior.STATE_HIDDEN)
                dismiss();
        }
    };

    public int getLayoutId() {
        // setupDialog inflates this layout.
        return R.layout.fragment_account_setting_selection;
    }
}
