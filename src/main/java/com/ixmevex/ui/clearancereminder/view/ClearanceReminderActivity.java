/*
 * Lets the user choose how many days ahead a cheque clearance reminder is set, either from fixed
 * options of 2, 4, 6, 8 or 10 days or as a typed number capped by the payment reminder limit from
 * the passed spec. onCreate runs initViews, loadExtras and populateViews in that order, because
 * the last needs both the binding and the extras. Every choice goes through saveReminderDays: when
 * the caller marked the screen with BUNDLE_SCREEN_PDF the days go straight back, otherwise the
 * presenter sends a profile update and onProfileUpdated returns them. Either way the caller
 * receives result code 48 with SELECTED_DAYS.
 */
package com.ixmevex.ui.clearancereminder.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.ixmevex.app.R;
import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.request.UpdateUserProfileRequest;
import com.ixmevex.data.api.models.settings.CrmConfigChannelSpec;
import com.ixmevex.presentation.customviews.SettingsToolbarView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.databinding.ReminderBaseBinding;
import app.profile.update.UpdateProfilePresenter;
import app.profile.update.UpdateProfileView;
import app.injection.ClearanceReminderComponent;
import app.ui.base.BaseActivity;

import javax.inject.Inject;

public class ClearanceReminderActivity extends BaseActivity<UpdateProfileView, UpdateProfilePresenter> implements UpdateProfileView, View.OnClickListener {

    @Inject
    public UpdateProfilePresenter presenter;
    public ReminderBaseBinding binding;

    /**
     * Taken from the CLEARANCE_REMINDER extra; its payment reminder value is the upper bound for
     * typed days. It stays null when not passed, and then no bound applies and no option is
     * greyed.
     */
    public CrmConfigChannelSpec reminderSpec;
    public BottomSheetDialogFragment progressDialog;
    public UpdateUserProfileRequest updateRequest;
    /**
     * Last chosen day count, 0 until an option is picked; this is the value put into the result.
     */
    public int selectedDays = 0;
    public Bundle extras;
    /**
     * Day count already saved, read from CHEQUE_REMINDER_DAYS; 0 means none.
     */
    public int chequeReminderDays = 0;

    @Override
    public void setupToolbar() {
        SettingsToolbarView toolbarView = findViewById(R.id.toolbar);
        toolbarView.setBackBtnListener(this::onBackPressed);
        toolbarView.setButtonsVisible(true, false);
        toolbarView.setToolbarTitle(R.string.txt_clearance_reminder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clearance_reminder;
    }

    @Override
    public void injectDependencies() {
        ClearanceReminderComponent.Builder builder = ClearanceReminderComponent.builder();
        builder.appComponent(appComponent);
        builder.build().injectMembers(this);
    }


    /**
     * Dismisses progressDialog if one is set, and on a save answer stores the current
     * selectedDays.
     */
    public void onSaveDialogResult(boolean isSave, int selectedIndex) {
        if (progressDialog != null)
            progressDialog.dismiss();
        if (isSave) {
            saveReminderDays(selectedDays);
        } else {
            if (progressDialog != null)
                progressDialog.dismiss();
        }

    }

    @Override
    public UpdateProfilePresenter getPresenter() {
        return presenter;
    }


    public final void initViews() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // One request object is reused for every save, with update type 4 set once here.
        updateRequest = new UpdateUserProfileRequest();
        updateRequest.setUpdateType(4);

        binding.tvTwoDays.setOnClickListener(this);
        binding.tvFourDays.setOnClickListener(this);
        binding.tvSixDays.setOnClickListener(this);
        binding.tvEightDays.setOnClickListener(this);
        binding.tvTenDays.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);
    }

    public final void loadExtras() {
        extras = getIntent().getExtras();
        if (extras != null) {
            reminderSpec = (CrmConfigChannelSpec) extras.getSerializable("CLEARANCE_REMINDER");
            // getInt gives 0 when the key is absent, which populateViews treats as no saved
            // reminder.
            chequeReminderDays = extras.getInt("CHEQUE_REMINDER_DAYS");
        }
    }

    public final void populateViews() {
        if (reminderSpec != null) {
            // With a payment reminder of 15 this reads the do-not-more-than text, then 15, then
            // the days word in lower case.
            binding.tvDesc.setText(getString(R.string.do_not_more_than)
                    + " " + reminderSpec.getPaymentReminder() + " " + getString(R.string.txt_days).toLowerCase());

            switch (chequeReminderDays) {
                case 0:
                    // no reminder set yet, every option stays available
                    break;
                case 2:
                    // The saved option is greyed and made unclickable; this runs after initViews
                    // set its click listener, which would otherwise have made it clickable again.
                    binding.tvTwoDays.setBackgroundColor(getResources().getColor(R.color.gray_light));
                    binding.tvTwoDays.setClickable(false);
                    break;
                case 4:
                    binding.tvFourDays.setBackgroundColor(getResources().getColor(R.color.gray_light));
                    binding.tvFourDays.setClickable(false);
                    break;
                case 6:
                    binding.tvSixDays.setBackgroundColor(getResources().getColor(R.color.gray_light));
                    binding.tvSixDays.setClickable(false);
                    break;
                case 8:
                    binding.tvEightDays.setBackgroundColor(getResources().getColor(R.color.gray_light));
                    binding.tvEightDays.setClickable(false);
                    break;
                case 10:
                    binding.tvTenDays.setBackgroundColor(getResources().getColor(R.color.gray_light));
                    binding.tvTenDays.setClickable(false);
                    break;
                default:
                    // Any other value, for example 7, is treated as a custom count and shown in
                    // the manual entry field.
                    binding.tvEnterDaysMnual.setText(String.valueOf(chequeReminderDays));
                    break;
            }
        }
    }

    public void saveReminderDays(int days) {
        // The presence of the BUNDLE_SCREEN_PDF key alone picks this path: no request is sent and
        // the caller gets the days directly.
        if (extras != null && extras.containsKey("BUNDLE_SCREEN_PDF")) {
            Intent data = new Intent();
            data.putExtra("SELECTED_DAYS", selectedDays);
            setResult(48, data);
            finish();
        } else {
            // The update field is named only for a nonzero choice, while the value is always set
            // from days.
            if (selectedDays != 0) {
                updateRequest.setUpdateField("chequeRemainder");
            }
            updateRequest.setUpdateValue(days);
            presenter.updateProfile(updateRequest);
        }
    }


    @Override
    public void onProfileUpdated(BaseResponse response) {
        Intent data = new Intent();
        data.putExtra("SELECTED_DAYS", selectedDays);
        setResult(48, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTwoDays:
                // Each fixed option saves at once, with no need to tap Save.
                selectedDays = 2;
                saveReminderDays(selectedDays);
                break;
            case R.id.tvFourDays:
                selectedDays = 4;
                saveReminderDays(selectedDays);
                break;
            case R.id.tvSixDays:
                selectedDays = 6;
                saveReminderDays(selectedDays);
                break;
            case R.id.tvEightDays:
                selectedDays = 8;
                saveReminderDays(selectedDays);
                break;
            case R.id.tvTenDays:
                selectedDays = 10;
                saveReminderDays(selectedDays);
                break;
            case R.id.tvSave:
                // A blank field does nothing. The typed value must not exceed the spec's payment
                // reminder: with a limit of 15, entering 12 saves 12 and entering 20 only shows a
                // toast; with no spec any number is accepted.
                if (binding.tvEnterDaysMnual.getText() != null &&
                        !binding.tvEnterDaysMnual.getText().toString().isEmpty()) {
                    int reminderDay = Integer.parseInt(binding.tvEnterDaysMnual.getText().toString());
                    if (reminderSpec == null || reminderDay <= reminderSpec.getPaymentReminder()) {
                        selectedDays = Integer.parseInt(binding.tvEnterDaysMnual.getText().toString());
                        saveReminderDays(selectedDays);
                    } else {
                        Toast.makeText(this, getString(R.string.you_have_entered_wrong_value), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadExtras();
        populateViews();
    }
}
