/*
 * Runs the login settings screen, which has email, mobile and password rows. Tapping the email or
 * mobile row opens a yes/no dialog; a yes opens an OTP dialog addressed to the other contact. The
 * SMS receiver, registered in onCreate, launches the consent screen under request code 2, and
 * onActivityResult passes the approved SMS text into that OTP dialog. The password row opens
 * EditEmailPhoneActivity directly under request code 33; returning from it reloads the profile,
 * and showUserProfile writes it into the rows and keeps it in profile. bindViews must run before
 * the profile loads, because showUserProfile and the dialogs read the binding.
 */
package com.ixmevex.ui.subsettings.loginsettings.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixmevex.AppConstants;
import com.ixmevex.app.R;
import com.ixmevex.data.api.models.request.UpdateBiometricRequest;
import com.ixmevex.data.api.models.response.UserProfileForEditResponse;
import com.ixmevex.presentation.customviews.SettingsToolbarView;
import com.ixmevex.ui.editemailphone.view.EditEmailPhoneActivity;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import app.ui.base.BaseActivity;
import app.databinding.LoginSettingsBaseBinding;
import app.injection.LoginSettingsComponent;
import app.ui.exitdialog.view.ExitDialogFragment;
import app.otp.verify.OtpVerifyFragment;
import app.profileedit.presenter.ProfileEditPresenter;
import app.profileedit.presenter.ProfileEditView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Acts both as the presenter's view and as the click listener for the three rows.
 */
public class LoginSettingsActivity extends BaseActivity<ProfileEditView, ProfileEditPresenter> implements View.OnClickListener, ProfileEditView {

    /**
     * Must be set before onCreate runs, since onCreate calls loadUserProfile on it straight away.
     */
    public ProfileEditPresenter presenter;
    public LoginSettingsBaseBinding binding;
    public OtpVerifyFragment otpDialog;
    public BottomSheetDialogFragment subtitleDialog;
    /**
     * Null until showUserProfile first runs; while null, openEditEmailPhone leaves MOBILE_NO out
     * of its bundle.
     */
    public UserProfileForEditResponse profile;

    // Opens the SMS user consent screen when a matching SMS arrives
    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                        try {
                            // Request code 2 is the one onActivityResult checks before it reads
                            // EXTRA_SMS_MESSAGE from the result.
                            startActivityForResult(consentIntent, 2);
                        } catch (ActivityNotFoundException e) {
                        }
                        break;
                    // A timeout, like any other status code, leaves the screen as it is and starts
                    // no new consent request.
                    case CommonStatusCodes.TIMEOUT:
                        break;
                }
            }
        }
    };

    @Override
    public void setupToolbar() {
        SettingsToolbarView toolbarView = findViewById(R.id.toolbar);
        toolbarView.setBackBtnListener(this::onBackPressed);
        toolbarView.setButtonsVisible(true, false);
        toolbarView.setToolbarTitle(R.string.txt_login_settings);
    }

    @Override
    public ProfileEditPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void injectDependencies() {

        LoginSettingsComponent.Builder builder = LoginSettingsComponent.builder();
        builder.appComponentDeps(appComponent);
        builder.build().inject(this);
    }

    /**
     * The tag (21 for email, 22 for mobile) travels in the bundle, so the answer can be routed
     * back through handleDialogResult.
     */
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
     * The confirmation dialog is dismissed whatever the answer; a no, or a tag other than 21 or
     * 22, has no further effect.
     */
    public void handleDialogResult(boolean isOK, int fromActivity) {
        if (subtitleDialog != null) {
            subtitleDialog.dismiss();
        }
        if (isOK) {
            // Changing the email sends the OTP to the mobile in routMobileNumber with tag 13. Changing
            // the mobile sends it to the email in routEmail with tag 14.
            if (fromActivity == 21) {
                showOtpDialog(binding.routMobileNumber.getDescription(), 13);
            }
            if (fromActivity == 22) {
                showOtpDialog(binding.routEmail.getDescription(), 14);
            }
        }
    }

    /**
     * The data-binding setContentView both inflates the layout and creates binding, so this has to
     * come before any use of the rows.
     */
    public final void bindViews() {
        binding = (LoginSettingsBaseBinding) DataBindingUtil.setContentView(this, getLayoutId());
        binding.routEmail.setOnClickListener(this);
        binding.routMobileNumber.setOnClickListener(this);
        binding.routPassword.setOnClickListener(this);
        UpdateBiometricRequest biometricRequest = new UpdateBiometricRequest();
        biometricRequest.setEnabledFaceID(false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login_settings;
    }

    public OtpVerifyFragment getOtpDialog() {
        return otpDialog;
    }

    /**
     * Any open OTP dialog is dismissed first, so only the edit screen stays in front.
     */
    public void openEditEmailPhone(int fromActivity) {
        if (getOtpDialog() != null) {
            getOtpDialog().dismiss();
        }
        Bundle bundle = new Bundle();
        // showUserProfile puts the email in routEmail and the prefixed mobile in routMobileNumber. Tag
        // 13 sends the email; every other tag, including 14 and 15, sends the mobile.
        bundle.putString("MOBILE_EMAIL", (fromActivity == 13) ? binding.routEmail.getDescription() : binding.routMobileNumber.getDescription());

        if (profile != null && profile.getData() != null) {
            String mobile = profile.getData().getMobile();
            // The same prefix rule as in showUserProfile: a mobile lacking the prefix gets it
            // prepended, and one that contains it anywhere is left unchanged.
            if (!mobile.contains(AppConstants.CountryCode.PREFIX)) {
                mobile = AppConstants.CountryCode.PREFIX + mobile;
            }
            bundle.putString("MOBILE_NO", mobile);
        }

        bundle.putInt("FROM_ACTIVITY", fromActivity);
        // Request code 33 makes onActivityResult reload the profile on return, whatever the result
        // code was.
        startActivityWithExtras(this, EditEmailPhoneActivity.class, false, false, 33, bundle);
    }

    /**
     * context is cast to Activity to start for a result. finishOnBack replaces the task with the
     * new screen, and isFinish closes the caller after the launch.
     */
    public void startActivityWithExtras(Context context, Class<?> calledClass, boolean isFinish, boolean finishOnBack, int requestCode, Bundle bundle) {

        Intent intent = new Intent(context, calledClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (finishOnBack) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    public final void registerSmsReceiver() {

        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Only broadcasts from senders holding SmsRetriever.SEND_PERMISSION reach smsReceiver.
        registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        // A null sender lets the consent flow match an SMS from any number.
        Task<Void> task = SmsRetriever.getClient(this).startSmsUserConsent(null);
        task.addOnSuccessListener(aVoid -> {
            // Successfully started retriever, expect broadcast intent
        });

        task.addOnFailureListener(e -> {
            // Failed to start retriever, inspect Exception for more details
        });
    }

    /**
     * The OK button also dismisses otpDialog, so this expects showOtpDialog to have run before.
     */
    public void showMessageDialog(String message) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.txt_ok), (dialog, which) -> dismissDialogs(alertDialog, dialog, which));
        alertDialog.show();
    }

    private void dismissDialogs(AlertDialog alertDialog, DialogInterface dialog, int which) {
        alertDialog.dismiss();
        otpDialog.dismiss();
    }

    /**
     * Each call replaces otpDialog. CONTACT_NO_FOR_FORGOT always carries the mobile row, whatever
     * the detail is.
     */
    public void showOtpDialog(String detail, int ExitDialogFragmentTag) {

        Bundle bundle = new Bundle();
        bundle.putString("MOBILE_EMAIL", detail);
        bundle.putInt("FROM_ACTIVITY", ExitDialogFragmentTag);
        bundle.putString("CONTACT_NO_FOR_FORGOT", binding.routMobileNumber.getDescription());
        otpDialog = OtpVerifyFragment.newInstance(bundle);
        otpDialog.show(getSupportFragmentManager(), otpDialog.getTag());
    }

    @Override
    public void showUserProfile(String email, String mobile, UserProfileForEditResponse response) {
        profile = response;
        binding.routEmail.setDescription(email);
        if (!mobile.contains(AppConstants.CountryCode.PREFIX)) {
            mobile = AppConstants.CountryCode.PREFIX + mobile;
        }
        binding.routMobileNumber.setDescription(mobile);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 33) {
            presenter.loadUserProfile();
        }

        // The SMS text is used only if the consent result is OK and an OTP dialog exists to
        // receive it.
        if (otpDialog != null && requestCode == 2) {
            if (resultCode == RESULT_OK && data != null) {
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                otpDialog.fillOtpFromSms(message);
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Email and mobile changes need a confirmation first, while the password row goes straight
        // to the edit screen with tag 15, which sends the mobile row as MOBILE_EMAIL.
        switch (v.getId()) {
            case R.id.routEmail:
                showSubtitleDialog(getString(R.string.dialog_msg_change_email), 21);
                break;

            case R.id.routMobileNumber:
                showSubtitleDialog(getString(R.string.dialog_msg_change_mobile), 22);
                break;

            case R.id.routPassword:
                openEditEmailPhone(15);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        registerSmsReceiver();
        presenter.loadUserProfile();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver is not registered, so the exception is caught
        // and logged instead of crashing teardown.
        try {
            unregisterReceiver(smsReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
