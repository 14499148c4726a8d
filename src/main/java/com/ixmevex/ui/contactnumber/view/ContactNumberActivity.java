/*
 * Collects a mobile number that must start with "+971 5", asks the presenter whether it is
 * registered, and then opens the OTP, sign-up, terms or error sheet depending on the answer and on
 * the mode read from the launching intent. The fromActivity field is the shared state:
 * readIntentExtras sets it, the exists and not-registered callbacks may switch it between 1 and 2,
 * and the OTP sheet and sign-up screen receive it. While the activity is started, an SMS User
 * Consent receiver stays registered so that an incoming message can be passed to the open OTP
 * sheet. onCreate must set activityContext and build the binding before the intent extras are
 * read, because the later steps use both.
 */
package com.ixmevex.ui.contactnumber.view;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.ixmevex.app.R;
import com.ixmevex.data.api.models.request.CheckContactExistRequest;
import com.ixmevex.ui.dashboard.view.DashboardActivity;
import com.ixmevex.ui.signup.view.SignUpActivity;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import app.ui.base.BaseActivity;
import app.ui.base.BaseDialog;
import app.databinding.PhoneNumberBaseBinding;
import app.injection.ContactNumberComponent;
import app.contactnumber.presenter.ContactNumberPresenter;
import app.contactnumber.presenter.ContactNumberView;
import app.termsdialog.view.TermsConditionBottomSheet;
import app.otp.verify.OtpVerifyFragment;
import app.ui.exitdialog.view.ExitDialogFragment;
import app.util.AppUtils;
import app.util.Validator;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class ContactNumberActivity extends BaseActivity<ContactNumberView, ContactNumberPresenter> implements ContactNumberView, View.OnClickListener {
    public PhoneNumberBaseBinding binding;
    public ContactNumberPresenter presenter;
    /**
     * One request object is created in initViews and reused for every check. Only its mobile value
     * is overwritten before each presenter call.
     */
    public CheckContactExistRequest checkContactExistRequest;
    /**
     * Mode taken from the FROM_ACTIVITY extra, which reads as 0 when the key is absent. A value of
     * 2 gives the register label and an error for existing numbers, and 1 gives only a confirm
     * dialog for unregistered numbers.
     */
    public int fromActivity;
    public String maskEmail;
    public String emailData;
    /**
     * Elapsed-realtime of the last accepted continue click, used by the 2-second debounce in
     * onClick. Its starting value of 0 lets the first click through.
     */
    public long lastClickTime = 0;
    public TermsConditionBottomSheet termsDialog;
    public Context activityContext;
    public OtpVerifyFragment otpDialog;

    /**
     * Stays empty unless the intent carries TC_URL. showTermsDialog forwards it unchanged.
     */
    public String tcUrl = "";

    public final void initViews() {
        // The binding must exist before the listeners below and readIntentExtras touch its views.
        binding = (PhoneNumberBaseBinding) DataBindingUtil.setContentView(this, getLayoutResId());
        checkContactExistRequest = new CheckContactExistRequest();
        binding.titleText.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
        // The continue control starts disabled and is enabled only once the watcher's validation
        // passes.
        binding.titleText.setEnabled(false);
        binding.contentLayout.setOnClickListener(this);

        // Seeds the fixed prefix and places the cursor after it, so the user types straight on
        // from it.
        binding.descriptionInput.setText("+971 5");
        binding.descriptionInput.setSelection(Objects.requireNonNull(binding.descriptionInput.getText()).toString().length());
        binding.descriptionInput.requestFocus();
        binding.descriptionInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A change that begins at index 5 and leaves "+9710 " is set back to the prefix.
                // That setText call runs this watcher again on the restored text.
                if (start == 5 &&  s.toString().equalsIgnoreCase("+9710 ")) {
                    binding.descriptionInput.setText("+971 5");
                }

                // The validator's boolean alone decides whether continue is enabled, checked
                // against a pattern of digits, spaces, plus and hyphen. A passing entry also
                // resets the text colour to black.
                if (Validator.validatePatternMinLength(activityContext,
                        binding.descriptionInput.getText().toString(), "^[0-9 +\\- ]*$",
                        binding.footerText)) {
                    binding.descriptionInput.setTextColor(ContextCompat.getColor(activityContext, belvira.demos.R.color.black));
                    binding.titleText.setEnabled(true);
                } else {
                    binding.titleText.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Makes the prefix undeletable. For example, backspacing "+971 5" to "+971 " fails
                // this check, so the prefix is written back and the cursor is moved to its end.
                if (!editable.toString().startsWith("+971 5")) {
                    binding.descriptionInput.setText("+971 5");
                    binding.descriptionInput.setSelection(Objects.requireNonNull(binding.descriptionInput.getText()).toString().length());
                    binding.descriptionInput.requestFocus();
                }
            }
        });


    }

    public final void readIntentExtras() {
        // With no extras at all the screen closes. Otherwise a missing FROM_ACTIVITY key reads as
        // 0 and gets the login label.
        final Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            fromActivity = intentExtras.getInt("FROM_ACTIVITY");

            if (intentExtras.containsKey("TC_URL")) {
                tcUrl = intentExtras.getString("TC_URL");
            }

            Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
            binding.submitText.setTypeface(boldTypeface);

            if (fromActivity == 2) {
                binding.submitText.setText(getString(R.string.lbl_register_an_account));
            } else {
                binding.submitText.setText(getString(R.string.txt_login));
            }

        } else {
            finish();
        }
    }

    @Override
    public void showContactNotRegistered(String msg) {
        // In mode 1 an unregistered number only gets a confirm dialog. Any other mode becomes 2
        // and goes on to OTP verification, provided Google Play services are available.
        if (fromActivity == 1) {
            showConfirmDialog(msg, "209", "login");
        } else {
            fromActivity = 2;
            if (!AppUtils.isPlayServicesAvailable(this)) {
                showMessage("Please install Google Play Sevices on your device.");
                return;
            }
            showOtpDialog();
        }
    }

    @Override
    public void showContactExists(String msg, String maskEmail, String emailData) {
        // In mode 2 an existing number ends in an error dialog tagged 26, a code that
        // onDialogResult answers by finishing. Otherwise the mode becomes 1 and the OTP sheet
        // opens with the stored email values.
        if (fromActivity == 2) {
            final String message = getString(R.string.existing_register_error_message)+ " " + msg + getString(R.string.please_proceed_to_continue);
            showErrorDialog3(message);
        } else {
            fromActivity = 1;
            // The email fields are overwritten only when the maskEmail argument is non-empty, so
            // earlier values survive an empty one.
            if (!TextUtils.isEmpty(maskEmail)) {
                this.maskEmail = msg;
                this.emailData = emailData;
            }
            if (!AppUtils.isPlayServicesAvailable(this)) {
                showMessage("Please install Google Play Sevices on your device.");
                return;
            }
            showOtpDialog();
        }
    }

    public BaseDialog getOtpDialog() {
        return otpDialog;
    }

    /**
     * Dismisses the OTP sheet before navigating. The parameter shadows the field, so the passed
     * value decides whether MASK_EMAIL is added. EMAIL_DATA is always added, even when it is null.
     */
    public void openSignUp(int fromActivity, String mobileNo) {
        if (getOtpDialog() != null) {
            getOtpDialog().dismiss();
        }

        final Bundle bundle = new Bundle();

        if (fromActivity == 1) {
            bundle.putString("MASK_EMAIL", maskEmail);
        }

        bundle.putInt("FROM_ACTIVITY", fromActivity);
        bundle.putString("MOBILE_NO", mobileNo);
        bundle.putString("EMAIL_DATA", emailData);
        navigateTo(activityContext, SignUpActivity.class, false, false, bundle);
    }

    @Override
    public void injectDependencies() {
        ContactNumberComponent.Builder builder = ContactNumberComponent.builder();
        builder.appComponent(appComponent);
        ContactNumberComponent component = builder.build();
        component.injectMembers(this);
    }

    @Override
    public void setupToolbar() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                try {
                    onBackPressed();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                break;

            case R.id.btnContinue:
                // Preventing multiple clicks, using threshold of 2 seconds
                long newTime = SystemClock.elapsedRealtime();
                // Debounce example: a last accepted click at 10,000 ms and a new one at 11,500 ms
                // give 1,500 < 2,000, so the new click is ignored and lastClickTime is left
                // unchanged.
                long diffInMS = newTime - lastClickTime;
                if (diffInMS < 2000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                if (isNetworkConnected()) {
                    // Spaces are stripped before sending, so "+971 50 1234567" is sent as
                    // "+971501234567".
                    String mobileNo = String.valueOf(binding.descriptionInput.getText()).trim();
                    checkContactExistRequest.setMobile(mobileNo.replace(" ", ""));
                    presenter.checkContactExist(checkContactExistRequest);
                } else {
                    showNoInternetError();
                }
                break;

            case R.id.main_layout:
                hideKeyboard();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activityContext is set before initViews because the text watcher and navigation use it.
        // readIntentExtras runs after initViews because it writes to the binding.
        activityContext = this;
        initViews();
        readIntentExtras();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_contact_number;
    }

    @NotNull
    @Override
    public ContactNumberPresenter getPresenter() {
        return presenter;
    }

    public void onDialogResult(int fromActivity) {
        // Only codes 26 and 61 finish the activity. Every other code is ignored.
        switch (fromActivity) {
            case 26:
            case 61:
                finish();
                break;
        }
    }

    public void onPresenterProgress(int action) {
        // The action is passed straight to updateTcVersion, and onTcVersionUpdated then opens the
        // dashboard.
        presenter.updateTcVersion(action);
    }

    @Override
    public void onTcVersionUpdated() {
        navigateTo(activityContext, DashboardActivity.class, true, true, null);
    }

    public void showErrorDialog3(String message) {
        final Bundle bundle = new Bundle();
        bundle.putInt("FROM_ACTIVITY", 26);
        bundle.putString("SUB_TITLE_TEXT", message);
        bundle.putString("POSITIVE_TEXT", getString(R.string.txt_ok));
        ExitDialogFragment exitDialog = ExitDialogFragment.newInstance(bundle);
        exitDialog.show(getSupportFragmentManager(), exitDialog.getTag());
    }

    public void showOtpDialog() {
        // Nothing opens for an empty input, which the prefix watcher normally prevents. Email
        // values are added only in mode 1, and TC_VERSION only when the launching intent carried
        // it (read with a default of 0).
        if (!TextUtils.isEmpty(binding.descriptionInput.getText())) {
            String mobileNo = String.valueOf(binding.descriptionInput.getText()).trim();
            final Bundle bundle = new Bundle();

            if (fromActivity == 1) {
                bundle.putString("MASK_EMAIL", maskEmail);
                bundle.putString("EMAIL_DATA", emailData);
            }

            bundle.putString("MOBILE_NO", mobileNo.replace(" ", ""));
            bundle.putInt("FROM_ACTIVITY", fromActivity);
            if(getIntent().hasExtra("TC_VERSION")) {
                int tcVersion = getIntent().getIntExtra("TC_VERSION",0);
                bundle.putInt("TC_VERSION", tcVersion);
            }
            otpDialog = OtpVerifyFragment.newInstance(bundle);
            otpDialog.show(getSupportFragmentManager(), otpDialog.getTag());
        }
    }

    public void showTermsDialog(String openTcFor, int termsAndConditionVersion) {
        // The OTP sheet is dismissed first so that the terms sheet takes its place.
        if (otpDialog != null) {
            otpDialog.dismiss();
        }
        final Bundle bundle = new Bundle();
        bundle.putString("OPEN_TC_FOR", openTcFor);
        bundle.putInt("TC_VERSION", termsAndConditionVersion);
        bundle.putString("TC_URL", tcUrl);
        termsDialog = TermsConditionBottomSheet.newInstance(bundle);
        termsDialog.show(getSupportFragmentManager(), termsDialog.getTag());
    }

    /**
     * Handles the SMS User Consent broadcast. Status code 0 (success) launches the consent screen
     * with request code 2, which onActivityResult matches. Every other status code is ignored.
     */
    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");

                switch (status.getStatusCode()) {
                    case 0:
                        Intent consentIntent = extras.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT");
                        try {
                            // Start activity to show consent dialog to user
                            startActivityForResult(consentIntent, 2);
                        } catch (ActivityNotFoundException exception) {
                        }
                        break;
                }
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        startSmsRetriever();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws when the receiver is not currently registered, and that
            // exception is caught here so that stopping continues.
            unregisterReceiver(smsReceiver);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void startSmsRetriever() {

        // Adding a Receiver which will be called when SMS arrives
        IntentFilter smsFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        // The receiver is registered with the Play services SEND permission, so only a sender
        // holding that permission can deliver to it. It is registered on every onStart and removed
        // in onStop.
        registerReceiver(smsReceiver, smsFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null);

        // Start listening for SMS User Consent broadcasts
        Task<Void> task = SmsRetriever.getClient(this).startSmsUserConsent(null);
        task.addOnSuccessListener((OnSuccessListener<Void>) result -> {
        });
        task.addOnFailureListener(error -> {
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SMS text is used only while an OTP sheet exists, and only when the user allowed it
        // (RESULT_OK with non-null data).
        if (otpDialog != null) {
            switch (requestCode) {
                case 2:
                    if (resultCode == RESULT_OK && data != null) {
                        // Get SMS message content
                        String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                        otpDialog.fillOtpFromSms(message);
                    }
                    break;
            }
        }
    }
}
