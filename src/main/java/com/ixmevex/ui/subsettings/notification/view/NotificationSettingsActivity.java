/*
 * Runs the notification settings screen: a push toggle, a cheque reminder row (firstTitleView) and
 * a delete-window row (secondTitleView). onCreate requests the configuration. showChannelSpec and
 * showNotifications keep the channel limits and the saved settings, and the reminder and delete
 * rows react to taps only once both are held. Every change goes through one reused
 * UpdateUserProfileRequest of update type 4. The toggle is confirmed through a dialog tagged 30,
 * while the two rows use selection sheets tagged 28 and 29, which come back through
 * onSelectionChanged. onProfileUpdated reloads the notifications and patches the local copy,
 * choosing the field that the request last set.
 */
package com.ixmevex.ui.subsettings.notification.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixmevex.app.R;
import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.newnotification.NotificationResponse;
import com.ixmevex.data.api.models.request.UpdateUserProfileRequest;
import com.ixmevex.data.api.models.settings.CrmConfigChannelSpec;
import com.ixmevex.data.api.models.settings.SelectionItemData;
import com.ixmevex.presentation.customviews.SettingsToolbarView;

import app.ui.base.BaseActivity;
import app.databinding.SettingsSwitchBaseBinding;
import app.core.di.component.NotificationSettingsComponent;
import app.ui.exitdialog.view.ExitDialogFragment;
import app.selection.dialog.SelectionBottomSheetFragment;
import app.notificationsettings.presenter.NotificationSettingsPresenter;
import app.notificationsettings.presenter.NotificationSettingsView;
import app.util.AppUtils;
import app.util.ArabicLabels;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Acts both as the presenter's view and as the click listener for the toggle and both rows.
 */
public class NotificationSettingsActivity extends BaseActivity<NotificationSettingsView, NotificationSettingsPresenter> implements View.OnClickListener, NotificationSettingsView {


    public NotificationSettingsPresenter presenter;
    public SettingsSwitchBaseBinding binding;
    /**
     * Created once in bindViews and overwritten per change; onProfileUpdated reads its current
     * update field to decide which setting the response confirms.
     */
    public UpdateUserProfileRequest updateRequest;
    /**
     * Saved settings from showNotifications. While null, a tap on the toggle is undone and the two
     * rows ignore taps.
     */
    public NotificationResponse notification;
    public BottomSheetDialogFragment subtitleDialog;
    public SelectionBottomSheetFragment selectionDialog;
    /**
     * The last item picked in a selection sheet; onProfileUpdated copies its days into
     * notification once the update succeeds.
     */
    public SelectionItemData selectedItem;
    /**
     * Channel limits from the configuration: getPaymentReminder caps the reminder choices, and
     * getDeleteWindow, in days, caps the delete-window choices.
     */
    public CrmConfigChannelSpec channelSpec;

    @Override
    public void setupToolbar() {
        SettingsToolbarView toolbarView = findViewById(R.id.toolbar);
        toolbarView.setBackBtnListener(this::onBackPressed);
        toolbarView.setButtonsVisible(true, false);
        toolbarView.setToolbarTitle(R.string.txt_notifications);
    }


    @Override
    public NotificationSettingsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void injectDependencies() {
        NotificationSettingsComponent.Builder builder = NotificationSettingsComponent.builder();
        builder.appComponent(appComponent);
        builder.build().inject(this);
    }

    /**
     * The value is sent as the string "on" or "off", the same form that updatePushToggle later
     * compares against.
     */
    public void updatePushNotification(String status) {
        updateRequest.setUpdateField("pushNotification");
        updateRequest.setUpdateValue(status);
        presenter.updateProfile(updateRequest);
    }

    public void showSubtitleDialog(String message, int fromActivity) {
        Bundle bundle = new Bundle();
        bundle.putInt("FROM_ACTIVITY", fromActivity);
        bundle.putString("SUB_TITLE_TEXT", message);
        bundle.putString("POSITIVE_TEXT", getString(R.string.yes));
        bundle.putString("NEGATIVE_TEXT", getString(R.string.no));
        subtitleDialog = ExitDialogFragment.newInstance(bundle);
        subtitleDialog.show(getSupportFragmentManager(), subtitleDialog.getTag());
    }


    /**
     * On yes, sends the opposite of the saved state: saved "on" sends "off", anything else sends
     * "on". The switch itself is only updated when the response arrives. On no, the switch is put
     * back to the saved state. onClick shows the tag-30 dialog only when notification is set, so
     * it is non-null here.
     */
    public void handleDialogResult(boolean isOK, int fromActivity) {
        if (subtitleDialog != null) {
            subtitleDialog.dismiss();
        }
        if (isOK) {
            if (fromActivity == 30) {
                if (notification.getPushNotification().equalsIgnoreCase("on")) {
                    updatePushNotification("off");
                } else {
                    updatePushNotification("on");
                }
            }

        } else {
            if (fromActivity == 30) {
                // Restore the switch to the saved state
                if (notification.getPushNotification().equalsIgnoreCase("on")) {
                    binding.toggleSwitch.setChecked(true);
                } else {
                    binding.toggleSwitch.setChecked(false);
                }
            }
        }

    }

    public final void bindViews() {
        binding = (SettingsSwitchBaseBinding) DataBindingUtil.setContentView(this, getLayoutId());
        binding.firstTitleView.setOnClickListener(this);
        binding.secondTitleView.setOnClickListener(this);
        binding.toggleSwitch.setOnClickListener(this);
        updateRequest = new UpdateUserProfileRequest();
        // Update type 4 is set once here; later changes only replace the field and the value.
        updateRequest.setUpdateType(4);

        // Swallow drag gestures so the switch only changes through the confirmation dialog
        binding.toggleSwitch.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                return true;
            }
            return false;
        });
    }

    /**
     * With no extras the activity finishes, although onCreate still goes on to request the
     * configuration afterwards.
     */
    public final void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int fromActivity = bundle.getInt("FROM_ACTIVITY");
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_settings;
    }

    /**
     * Integer division truncates, so 45 days gives 1 month and 29 days gives 0, which
     * updateDescriptions shows as never.
     */
    public final int toMonths(int date) {
        return date / 30;
    }


    @Override
    public void onProfileUpdated(BaseResponse message) {

        if (message != null) {
            presenter.loadNotifications();
            if (updateRequest != null) {
                if (notification != null) {

                    if (updateRequest.getUpdateField().equalsIgnoreCase("deleteWindow")) {
                        // Only the delete-window update shows the server's message and status in
                        // an alert.
                        showAlertDialog(message.getMessage(), message.getStatus(), "delete_notification");
                        if (selectedItem != null) {
                            notification.setDeleteWindow(selectedItem.getDays());
                            updatePushToggle();
                        }

                    }
                    if (updateRequest.getUpdateField().equalsIgnoreCase("chequeRemainder")) {
                        if (selectedItem != null) {
                            notification.setChequeRemainder(selectedItem.getDays());
                            updatePushToggle();
                        }

                    }
                    if (updateRequest.getUpdateField().equalsIgnoreCase("pushNotification")) {
                        // Appending an empty string turns the stored value into its text form, for
                        // example "off".
                        notification.setPushNotification((updateRequest.getUpdateValue() + ""));
                        updatePushToggle();
                    }
                }

            }
        }
    }

    /**
     * The tag goes into the bundle beside the list, so the picked item can be routed to
     * onSelectionChanged as 28 or 29.
     */
    public void showSelectionDialog(int fromActivity, ArrayList<SelectionItemData> data) {

        Bundle bundle = new Bundle();
        bundle.putInt("FROM_ACTIVITY", fromActivity);
        bundle.putSerializable("ACC_SETTINGS_DATA", data);
        selectionDialog = SelectionBottomSheetFragment.newInstance(bundle);
        selectionDialog.show(getSupportFragmentManager(), selectionDialog.getTag());
    }

    /**
     * days is the channel's reminder limit, and the options offered never exceed it. From 30 up it
     * offers 0, 1, 7 and 30 days; from 7 to 29 it offers 0, 1 and 7; from 1 to 6, or below 0, it
     * offers 0 and 1; exactly 0 gives only "on the due date". For example, days = 10 offers 0, 1
     * and 7. selectedId is the saved reminder in days, and if it matches no offered option,
     * nothing is marked. When presenter.getUserId() equals "ar", titles come from ArabicLabels.
     */
    public final void showChequeReminderOptions(int days, int selectedId) {

        ArrayList<SelectionItemData> data = new ArrayList<>();

        SelectionItemData sData = new SelectionItemData();

        if (days >= 30) {

            if (selectedId == 0) {
                sData.setSelected(true);
            }
            if (presenter.getUserId().equalsIgnoreCase("ar")) {
                sData.setTitle(ArabicLabels.onTheDueDate);
            } else {
                sData.setTitle(getString(R.string.on_the_due_date));
            }
            sData.setDays(0);
            data.add(sData);

            SelectionItemData sData1 = new SelectionItemData();
            if (selectedId == 1) {
                sData1.setSelected(true);
            }
            if (presenter.getUserId().equalsIgnoreCase("ar")) {
                sData1.setTitle(ArabicLabels.oneDayBefore);
            } else {
                sData1.setTitle("1 " + getString(R.string.txt_day_before) + " " + getString(R.string.the_due_date));
            }
            sData1.setDays(1);
            data.add(sData1);

            SelectionItemData sData2 = new SelectionItemData();
            if (selectedId == 7) {
                sData2.setSelected(true);
            }
            if (presenter.getUserId().equalsIgnoreCase("ar")) {
                sData2.setTitle(ArabicLabels.oneWeekBefore);
            } else {
                sData2.setTitle("1 " + getString(R.string.week_before) + " " + getString(R.string.the_due_date));
            }
            sData2.setDays(7);
            data.add(sData2);

            SelectionItemData sData3 = new SelectionItemData();
            if (selectedId == 30) {
                sData3.setSelected(true);
            }
            if (presenter.getUserId().equalsIgnoreCase("ar")) {
                sData3.setTitle(ArabicLabels.oneMonthBefore);
            } else {
                sData3.setTitle("1 " + getString(R.string.month_before) + " " + getString(R.string.the_due_date));
            }
            sData3.setDays(30);
            data.add(sData3);


        } else if (days < 30 && days >= 7) {

            if (selectedId == 0) {
                sData.setSelected(true);
            }

            if (presenter.getUserId().equalsIgnoreCase("ar")) {
                sData.setTitle(ArabicLabels.onTheDueDate);
            } else {
                sData.setTitle(getString(R.string.on_the_due_date));
            }
            sData.setDays(0);
            data.add(sData);

            SelectionItemData sData1 = new SelectionItemData();
            if (selectedId == 1) {
                sData1.setSelected(true);
            }
            if (presenter.getUserId().equalsIgnoreCase("ar")) {
                sData1.setTitle(ArabicLabels.oneDayBefore);
            } else {
                sData1.setTitle("1 " + getString(R.string.txt_day_before) + " " + getString(R.string.the_due_date));
            }
            sData1.setDays(1);
            data.add(sData1);

            SelectionItemData sData2 = new SelectionItemData();
            if (selectedId == 7) {
                sData2.setSelected(true);
            }
            if (presenter.getUserId().equalsIgnoreCase("ar")) {
                sData2.setTitle(ArabicLabels.oneWeekBefore);
            } else {
                sData2.setTitle("1 " + getString(R.string.week_before) + " " + getString(R.string.the_due_date));
            }
            sData2.setDays(7);
            data.add(sData2);


        } else if (days != 0 && days < 7) {

            if (selectedId == 0) {
                sData.setSelected(true);
            }
            if (presenter.getUserId().equalsIgnoreCase("ar")) {
                sData.setTitle(ArabicLabels.onTheDueDate);
            } else {
                sData.setTitle(getString(R.string.on_the_due_date));
            }
            sData.setDays(0);
            data.add(sData);

            SelectionItemData sData1 = new SelectionItemData();
            if (selectedId == 1) {
                sData1.setSelected(true);
            }
            if (presenter.getUserId().equalsIgnoreCase("ar")) {
                sData1.setTitle(ArabicLabels.oneDayBefore);
            } else {
                sData1.setTitle("1 " + getString(R.string.txt_day_before) + " " + getString(R.string.the_due_date));
            }
            sData1.setDays(1);
            data.add(sData1);
        } else {

            if (selectedId == 0) {
                sData.setSelected(true);
            }
            if (presenter.getUserId().equalsIgnoreCase("ar")) {
                sData.setTitle(ArabicLabels.onTheDueDate);
            } else {
                sData.setTitle(getString(R.string.on_the_due_date));
            }
            sData.setDays(0);
            data.add(sData);
        }


        showSelectionDialog(28, data);

    }

    /**
     * Lists the choices in descending order from maxMonths to 1, each worth i * per days, then
     * adds never last. For example, maxMonths = 3 and per = 30 gives 90, 60 and 30 days, then
     * never (0). selectedId is compared with the month count i, not with days. Titles are only set
     * when type is 29.
     */
    public void showDeleteWindowOptions(int type, int maxMonths, int per, int selectedId) {
        ArrayList<SelectionItemData> data = new ArrayList<>();

        boolean isNevelSelect = false;
        SelectionItemData sData0 = new SelectionItemData();
        sData0.setTitle(getString(R.string.never));
        sData0.setDays(0);

        for (int i = maxMonths; i >= 1; i--) {

            SelectionItemData sData1 = new SelectionItemData();
            sData1.setDays(i * per);
            if (type == 29) {
                // In English the title is the month count plus a label. Other languages use the
                // fixed one-month string for i == 1, the two-months string for i == 2, and the
                // month count plus a label otherwise.
                if (Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("English")) {
                    sData1.setTitle(i + " " + getString(R.string.txt_month_later));

                } else if (i == 1) {
                    sData1.setTitle(getString(R.string.one_month_later));
                } else if (i == 2) {
                    sData1.setTitle(getString(R.string.two_months_later));
                } else {
                    sData1.setTitle(AppUtils.convertArabicDigits(i + " " + getString(R.string.txt_month_later)));
                }

            }

            // If selectedId is 0, no month option matches, and the fallback below selects never.
            if (i == selectedId) {
                sData1.setSelected(true);
            } else {
                sData1.setSelected(false);
            }

            data.add(sData1);
        }
        data.add(sData0);

        // Fall back to "never" when no option matches the current value
        try {
            for (int i = 0; i <= data.size() - 1; i++) {
                if (data.get(i).isSelected()) {

                    isNevelSelect = true;
                    break;
                }
            }
            // never was added last, so it is at index size - 1.
            if (!isNevelSelect) {
                data.get(data.size() - 1).setSelected(true);
            }

        } catch (Exception e) {

        }


        showSelectionDialog(type, data);

    }

    /**
     * A null item is ignored. Tag 29 sends the delete window and tag 28 sends the cheque reminder,
     * both as the item's days. Other tags only store the item.
     */
    public void onSelectionChanged(int fromActivity, SelectionItemData item) {
        if (item != null) {
            selectedItem = item;

            if (fromActivity == 29) {
                updateRequest.setUpdateField("deleteWindow");
                updateRequest.setUpdateValue(item.getDays());
                presenter.updateProfile(updateRequest);
            }
            if (fromActivity == 28) {
                updateRequest.setUpdateField("chequeRemainder");
                updateRequest.setUpdateValue(item.getDays());
                presenter.updateProfile(updateRequest);

            }
        }


    }

    /**
     * Reminder values 0, 1 and 7 get their own labels; any other value is shown as one month
     * before. The Arabic label, when it applies, overwrites the one just set. The delete window is
     * shown in whole months: 60 days reads as "2" plus the month label, and under 30 days reads as
     * never.
     */
    public final void updateDescriptions() {

        if (notification.getChequeRemainder() == 0) {
            binding.firstTitleView.setDescription(getString(R.string.on_the_due_date));
            if (presenter.getUserId().equalsIgnoreCase("ar")) {
                binding.firstTitleView.setDescription(ArabicLabels.onTheDueDate);
            }

        } else if (notification.getChequeRemainder() == 1) {
            binding.firstTitleView.setDescription("1 " + getString(R.string.txt_day_before) + " " + getString(R.string.the_due_date));
            if (presenter.getUserId().equalsIgnoreCase("ar")) {
                binding.firstTitleView.setDescription(ArabicLabels.oneDayBefore);
            }

        } else if (notification.getChequeRemainder() == 7) {
            binding.firstTitleView.setDescription("1 " + getString(R.string.week_before) + " " + getString(R.string.the_due_date));
            if (presenter.getUserId().equalsIgnoreCase("ar")) {
                binding.firstTitleView.setDescription(ArabicLabels.oneWeekBefore);
            }

        } else {
            binding.firstTitleView.setDescription("1 " + getString(R.string.month_before) + " " + getString(R.string.the_due_date));
            if (presenter.getUserId().equalsIgnoreCase("ar")) {
                binding.firstTitleView.setDescription(ArabicLabels.oneMonthBefore);
            }
        }

        if (toMonths(notification.getDeleteWindow()) == 0) {
            binding.secondTitleView.setDescription(getString(R.string.never));
        } else {
            binding.secondTitleView.setDescription(AppUtils.convertArabicDigits(String.valueOf(toMonths(notification.getDeleteWindow())) + " " + getString(R.string.txt_month_later)));
        }
    }

    @Override
    public void showNotifications(NotificationResponse response) {
        if (response != null) {
            notification = response;
            updatePushToggle();
            updateDescriptions();
        }
    }


    /**
     * Any saved value other than "on" (case-insensitive) leaves the switch unchecked; with no
     * saved settings the switch is not touched.
     */
    public final void updatePushToggle() {

        if (notification != null) {
            if (notification.getPushNotification().equalsIgnoreCase("on")) {
                binding.toggleSwitch.setChecked(true);
            } else {
                binding.toggleSwitch.setChecked(false);
            }
        }

    }

    @Override
    public void showChannelSpec(CrmConfigChannelSpec response) {
        // Only stored; the row clicks read it later to build their option lists.
        this.channelSpec = response;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 49 together with result code 48 triggers a configuration reload.
        if (requestCode == 49) {
            if (resultCode == 48) {
                presenter.loadConfiguration();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // finish is called after super to make sure the activity closes.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {

        // By the time this runs the click has already flipped the switch. updatePushToggle puts it
        // back to the saved state, or, with nothing saved, the switch is flipped back by hand. The
        // dialog text then follows the saved state, and the switch changes only after a yes and a
        // response.
        switch (v.getId()) {
            case R.id.pushNotification:
                updatePushToggle();
                if (notification == null) {
                    binding.toggleSwitch.setChecked(!binding.toggleSwitch.isChecked());
                    break;
                }
                if (notification.getPushNotification().equalsIgnoreCase("on")) {
                    showSubtitleDialog(getString(R.string.dialog_msg_disable_push_notification), 30);

                } else {
                    showSubtitleDialog(getString(R.string.dialog_msg_change_enable_push_notification), 30);

                }
                break;

            case R.id.deleteNotification:
                if (channelSpec != null && notification != null) {
                    // The channel's delete window is parsed as days and turned into months. A null
                    // value gives 0 months, so only never is offered, and a non-numeric string
                    // throws NumberFormatException.
                    showDeleteWindowOptions(29, toMonths(channelSpec.getDeleteWindow() != null ? Integer.parseInt(channelSpec.getDeleteWindow()) : 0), 30, toMonths(notification.getDeleteWindow()));
                }
                break;
            case R.id.clearanceReminder:
                if (channelSpec != null && notification != null) {
                    // Passes the channel's reminder limit and the saved reminder in days, which is
                    // used to mark the current option.
                    showChequeReminderOptions(channelSpec.getPaymentReminder(), notification.getChequeRemainder());
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        readIntentExtras();
        presenter.loadConfiguration();
    }
}
