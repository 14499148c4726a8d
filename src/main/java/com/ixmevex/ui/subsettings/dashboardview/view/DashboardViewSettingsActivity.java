/*
 * Runs a settings screen with a toggle between two dashboard orderings and two week-based
 * durations, a "last" window and a "next" window, which are stored in days. On creation it binds
 * four clickable rows and asks the presenter for the toggle state, the notification settings, the
 * channel limits and the user; each result comes back through a show* callback that stores it in a
 * field. Tapping a duration row builds a descending list of week options capped by the channel
 * limit and shows it in a bottom sheet. The chosen item is sent as a profile update, and once the
 * presenter confirms, the new day count is copied into the notification data, saved against the
 * user's mobile number and redrawn.
 */
package com.ixmevex.ui.subsettings.dashboardview.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixmevex.AppConstants;
import com.ixmevex.app.R;
import com.ixmevex.data.api.models.newnotification.NewNotification;
import com.ixmevex.data.api.models.request.UpdateUserProfileRequest;
import com.ixmevex.data.api.models.settings.CrmConfigChannelSpec;
import com.ixmevex.data.api.models.settings.SelectionItemData;
import com.ixmevex.presentation.customviews.SettingsToolbarView;

import app.ui.base.BaseActivity;
import app.user.db.User;
import app.databinding.SettingsTitlesBinding;
import app.injection.DashboardViewSettingsComponent;
import app.selection.dialog.SelectionBottomSheetFragment;
import app.dashboardview.presenter.DashboardViewSettingsPresenter;
import app.dashboardview.presenter.DashboardViewSettingsView;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

public class DashboardViewSettingsActivity extends BaseActivity<DashboardViewSettingsView
        , DashboardViewSettingsPresenter> implements DashboardViewSettingsView, View.OnClickListener {

    @Inject
    public DashboardViewSettingsPresenter presenter;

    public SettingsTitlesBinding binding;

    /**
     * Set by showNotification; its data holds the current durations in days, which
     * updateDescriptions renders and the save callbacks overwrite.
     */
    public NewNotification notification;
    /**
     * The last non-null item passed to onSelectionChanged; both save callbacks read its day count.
     */
    public SelectionItemData selectedItem;
    /**
     * Created once in initViews and reused; each selection overwrites its field and value before
     * it is sent.
     */
    public UpdateUserProfileRequest updateRequest;

    /**
     * Set by showDashboard; both save methods need its mobile number and silently do nothing
     * without it.
     */
    public User user;
    /**
     * Supplies the maximum days offered for each duration; until it arrives, the duration rows
     * ignore clicks.
     */
    public CrmConfigChannelSpec crmChannelSpec;

    @Override
    public void initToolbar() {
        SettingsToolbarView settingsToolbarView = findViewById(R.id.toolbar);
        settingsToolbarView.setBackBtnListener(this::onBackPressed);
        settingsToolbarView.setButtonsVisible(true, false);
        settingsToolbarView.setToolbarTitle(R.string.dashboard_view_by_due_date);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dashboard_view_settings;
    }

    @Override
    public void inject() {
        DashboardViewSettingsComponent.DashboardViewSettingsComponentBuilder builder =
                DashboardViewSettingsComponent.builder();
        builder.appComponentDeps(appComponent).build().inject(this);
    }

    /**
     * Must run before any show* callback touches binding, which is why onCreate calls it before
     * starting the presenter loads.
     */
    public final void initViews() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.titleThree.setOnClickListener(this);
        binding.titleFour.setOnClickListener(this);
        binding.titleOne.setOnClickListener(this);
        binding.titleTwo.setOnClickListener(this);
        updateRequest = new UpdateUserProfileRequest();
        updateRequest.setUpdateType(4);
    }


    /**
     * Integer division rounds down and a zero result becomes 1; at 7 days a week, 20 days gives 2,
     * while 0 or 6 days gives 1.
     */
    public final int daysToWeeks(int days) {
        int weeks = days / AppConstants.DashboardConstants.DAYS_PER_WEEK;
        if (weeks == 0)
            weeks = 1;
        return weeks;
    }

    /**
     * Method to show the account settings bottom sheet fragment
     *
     * @param requestCode             - FROM_ACTIVITY
     * @param accSettingsSelectionData - AccSettingsSelectionData
     */
    public void showSelectionSheet(int requestCode, ArrayList<SelectionItemData> accSettingsSelectionData) {
        Bundle args = new Bundle();
        args.putInt("FROM_ACTIVITY", requestCode);
        args.putSerializable("ACC_SETTINGS_DATA", accSettingsSelectionData);
        SelectionBottomSheetFragment fragment = SelectionBottomSheetFragment.newInstance(args);
        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }

    /**
     * This method to show the weeks details in bottom sheet fragment
     *
     * @param requestCode - FROM_ACTIVITY
     * @param count - max weeks, the list counts down from here
     * @param daysPerWeek - days per week
     * @param selectedWeeks - selected weeks (daysToWeeks)
     */
    public void showWeekOptions(int requestCode, int count, int daysPerWeek, int selectedWeeks) {
        ArrayList<SelectionItemData> arrayList = new ArrayList<>();
        // Counts down from count to 1, so the longest window comes first; a count below 1 gives an
        // empty sheet. Days are count * daysPerWeek, so 3 weeks at 7 gives 21.
        while (count >= 1) {
            SelectionItemData selectionTitleData = new SelectionItemData();
            selectionTitleData.setDays(count * daysPerWeek);
            // Request codes other than 31 and 32 leave the title unset.
            if (requestCode == 31) {
                // English builds number plus singular or plural, and so do other languages above
                // three weeks. Other languages have fixed strings for 1, 2 and 3.
                if (count > 3 || Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("English")) {
                    if (count > 1) {
                        selectionTitleData.setTitle(getString(R.string.txt_in_last) + " " + count + " " +
                                getString(R.string.txt_weeks));
                    } else {
                        // Only count 1 reaches this branch, giving the singular form, e.g. "in
                        // last 1 week".
                        selectionTitleData.setTitle(getString(R.string.txt_in_last) + " " + count + " " +
                                getString(R.string.txt_week));
                    }
                } else {
                    if (count == 1) {
                        selectionTitleData.setTitle(getString(R.string.last_one_week));
                    } else if (count == 2) {
                        selectionTitleData.setTitle(getString(R.string.last_two_weeks));
                    } else {
                        // Reached only when count is 3, since counts above 3 take the numeric
                        // branch.
                        selectionTitleData.setTitle(getString(R.string.last_three_weeks));
                    }
                }
            }
            // Uses the same scheme as code 31, but with the "next" strings.
            if (requestCode == 32) {
                if (count > 3 || Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("English")) {
                    if (count > 1) {
                        selectionTitleData.setTitle(getString(R.string.txt_in_next) + " " + count + " " +
                                getString(R.string.txt_weeks));
                    } else {
                        selectionTitleData.setTitle(getString(R.string.txt_in_next) + " " + count + " " +
                                getString(R.string.txt_week));
                    }
                } else {
                    if (count == 1) {
                        selectionTitleData.setTitle(getString(R.string.next_one_week));
                    } else if (count == 2) {
                        selectionTitleData.setTitle(getString(R.string.next_two_weeks));
                    } else {
                        selectionTitleData.setTitle(getString(R.string.next_three_weeks));
                    }
                }
            }
            // At most one entry is selected. If selectedWeeks is above count or below 1, nothing is marked.
            if (count == selectedWeeks) {
                selectionTitleData.setSelected(true);
            } else {
                selectionTitleData.setSelected(false);
            }
            arrayList.add(selectionTitleData);
            count--;
        }
        // The sheet is shown even when the list is empty.
        showSelectionSheet(requestCode, arrayList);
    }

    /**
     * Sends the chosen value as a profile update for the field that matches the selection code.
     *
     * @param requestCode       - selection code
     * @param selectionItemData - chosen item
     */
    public void onSelectionChanged(int requestCode, SelectionItemData selectionItemData) {
        // A null selection is ignored and the previous selectedItem is kept.
        if (null != selectionItemData) {
            selectedItem = selectionItemData;
            // The codes are checked separately but cannot overlap, so each call sends at most one
            // update, always in days rather than weeks; onClick here only opens sheets for 31 and
            // 32.
            if (requestCode == 28) {
                updateRequest.setUpdateField("chequeRemainder");
                updateRequest.setUpdateValue(selectionItemData.getDays());
                presenter.updateUserProfile(updateRequest);
            }
            if (requestCode == 29) {
                updateRequest.setUpdateField("deleteWindow");
                updateRequest.setUpdateValue(selectionItemData.getDays());
                presenter.updateUserProfile(updateRequest);
            }
            if (requestCode == 31) {
                updateRequest.setUpdateField("chequeScanDuration");
                updateRequest.setUpdateValue(selectionItemData.getDays());
                presenter.updateUserProfile(updateRequest);
            }
            if (requestCode == 32) {
                updateRequest.setUpdateField("chequeDueDuration");
                updateRequest.setUpdateValue(selectionItemData.getDays());
                presenter.updateUserProfile(updateRequest);
            }
        }
    }

    public final void updateDescriptions() {
        // Does nothing until the notification and its data are present, so the descriptions stay
        // as they were.
        if (null != notification && null != notification.getData()) {

            // Converts stored days to whole weeks, e.g. 21 days gives 3 at 7 days a week; anything
            // under a week gives 0, which is raised to 1 below.
            int chequeDue = notification.getData().getChequeDueDuration() / AppConstants.DashboardConstants.DAYS_PER_WEEK;
            int chequeScan = notification.getData().getChequeScanDuration() / AppConstants.DashboardConstants.DAYS_PER_WEEK;

            if (chequeScan == 0) {
                chequeScan = 1;
            }
            if (chequeDue == 0)
                chequeDue = 1;
            // Non-English text has fixed strings up to three weeks; 4 or more weeks are built
            // from the count.
            if (Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("English")) {

                // In English only the count of 1 uses the singular word; every other count is
                // written as a number followed by the plural.
                if (chequeScan > 1) {
                    binding.titleThree.setDescription(
                            String.format("%s %s %s", getString(R.string.txt_in_last),
                                    AppUtils.convertArabicDigits(String.valueOf(chequeScan)),
                                    getString(R.string.txt_weeks)));
                } else {
                    binding.titleThree.setDescription(
                            String.format("%s %s %s", getString(R.string.txt_in_last),
                                    AppUtils.convertArabicDigits(String.valueOf(chequeScan)),
                                    getString(R.string.txt_week)));
                }
                if (chequeDue > 1) {
                    binding.titleTwo.setDescription(
                            String.format("%s %s %s", getString(R.string.txt_in_next),
                                    AppUtils.convertArabicDigits(String.valueOf(chequeDue)),
                                    getString(R.string.txt_weeks)));
                } else {
                    binding.titleTwo.setDescription(
                            String.format("%s %s %s", getString(R.string.txt_in_next),
                                    AppUtils.convertArabicDigits(String.valueOf(chequeDue)),
                                    getString(R.string.txt_week)));
                }
            } else {
                // Only titleThree (scan) and titleTwo (due) get descriptions; the toggle rows are
                // handled by showToggleState.
                if (chequeScan == 1) {
                    binding.titleThree.setDescription(getString(R.string.last_one_week));
                } else if (chequeScan == 2) {
                    binding.titleThree.setDescription(getString(R.string.last_two_weeks));
                } else if (chequeScan == 3) {
                    binding.titleThree.setDescription(getString(R.string.last_three_weeks));
                } else {
                    binding.titleThree.setDescription(String.format("%s %s %s", getString(R.string.txt_in_last),
                            AppUtils.convertArabicDigits(String.valueOf(chequeScan)), getString(R.string.txt_weeks)));
                }
                if (chequeDue == 1) {

                    binding.titleTwo.setDescription(getString(R.string.next_one_week));
                } else if (chequeDue == 2) {
                    binding.titleTwo.setDescription(getString(R.string.next_two_weeks));
                } else if (chequeDue == 3) {
                    binding.titleTwo.setDescription(getString(R.string.next_three_weeks));
                } else {
                    binding.titleTwo.setDescription(String.format("%s %s %s", getString(R.string.txt_in_next),
                            AppUtils.convertArabicDigits(String.valueOf(chequeDue)), getString(R.string.txt_weeks)));
                }
            }
        }
    }

    public final void saveChequeDueDuration(final Integer chequeRemainderDuration) {
        // Skipped silently if showDashboard has not yet delivered a user or the number is empty.
        if (user != null && !TextUtils.isEmpty(user.getMobileNumber())) {
            presenter.updateChequeDueDuration(chequeRemainderDuration, user.getMobileNumber());
        }
    }

    public final void saveChequeScanDuration(final int chequeScanDuration) {
        if (user != null && !TextUtils.isEmpty(user.getMobileNumber())) {
            presenter.updateChequeScanDuration(chequeScanDuration, user.getMobileNumber());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The four loads return through showToggleState, showNotification, showCrmChannelSpec and
        // showDashboard, which fill the fields that clicks and saves rely on.
        initViews();
        presenter.loadToggleState();
        presenter.loadNotification();
        presenter.loadCrmChannelSpec();
        presenter.loadDashboard();
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        switch (v.getId()) {
            case R.id.routByDueDate: {
                // The by-due-date row saves true and the default row saves false; showToggleState
                // then marks whichever row is active.
                presenter.saveToggle(true);
                break;
            }
            case R.id.routChequeDue: {
                // Does nothing until showCrmChannelSpec and showNotification have arrived.
                // The channel's day limit becomes the week count, e.g. 21 days gives 3, and
                // anything under 7 gives 1.
                if (crmChannelSpec == null || notification == null || notification.getData() == null) {
                    break;
                }
                // Equivalent to daysToWeeks applied to the channel limit, so the sheet always
                // offers at least one week.
                final int maxWeeks = crmChannelSpec.getChequeDueDuration() / AppConstants.DashboardConstants.DAYS_PER_WEEK != 0 ? crmChannelSpec.getChequeDueDuration() / AppConstants.DashboardConstants.DAYS_PER_WEEK : 1;
                // The current setting is converted to weeks so the matching entry is marked; a
                // setting above the limit leaves none marked.
                showWeekOptions(32, maxWeeks, AppConstants.DashboardConstants.DAYS_PER_WEEK, daysToWeeks(notification.getData().getChequeDueDuration()));
                break;
            }
            case R.id.routChequeScan: {
                // Uses the same guard and cap as the due row, but reads the scan limits and opens
                // the sheet with code 31.
                if (crmChannelSpec == null || notification == null || notification.getData() == null) {
                    break;
                }
                int maxWeeks = crmChannelSpec.getChequeScanDuration() / AppConstants.DashboardConstants.DAYS_PER_WEEK != 0 ? crmChannelSpec.getChequeScanDuration() / AppConstants.DashboardConstants.DAYS_PER_WEEK : 1;
                showWeekOptions(31, maxWeeks, AppConstants.DashboardConstants.DAYS_PER_WEEK, daysToWeeks(notification.getData().getChequeScanDuration()));
                break;
            }
            case R.id.routDefault: {
                presenter.saveToggle(false);
                break;
            }
            default:
                break;
        }
    }


    @Override
    public DashboardViewSettingsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showCrmChannelSpec(CrmConfigChannelSpec crmChannelSpec1) {
        this.crmChannelSpec = crmChannelSpec1;
    }

    @Override
    public void showToggleState(boolean isChecked) {
        // Exactly one of titleOne and titleFour shows the done icon: titleOne when checked,
        // titleFour otherwise.
        if (!isChecked) {
            binding.titleOne.setImageSrc(getResources().getDrawable(R.drawable.ic_right_transparent));
            binding.titleFour.setImageSrc(getResources().getDrawable(R.drawable.done_vector_white));
        } else {
            binding.titleFour.setImageSrc(getResources().getDrawable(R.drawable.ic_right_transparent));
            binding.titleOne.setImageSrc(getResources().getDrawable(R.drawable.done_vector_white));
        }
    }

    @Override
    public void showDashboard(User user1) {
        this.user = user1;
    }

    @Override
    public void showNotification(NewNotification newNotification) {
        this.notification = newNotification;
        // Redraws the descriptions right away so the rows show the loaded durations.
        updateDescriptions();
    }

    @Override
    public void showChequeScanSettingsSaved() {
        // Order matters: the local data is updated first, because the save reads the value back
        // from it, and the redraw happens last.
        if (null != selectedItem) {
            notification.getData().setChequeScanDuration(selectedItem.getDays());
            saveChequeScanDuration(notification.getData().getChequeScanDuration());
            updateDescriptions();
        }
    }

    @Override
    public void showChequeDueSettingsSaved() {
        if (null != selectedItem) {
            // Same sequence as the scan callback, but for the due duration; both callbacks read
            // the same selectedItem, so they reflect the most recent selection.
            notification.getData().setChequeDueDuration(selectedItem.getDays());
            saveChequeDueDuration(notification.getData().getChequeDueDuration());
            updateDescriptions();
        }
    }
}
