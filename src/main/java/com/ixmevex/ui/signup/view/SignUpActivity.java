/*
 * Drives one screen that serves two flows chosen by the FROM_ACTIVITY extra: creating a password
 * for a new account when the value is 2, and entering the password to log in for any other value.
 * onCreate builds the views and request objects first, then reads the extras, so the click, text
 * and checkbox callbacks always work on an existing binding, registerRequest, loginRequest and
 * deviceInfoRequest. The presenter loads configuration and reports back through the AuthView
 * callbacks, such as the terms URL and version, errors and the move to the next step. Button
 * presses copy the typed fields into the requests and hand them to the presenter, and analytics
 * events are sent at completion, failure and cancel points.
 */
package com.ixmevex.ui.signup.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.ixmevex.App;
import com.ixmevex.app.R;
import com.ixmevex.data.api.models.login.LoginRequest;
import com.ixmevex.data.api.models.request.RegisterRequest;
import com.ixmevex.data.api.models.request.SaveDeviceInfoRequest;
import com.ixmevex.ui.forgotpassword.view.ForgotPasswordActivity;
import com.facebook.ads.sdk.serverside.CustomData;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.kochava.base.Tracker;

import app.ui.base.BaseActivity;
import app.user.db.User;
import app.databinding.AbstractLoginBinding;
import app.injection.SignUpComponent;
import app.auth.AuthPresenter;
import app.auth.AuthView;
import app.termsdialog.view.TermsConditionBottomSheet;
import app.biometric.TouchIdDialog;
import app.ui.state.Visibility;
import app.util.EventTracker;
import app.util.AppUtils;
import app.util.Validator;
import app.util.visibility.VisibilityUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public final class SignUpActivity extends BaseActivity<AuthView, AuthPresenter> implements AuthView, View.OnClickListener, TextWatcher {
    /**
     * Copied from the FROM_ACTIVITY extra; the value 2 selects the sign-up branch in every flow
     * check, and any other value, including the default 0 when the key is absent, selects login.
     */
    public int fromActivity;
    public AbstractLoginBinding binding;
    /**
     * Time of the last accepted terms click on the elapsedRealtime clock; it starts at 0, so the
     * first click passes the 2000 ms gate.
     */
    public long lastClickTime = 0L;

    @Inject
    public AuthPresenter presenter;

    public String mobileNumber;
    public String emailData;
    public RegisterRequest registerRequest;
    public LoginRequest loginRequest;
    public SaveDeviceInfoRequest deviceInfoRequest;
    /**
     * Holds the most recently shown terms sheet, from either showTermsDialog or
     * showTcUpdateRequired, so setTermsChecked dismisses only that latest one.
     */
    public TermsConditionBottomSheet termsDialog;
    public String maskedEmail;
    public String termsUrl;
    public float termsVersion;
    public AppEventsLogger analyticsLogger;
    /**
     * Tracks whether inputField3 currently shows plain text; the onClick toggle flips it together
     * with the transformation and the icon.
     */
    public boolean passwordVisible;
    private boolean confirmPasswordVisible;
    public Context activity;
    /**
     * Formatted once when the activity is constructed, in a 12-hour clock with an AM/PM marker, so
     * every event sent by this instance carries that same moment.
     */
    public final String timestamp = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault()).format(new Date());



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        // The token arrives asynchronously and handleFcmToken writes it into deviceInfoRequest,
        // which initViews creates just below.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(this::handleFcmToken);

        // Must run before readIntentExtras, which writes into registerRequest, loginRequest and
        // binding views that initViews creates; initViews also reads the presenter, so injection
        // must have happened already.
        initViews();
        readIntentExtras();

        // Without a network the configuration is never requested, so showTermsAndConditions does
        // not run and the terms views keep the state readIntentExtras gave them.
        if (isNetworkConnected()) {
            presenter.loadConfigurations();
        } else {
            showNoInternetError();
        }

        setupEditorActions();
        analyticsLogger = AppEventsLogger.newLogger(this);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void handleFcmToken(Task<String> task) {
        // On failure nothing changes, and deviceInfoRequest keeps the token initViews copied from
        // presenter.getAuthToken.
        if (!task.isSuccessful()) return;
        String token = task.getResult();
        // Stores the token both in the presenter and in the pending device info request, replacing
        // the value seeded in initViews.
        presenter.setAuthToken(token);
        deviceInfoRequest.setDeviceToken(token);
    }

    @Override
    public void injectDependencies() {
        SignUpComponent.SignUpBuilder builder = SignUpComponent.builder();
        builder.setComponent(appComponent);
        builder.build().inject(this);
    }

    /**
     * Registers an editor action listener on the password field that never consumes the action.
     */
    public final void setupEditorActions() {
        binding.inputField3.setOnEditorActionListener((v, actionId, event) -> false);
    }

    /**
     * Logs registration completion event to multiple analytics platforms.
     * Includes source and campaign data if available from presenter.
     */
    public final void logRegistrationCompletion() {
        // Extra properties are attached only when at least one of the two presenter values is
        // non-empty; if only one is, the else branch still runs and puts an empty string for the
        // other, e.g. Source "x" with campaignID "".
        if (presenter.getSessionId2().equalsIgnoreCase("") && presenter.getFcmToken().equalsIgnoreCase("")) {
            // With nothing to attach, each analytics call sends the bare event name.
            analyticsLogger.logEvent("Registration_Completion", null);
            EventTracker.logEvent(new com.facebook.ads.sdk.serverside.CustomData(), "Registration_Completion");
            App.getAnalytics().logEvent("Registration_Completion", null);
            Tracker.sendEvent(new Tracker.Event("Registration_Completion"));
        } else {
            Bundle regCompletion = new Bundle();
            regCompletion.putString("Source", presenter.getSessionId2());
            regCompletion.putString("campaignID", presenter.getFcmToken());
            App.getAnalytics().logEvent("Registration_Completion", null);
            Tracker.sendEvent(new Tracker.Event("Registration_Completion"));
            analyticsLogger.logEvent("Registration_Completion", regCompletion);

            // The server-side event carries the same two values as a string map inside CustomData.
            HashMap<String, String> p1 = new HashMap<>();
            p1.put("Source", presenter.getSessionId2());
            p1.put("campaignID", presenter.getFcmToken());
            com.facebook.ads.sdk.serverside.CustomData customData = new com.facebook.ads.sdk.serverside.CustomData();
            customData.setCustomProperties(p1);
            EventTracker.logEvent(customData, "Registration_Completion");
        }
    }

    /**
     * Initializes and configures all view components for the sign-up screen.
     */
    public final void initViews() {
        // Inflates the layout returned by getLayoutResId and keeps the binding that every other
        // method reads views from.
        binding = DataBindingUtil.setContentView(this, getLayoutResId());

        registerRequest = new RegisterRequest();
        deviceInfoRequest = new SaveDeviceInfoRequest();
        deviceInfoRequest.setDeviceManufacturer(AppUtils.getDeviceName());
        deviceInfoRequest.setDeviceOsVersion(AppUtils.getOsVersion());
        deviceInfoRequest.setDeviceType("android");
        // Seeds the device token from the presenter; handleFcmToken overwrites it if the token
        // request succeeds.
        deviceInfoRequest.setDeviceToken(presenter.getAuthToken());
        deviceInfoRequest.setDeviceTimeZone(AppUtils.getTimeZoneId());
        loginRequest = new LoginRequest();

        binding.headerText.setOnClickListener(this);
        // The continue view starts disabled; the text watcher and checkbox listener decide later
        // when it becomes enabled.
        binding.headerText.setEnabled(false);
        binding.logoImage.setOnClickListener(this);
        binding.textField6.setOnClickListener(this);
        binding.textLabel2.setOnClickListener(this);
        binding.iconImage1.setOnClickListener(this);
        binding.iconImage2.setOnClickListener(this);

        // All three input fields share this activity as their watcher, so a change in any of them
        // re-runs onTextChanged.
        binding.inputField2.addTextChangedListener(this);
        binding.inputField3.addTextChangedListener(this);
        binding.inputField1.addTextChangedListener(this);
        // Because the watcher is already attached and fromActivity is still 0 here, this runs the
        // login branch of onTextChanged: the continue view stays disabled and every password rule
        // indicator is set grey.
        binding.inputField3.setText("");
        binding.rememberCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> onTermsCheckedChanged(compoundButton, isChecked));
    }

    /**
     * Processes intent extras to configure UI based on flow source.
     * Handles the sign-up flow (2) and the login flow differently.
     */
    public final void readIntentExtras() {
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is missing, which falls into the login branch below.
            fromActivity = bundle.getInt("FROM_ACTIVITY");
            mobileNumber = bundle.getString("MOBILE_NO");
            if (bundle.containsKey("MASK_EMAIL")) {
                maskedEmail = bundle.getString("MASK_EMAIL");
            }
            if (bundle.containsKey("EMAIL_DATA")) {
                emailData = bundle.getString("EMAIL_DATA");
            }
            registerRequest.setMobile(mobileNumber);
            // Asks the presenter for the stored user with this mobile number; its answer comes
            // back through showUser.
            presenter.fetchUser(registerRequest.getMobile());
            if (fromActivity == 2) {
                setSignUpViewVisibility(Visibility.VISIBLE, Visibility.VISIBLE, getString(R.string.txt_register), Visibility.VISIBLE, Visibility.VISIBLE, Visibility.VISIBLE);
                // The preferred language is the lower-cased language code of the device locale,
                // e.g. "en".
                registerRequest.setPreferredlanguage(Locale.getDefault().getLanguage().toLowerCase());
                binding.contentLayout.setVisibility(View.VISIBLE);
            } else {
                setSignUpViewVisibility(Visibility.GONE, Visibility.GONE, getString(R.string.lbl_enter_password), Visibility.INVISIBLE, Visibility.GONE, Visibility.GONE);
                loginRequest.setDeviceId(presenter.getDeviceId2());
                // Login requests use this fixed authId together with the device id taken from the
                // presenter.
                loginRequest.setAuthId("credlogin");
                binding.contentLayout.setVisibility(View.GONE);
                // This overload takes the view's params as a plain ViewGroup.LayoutParams, so only
                // width and height are copied; earlier margins and rules are dropped and replaced
                // by the margins and centre rule set next.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(binding.imageView.getLayoutParams());
                layoutParams.setMargins(0, 600, 0, 20);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                binding.imageView.setLayoutParams(layoutParams);
            }
        } else {
            // finish only schedules the close; onCreate still goes on to load configuration and
            // set up the editor action.
            finish();
        }
    }

    /**
     * Controls visibility of signup-specific UI elements.
     * @param inputLayoutVisibility Visibility for input layout and checkbox
     * @param dividerVisibility Visibility for divider view
     * @param labelText Text for main label
     * @param textLabel1Visibility Visibility for first text label
     * @param textLabel2Visibility Visibility for second text label
     * @param textField6Visibility Visibility for sixth text field
     */
    public final void setSignUpViewVisibility(Visibility inputLayoutVisibility,Visibility dividerVisibility,String labelText,Visibility textLabel1Visibility,Visibility textLabel2Visibility,Visibility textField6Visibility) {
        VisibilityUtils.apply(binding.inputLayout, inputLayoutVisibility);
        VisibilityUtils.apply(binding.dividerView, dividerVisibility);
        // The terms checkbox shares the input layout's visibility, so in the login flow it is GONE
        // along with the input layout.
        VisibilityUtils.apply(binding.rememberCheckBox, inputLayoutVisibility);
        binding.textLabel3.setText(labelText);
        VisibilityUtils.apply(binding.textLabel1, textLabel1Visibility);
        VisibilityUtils.apply(binding.textLabel2, textLabel2Visibility);
        VisibilityUtils.apply(binding.textField6, textField6Visibility);

    }

    /**
     * Updates terms-related view visibility based on flow type.
     * @param termsChecked Whether terms are currently checked
     * @param fromActivity The source activity identifier
     */
    public final void updateTermsVisibility(boolean termsChecked, int fromActivity) {
        if (termsChecked) {
            // Called from showTermsAndConditions once configuration arrives, which makes the
            // checkbox and labels visible in both flows, overriding the GONE state set for login
            // in readIntentExtras.
            setTermsViewVisibility(Visibility.VISIBLE, Visibility.VISIBLE, Visibility.VISIBLE, Visibility.VISIBLE);
        } else {
            // INVISIBLE keeps the checkbox's space in the layout while GONE removes the labels
            // entirely.
            setTermsViewVisibility(Visibility.INVISIBLE, Visibility.GONE, Visibility.GONE, Visibility.VISIBLE);
        }
        if (fromActivity == 2) {
            // In the sign-up flow textField6 is hidden but keeps its space, after
            // setTermsViewVisibility has just made it visible.
            binding.textField6.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Controls visibility of terms and conditions related views.
     * @param checkBoxVisibility Visibility for terms checkbox
     * @param textLabel1Visibility Visibility for first text label
     * @param textLabel2Visibility Visibility for second text label
     * @param textField6Visibility Visibility for sixth text field
     */
    public final void setTermsViewVisibility(Visibility checkBoxVisibility,Visibility textLabel1Visibility,Visibility textLabel2Visibility,Visibility textField6Visibility) {
        VisibilityUtils.apply(binding.rememberCheckBox, checkBoxVisibility);
        VisibilityUtils.apply(binding.textLabel1, textLabel1Visibility);
        VisibilityUtils.apply(binding.textLabel2, textLabel2Visibility);
        VisibilityUtils.apply(binding.textField6, textField6Visibility);

    }

    /**
     * Updates the continue button when the terms checkbox changes.
     */
    private void onTermsCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Runs on every user toggle and also when setTermsChecked changes the box
        // programmatically, since setChecked fires this listener whenever the state actually
        // changes.
        updateContinueButton(b);
    }

    /**
     * Read at click time, so the presenter receives the box state as it is when continue is
     * pressed.
     */
    public boolean isTermsChecked() {
        return binding.rememberCheckBox.isChecked();
    }

    /**
     * Copies the login credentials into the register request, hashing the password.
     * @return the register request
     */
    public final RegisterRequest buildRegisterRequest() {
        // Values from loginRequest take precedence when non-empty; otherwise the email and
        // password already in registerRequest are left as they are.
        if (loginRequest != null && !Validator.isEmpty(loginRequest.getUsername())) {
            registerRequest.setEmail(loginRequest.getUsername());
        }
        if (loginRequest != null && !Validator.isEmpty(loginRequest.getPassword())) {
            // Only the password taken from loginRequest goes through AppUtils.hashWithKeyAlt
            // before being stored.
            registerRequest.setPassword(AppUtils.hashWithKeyAlt(loginRequest.getPassword()));
        }
        return registerRequest;
    }

    /**
     * Updates continue button state.
     * In the sign-up flow the terms must be accepted and both fields filled;
     * otherwise the button is always enabled.
     */
    public final void updateContinueButton(boolean isChecked) {
        if (fromActivity == 2) {
            // All three conditions must hold: e.g. the box checked with only the password typed
            // leaves the view disabled.
            binding.headerText.setEnabled(isChecked && !binding.inputField3.getText().toString().isEmpty() && !binding.inputField2.getText().toString().isEmpty());
        } else {
            if (isChecked && !binding.inputField3.getText().toString().isEmpty()) {
                binding.headerText.setEnabled(true);
            } else {
                binding.headerText.setEnabled(true);
            }
        }
    }

    /**
     * Shows terms and conditions bottom sheet dialog.
     * Does nothing if no terms URL is set.
     */
    public final void showTermsDialog() {
        // With no URL yet, which is the case until showTermsAndConditions has run, the click does
        // nothing.
        if (!Validator.isEmpty(termsUrl)) {
            final Bundle bundle = new Bundle();
            bundle.putInt("FROM_ACTIVITY", 17);
            // The sheet receives the current checkbox state, the URL and version from
            // configuration, and the flow code 17.
            bundle.putBoolean("TERMS_CONDITION", binding.rememberCheckBox.isChecked());
            bundle.putString("TC_URL", termsUrl);
            bundle.putFloat("TC_VERSION", termsVersion);
            termsDialog = TermsConditionBottomSheet.newInstance(bundle);
            termsDialog.show(getSupportFragmentManager(), termsDialog.getTag());
        }
    }

    /**
     * Updates password rule indicators based on current input.
     * Changes icon and text style for each password requirement.
     */
    public final void updatePasswordRules() {
        // Each of the five rules is checked independently on every text change: green icon and
        // bold when met, grey icon and normal style when not. For example "Abc12345" reaches
        // length 8, so textField3 turns green, and it turns green or grey by case, digit and
        // special-character checks from AppUtils.
        if (binding.inputField3.length() >= 8) {
            binding.textField3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_green, 0, 0, 0);
            // The bold style is built on textField5's current typeface; the normal branch passes
            // null, which falls back to the default family.
            binding.textField3.setTypeface(binding.textField5.getTypeface(), Typeface.BOLD);
        } else {
            binding.textField3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_grey, 0, 0, 0);
            binding.textField3.setTypeface(null, Typeface.NORMAL);
        }
        if (AppUtils.hasUpperCase(binding.inputField3.getText().toString())) {
            binding.textField5.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_green, 0, 0, 0);
            binding.textField5.setTypeface(binding.textField5.getTypeface(), Typeface.BOLD);
        } else {
            binding.textField5.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_grey, 0, 0, 0);
            binding.textField5.setTypeface(null, Typeface.NORMAL);
        }
        if (AppUtils.hasLowerCase(binding.inputField3.getText().toString())) {
            binding.textField4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_green, 0, 0, 0);
            binding.textField4.setTypeface(binding.textField5.getTypeface(), Typeface.BOLD);
        } else {
            binding.textField4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_grey, 0, 0, 0);
            binding.textField4.setTypeface(null, Typeface.NORMAL);
        }
        if (AppUtils.hasSpecialChar(binding.inputField3.getText().toString())) {
            binding.textField2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_green, 0, 0, 0);
            binding.textField2.setTypeface(binding.textField5.getTypeface(), Typeface.BOLD);
        } else {
            binding.textField2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_grey, 0, 0, 0);
            binding.textField2.setTypeface(null, Typeface.NORMAL);
        }
        if (AppUtils.hasDigit(binding.inputField3.getText().toString())) {
            binding.textField1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_green, 0, 0, 0);
            // Unlike the other rules, the digit indicator builds its bold style on its own
            // typeface.
            binding.textField1.setTypeface(binding.textField1.getTypeface(), Typeface.BOLD);
        } else {
            binding.textField1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_grey, 0, 0, 0);
            binding.textField1.setTypeface(null, Typeface.NORMAL);
        }
    }

    @Override
    public void showTcUpdateRequired(String tcType, int versionUpdate) {
        // This sheet gets only the terms type and the required version, without a URL or checkbox
        // state.
        final Bundle bundle = new Bundle();
        bundle.putString("OPEN_TC_FOR", tcType);
        bundle.putInt("TC_VERSION", versionUpdate);
        termsDialog = TermsConditionBottomSheet.newInstance(bundle);
        termsDialog.show(getSupportFragmentManager(), termsDialog.getTag());
    }

    @Override
    public void navigateHome() {
        // Both flows end by showing the same TouchIdDialog with the mobile number; only sign-up
        // first sends the registration completion events.
        if (fromActivity == 2) {
            logRegistrationCompletion();
            Bundle touchIdBundle = new Bundle();
            touchIdBundle.putString("MOBILE_NO", mobileNumber);
            TouchIdDialog touchIdDialog = TouchIdDialog.newInstance(touchIdBundle);
            touchIdDialog.show(getSupportFragmentManager(), touchIdDialog.getTag());
        } else {
            Bundle touchIdBundle = new Bundle();
            touchIdBundle.putString("MOBILE_NO", mobileNumber);
            TouchIdDialog touchIdDialog = TouchIdDialog.newInstance(touchIdBundle);
            touchIdDialog.show(getSupportFragmentManager(), touchIdDialog.getTag());
        }
    }

    @Override
    public void showEmailError() {
        showAlertDialog(getString(R.string.error), getString(R.string.enter_valid_email));
    }

    @Override
    public void showTermsAndConditions(float termsVersion, String termsUrl) {
        // Stored so that a later showTermsDialog can open the sheet with this URL and version.
        this.termsVersion = termsVersion;
        this.termsUrl = termsUrl;
        updateTermsVisibility(true, fromActivity);
        if (fromActivity == 2) {
            // The version is sent as text built from the float, e.g. 2.0f becomes "2.0".
            registerRequest.setTcVersionNumber("" + termsVersion);
        }
    }

    @Override
    public void showVerifyPasswordError() {
        // A failed password check only sends analytics events here, each tagged with the
        // activity's fixed timestamp; no dialog is shown.
        final Bundle bundle = new Bundle();
        bundle.putString("Date", timestamp);
        HashMap<String, String> p1;
        p1 = new HashMap<>();
        p1.put("Date",timestamp);
        com.facebook.ads.sdk.serverside.CustomData customData = new com.facebook.ads.sdk.serverside.CustomData();
        customData.setCustomProperties(p1);
        EventTracker.logEvent(customData,"Login_Password_fail");
        App.getAnalytics().logEvent("Login_Password_fail", bundle);
        Tracker.sendEvent(new Tracker.Event("Login_Password_fail"));

    }

    @Override
    public void showPasswordError() {
        showAlertDialog(getString(R.string.error), getString(R.string.invalid_password_error_msgs));
    }

    @Override
    public void initUi() {
    }

    @Override
    public void showTermsNotAccepted() {
        // Reads the message through the context stored in activity, which is this same instance.
        showAlertDialog(getString(R.string.error),activity.getString(R.string.error_t_c));
    }

    @Override
    public void showUser(User user) {

    }

    /**
     * Dismisses the terms dialog and applies the acceptance state to the checkbox.
     */
    public void setTermsChecked(boolean b) {
        if (termsDialog != null) {
            termsDialog.dismiss();
        }
        // setChecked fires the checkbox listener only when the state changes, so
        // updateContinueButton runs with the new value.
        if (b) {
            binding.rememberCheckBox.setChecked(true);
        } else {
            // The view is disabled first; if the box was checked, the listener then runs
            // updateContinueButton(false), which keeps it disabled in sign-up but enables it again
            // in the login flow.
            binding.headerText.setEnabled(false);
            binding.rememberCheckBox.setChecked(false);
        }
    }

    public void reportAttemptCount(int attemptCount) {
        // Forwards the count unchanged to the presenter's updateTcVersion.
        presenter.updateTcVersion(attemptCount);
    }

    @NotNull
    @Override
    public AuthPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtForgotPwd: {
                final Bundle bundle = new Bundle();
                // The masked email and email data are whatever readIntentExtras found and may be
                // null when those extras were absent.
                bundle.putString("MASK_EMAIL", maskedEmail);
                bundle.putString("EMAIL_DATA", emailData);
                bundle.putString("MOBILE_NO", mobileNumber);
                navigateTo(activity,ForgotPasswordActivity.class, false, false, bundle);
            }
            break;
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnContinue:
                if (isNetworkConnected()) {
                    if (fromActivity == 2) {
                        // The typed email and plain password go into registerRequest first;
                        // buildRegisterRequest then replaces them with values from loginRequest
                        // when those are non-empty.
                        registerRequest.setEmail(binding.inputField2.getText().toString());
                        registerRequest.setPassword(binding.inputField3.getText().toString());
                        presenter.registerUser(buildRegisterRequest(), deviceInfoRequest, loginRequest, isTermsChecked());
                    } else {
                        // In login only the password is taken from the screen; the device id and
                        // authId were set in readIntentExtras.
                        loginRequest.setPassword(binding.inputField3.getText().toString());
                        presenter.loginUser(loginRequest, deviceInfoRequest, registerRequest, isTermsChecked());
                    }
                } else {
                    showNoInternetError();
                }
                break;
            case R.id.txtTermCondition:
                // Debounces the terms sheet: with a click accepted at 10000 ms, a click at 11500
                // ms is dropped (1500 < 2000) and returns from onClick, while one at 12100 ms
                // opens the sheet.
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000L) return;
                lastClickTime = SystemClock.elapsedRealtime();
                showTermsDialog();
                break;
            case R.id.imageLock:
                // This eye toggle reads and flips passwordVisible; the confirm toggle has its own flag.
                if(!passwordVisible){
                    passwordVisible = true;
                    // HideReturnsTransformationMethod shows the characters as typed, and moving
                    // the selection to the end keeps the cursor after the last character once the
                    // transformation is swapped.
                    binding.inputField3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    Selection.setSelection(binding.inputField3.getText(), binding.inputField3.getText().length());
                    binding.iconImage2.setImageResource(R.drawable.password_visiable);
                }else {
                    passwordVisible = false;
                    binding.inputField3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    Selection.setSelection(binding.inputField3.getText(), binding.inputField3.getText().length());
                    binding.iconImage2.setImageResource(R.drawable.password_invisiable);
                }
                break;
            case R.id.imageLockConfirm:
                // Same toggle as above, applied to inputField1 with its own flag and icon.
                if(!confirmPasswordVisible){
                    confirmPasswordVisible = true;
                    binding.inputField1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    Selection.setSelection(binding.inputField1.getText(), binding.inputField1.getText().length());
                    binding.iconImage1.setImageResource(R.drawable.password_visiable);
                }else {
                    confirmPasswordVisible = false;
                    binding.inputField1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    Selection.setSelection(binding.inputField1.getText(), binding.inputField1.getText().length());
                    binding.iconImage1.setImageResource(R.drawable.password_invisiable);
                }
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_signup;
    }

    @Override
    public void onBackPressed() {
        // The super call runs first, so the cancel events below are sent while the activity is
        // already finishing; they are sent only in the sign-up flow.
        super.onBackPressed();
        if(fromActivity==2){
            final Bundle bundle = new Bundle();
            bundle.putString("Date", timestamp);
            HashMap<String, String> p1;
            p1 = new HashMap<>();
            p1.put("Date", timestamp);
            com.facebook.ads.sdk.serverside.CustomData customData = new com.facebook.ads.sdk.serverside.CustomData();
            customData.setCustomProperties(p1);
            EventTracker.logEvent(customData, "Registration_Create_Password_Cancel");
            App.getAnalytics().logEvent("Registration_Create_Password_Cancel", bundle);
            Tracker.sendEvent(new Tracker.Event("Registration_Create_Password_Cancel"));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (fromActivity == 2) {
            // Only inputField2 and inputField3 count here, and the terms box is not checked;
            // typing in inputField1 re-runs this check without changing its result.
            binding.headerText.setEnabled(!binding.inputField2.getText().toString().isEmpty() && !binding.inputField3.getText().toString().isEmpty());
        } else {
            // In login the continue view is enabled as soon as the password field holds at least
            // one character.
            binding.headerText.setEnabled(!binding.inputField3.getText().toString().isEmpty());
        }
        // The indicators always follow inputField3, even when the change came from one of the
        // other two fields.
        updatePasswordRules();

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
