/*
 * Confirms a user's email address before a password reset, then verifies them through an OTP
 * dialog whose code can be filled in from an incoming SMS. onCreate builds the views, reads the
 * masked email, the expected email and the contact number from the intent, and registers an SMS
 * user-consent receiver. Tapping send compares the typed email with the expected one and passes a
 * match to the presenter, and onEmailValid opens the OTP dialog. An arriving SMS launches a
 * consent screen with request code 2, and its result fills the open dialog.
 * navigateToResetPassword closes the dialog and opens the reset screen.
 */
package com.ixmevex.ui.forgotpassword.view;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.ixmevex.app.R;
import com.ixmevex.ui.resetpassword.view.ResetPasswordActivity;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import androidx.databinding.DataBindingUtil;

import app.ui.base.BaseActivity;
import app.databinding.ForgotPasswordBinding;
import app.injection.ForgotPasswordComponent;
import app.forgotpassword.presenter.ForgotPasswordPresenter;
import app.forgotpassword.presenter.ForgotPasswordView;
import app.otp.verify.OtpVerifyFragment;

import org.jetbrains.annotations.NotNull;

public final class ForgotPasswordActivity extends BaseActivity<ForgotPasswordView, ForgotPasswordPresenter>
        implements ForgotPasswordView, View.OnClickListener {

    public ForgotPasswordBinding binding;

    public ForgotPasswordPresenter presenter;

    public Context context;

    /**
     * Copied from the MOBILE_NO extra and forwarded to the OTP dialog under CONTACT_NO_FOR_FORGOT.
     */
    public String contactNo;
    /**
     * The address the typed email must match, ignoring case.
     */
    public String verificationEmail;
    /**
     * Stays null until onEmailValid runs; onActivityResult and navigateToResetPassword check it
     * before use.
     */
    public OtpVerifyFragment verificationDialog;

    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                // Only a successful retrieval carries a consent intent; other status codes, such
                // as a timeout, are ignored.
                if (smsRetrieverStatus.getStatusCode() == CommonStatusCodes.SUCCESS) {
                    // Get consent intent
                    Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                    // Request code 2 must match the check in onActivityResult. If no activity can
                    // show the consent dialog, the SMS is dropped without notice.
                    try {
                        // Start activity to show consent dialog to user
                        startActivityForResult(consentIntent, 2);
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
            }
        }
    };

    @Override
    public void initToolbar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    public void inject() {
        ForgotPasswordComponent.ForgotPasswordComponentBuilder builder = ForgotPasswordComponent.builder();
        builder.setAppComponent(appComponent);
        ForgotPasswordComponent appComponent = builder.build();
        appComponent.injectView(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public TextView getEmailField() {
        return binding.labelView;
    }

    @Override
    public void showEmailError(boolean isValidateEmail) {
        // The dialog text is the same whatever isValidateEmail holds.
        showErrorDialog(getString(R.string.error), getString(R.string.enter_email_mismatch));
    }

    @Override
    public void onEmailValid() {
        Bundle bundle = new Bundle();
        // The typed text is sent, not verificationEmail. When this runs after onClick's check, the
        // two agree apart from letter case.
        bundle.putString("MOBILE_EMAIL", binding.inputField.getText().toString());
        bundle.putInt("FROM_ACTIVITY", 36);
        bundle.putString("CONTACT_NO_FOR_FORGOT", contactNo);
        verificationDialog = OtpVerifyFragment.newInstance(bundle);
        verificationDialog.show(getSupportFragmentManager(), verificationDialog.getTag());
    }

    @Override
    @NotNull
    public ForgotPasswordPresenter getPresenter() {
        return presenter;
    }

    public final void initViews() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.titleView.setOnClickListener(this);
        binding.iconView.setOnClickListener(this);
        binding.titleView.setEnabled(false);
        binding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty() && Patterns.EMAIL_ADDRESS.matcher(s.toString()).matches()) {
                    binding.titleView.setEnabled(true);
                } else {
                    binding.titleView.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public final void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            contactNo = bundle.getString("MOBILE_NO");
            String maskEmail = bundle.getString("MASK_EMAIL");
            verificationEmail = bundle.getString("EMAIL_DATA");
            // The masked email goes into the layout's text variable for display, while the full
            // address is kept for comparison.
            binding.setText(maskEmail);
        } else {
            // Without extras there is no address to compare against, so the screen closes.
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSendResetLink:
                // equalsIgnoreCase returns false for a null verificationEmail, so a missing
                // EMAIL_DATA extra always ends in the error dialog.
                if (getEmailText().equalsIgnoreCase(verificationEmail)) {
                    // showMessage passes the expected address, not the typed text, to
                    // presenter.validateEmail.
                    showMessage(verificationEmail);
                } else {
                    showEmailError(true);
                }
                break;

            case R.id.btnBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public String getEmailText() {
        return binding.inputField.getText().toString();
    }

    public void showMessage(final String result) {
        presenter.validateEmail(result);
    }

    public void navigateToResetPassword(String reportType, String email) {
        if (verificationDialog != null) {
            verificationDialog.dismiss();
        }
        Bundle bundle = new Bundle();
        bundle.putString("EMAIL", email);
        // reportType is stored under the contact-number key that ResetPasswordActivity receives.
        bundle.putString("CONTACT_NO_FOR_FORGOT", reportType);
        launchActivity(context, ResetPasswordActivity.class, false, false, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Order matters here: initViews creates binding, and readIntentExtras then writes the
        // masked email into it.
        initViews();
        readIntentExtras();
        registerSmsReceiver();
    }

    public final void registerSmsReceiver() {
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Passing SmsRetriever.SEND_PERMISSION accepts the broadcast only from senders that hold
        // that permission.
        registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        Task<Void> task =
            SmsRetriever.getClient(this).startSmsUserConsent(null);
        task.addOnSuccessListener((result) -> {
        });
        task.addOnFailureListener((e) -> {
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws when the receiver is not registered, and the catch lets
            // destruction finish.
            unregisterReceiver(smsReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAlertMessage(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage(message);
        // The OK button closes both the alert and the OTP dialog.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.txt_ok), (dialog, which) ->
            dismissDialogs(alertDialog, dialog, which));
        alertDialog.show();
    }

    private void dismissDialogs(AlertDialog alertDialog, DialogInterface dialog, int which) {
        alertDialog.dismiss();
        verificationDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (verificationDialog != null && requestCode == 2) {
            // Only an approved consent with data fills the code; a denied consent leaves the
            // dialog for manual entry. The whole SMS body is passed to fillOtpFromSms.
            if ((resultCode == RESULT_OK) && (data != null)) {
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                verificationDialog.fillOtpFromSms(message);
            }
        }
    }
}
