/*
 * One settings form handles three edits: email, mobile number or password. Which one is chosen by
 * the FROM_ACTIVITY extra. onCreate prepares the bindings and the request objects, then reads the
 * extras to pick a setup routine that shows the matching fields. Text watchers check input live
 * and turn the save button on or off. Clicks then hand the finished request to the presenter,
 * which calls back through the UserProfileView methods. On success a follow-up action runs three
 * seconds later on a Handler; the pause and resume hooks stop that action while the screen is
 * hidden and then post it again.
 */
package com.ixmevex.ui.editemailphone.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.ixmevex.app.R;
import com.ixmevex.data.api.models.request.ResetPasswordRequest;
import com.ixmevex.data.api.models.request.UpdateUserProfileRequest;
import com.ixmevex.presentation.customviews.SettingsToolbarView;
import com.ixmevex.ui.register.view.RegisterActivity;

import app.user.db.User;
import app.databinding.AbstractSettingsFormBinding;
import app.userprofile.presenter.UserProfilePresenter;
import app.userprofile.presenter.UserProfileView;
import app.injection.EditEmailPhoneComponent;
import app.ui.base.BaseActivity;
import app.util.AppUtils;
import app.util.Validator;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import timber.log.Timber;

public final class EditEmailPhoneActivity extends BaseActivity<UserProfileView, UserProfilePresenter> implements UserProfileView, View.OnClickListener, TextWatcher {

    @Inject
    public UserProfilePresenter presenter;
    /**
     * Set in initViews; every setup, validation and click method reads views through it, so
     * nothing may touch it before initViews runs.
     */
    public AbstractSettingsFormBinding binding;
    /**
     * Filled by the presenter through showUser; both password steps need it, for the stored
     * password and the mobile number.
     */
    public User userItem;
    public String mobileNo;
    public Context context;

    /**
     * Holds the mode code read from the extras; onClick and onTextChanged branch on it.
     */
    public int fromActivity;

    /**
     * Built once in initViews with update type 4; onClick sets the field name and value before
     * each send.
     */
    public UpdateUserProfileRequest updateUserProfileRequest;
    /**
     * Built once in initViews with type 2; the old password is set in the verify step and the new
     * password in the save step, so one request carries both.
     */
    public ResetPasswordRequest resetPasswordRequest;
    public String mobileEmail;
    public String toolbarTitle;
    public Handler handler = new Handler();
    /**
     * The success action waiting on the handler, kept so onResume can post it again after onPause
     * removed it.
     */
    private Runnable pendingAction;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_emailmobile;
    }


    @Override
    public void setupToolbar() {
        SettingsToolbarView toolbar = findViewById(R.id.toolbar);
        toolbar.setBackBtnListener(this::onBackPressed);
        toolbar.setButtonsVisible(true,false);
        toolbar.setToolbarTitle(this.toolbarTitle);
    }

    @Override
    public void injectDependencies() {
        EditEmailPhoneComponent.EditEmailPhoneBuilder builder = EditEmailPhoneComponent.builder();
        builder.setComponent(appComponent);
        builder.build().inject(this);
    }

    @NotNull
    @Override
    public UserProfilePresenter getPresenter() {
        return presenter;
    }

    public final void initViews() {
        // Fills the field that later methods read; the status-bar padding depends on context,
        // which onCreate sets before calling this method.
        this.binding = (AbstractSettingsFormBinding) DataBindingUtil.setContentView(this, getLayoutId());
        binding.toolbar.setPadding(0, AppUtils.getStatusBarHeight(context), 0, 0);
        this.binding.titleText.setOnClickListener(this);
        this.binding.inputField2.addTextChangedListener(this);
        this.binding.inputField3.addTextChangedListener(this);
        this.binding.inputField5.addTextChangedListener(this);
        this.binding.inputField4.addTextChangedListener(this);
        this.binding.inputField1.addTextChangedListener(this);
        this.resetPasswordRequest = new ResetPasswordRequest();
        // These requests must exist before readIntentExtras, because the setup methods and onClick
        // fill them in place.
        this.resetPasswordRequest.setType(2);
        this.updateUserProfileRequest = new UpdateUserProfileRequest();
        this.updateUserProfileRequest.setUpdateType(4);
    }

    public final void readIntentExtras() {
        // With no extras bundle nothing is set up and the activity stays open. A bundle with an
        // unknown mode code finishes the activity.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.fromActivity = bundle.getInt("FROM_ACTIVITY");
            if (bundle.containsKey("MOBILE_EMAIL")) {
                this.mobileEmail = bundle.getString("MOBILE_EMAIL");
            }

            if (bundle.containsKey("MOBILE_NO")) {
                this.mobileNo = bundle.getString("MOBILE_NO");
                // A mobile number in the extras sends a verification code right away, so the
                // presenter must already be injected here.
                this.presenter.sendVerificationCode(this.mobileNo);
            }

            // 13: change email, 14: change mobile, 15: change password
            if (this.fromActivity == 13) {
                this.setupChangeEmail();
            } else if (this.fromActivity == 14) {
                this.setupChangeMobile();
            } else if (this.fromActivity == 15) {
                this.setupChangePassword();
            } else {
                this.finish();
            }

        }
    }

    public final void setupChangePassword() {
        this.toolbarTitle = getString(R.string.txt_change_password);
        this.binding.iconImage.setImageResource(R.drawable.settings_password);
        // Password mode starts at step one: only the old-password field shows, and the button
        // reads verify and stays off until validatePasswordInput enables it.
        this.binding.buttonsLayout.setVisibility(View.GONE);
        this.binding.actionsLayout.setVisibility(View.VISIBLE);
        this.setViewVisibilities(View.VISIBLE, View.GONE, View.GONE);
        binding.titleText.setText(getText(R.string.txt_verify));
        binding.titleText.setEnabled(false);
    }

    public final void setupChangeMobile() {
        this.toolbarTitle = getString(R.string.txt_change_mobile);
        this.binding.iconImage.setImageResource(R.drawable.settings_mobile);
        this.binding.buttonsLayout.setVisibility(View.VISIBLE);
        this.binding.inputLayout3.setVisibility(View.VISIBLE);
        this.binding.inputLayout2.setVisibility(View.GONE);
        this.binding.actionsLayout.setVisibility(View.GONE);
        this.binding.titleText.setText(getText(R.string.txt_save));
        // The first five characters of the stored number are dropped and replaced by the fixed
        // prefix. For example, "+971501234567" becomes "+971 5" plus "01234567", which gives "+971
        // 501234567". The cursor then goes to the end.
        String number = this.mobileEmail.substring(5);
        this.binding.inputField3.setText("+971 5" + number);
        Selection.setSelection(this.binding.inputField3.getText(), this.binding.inputField3.getText().length());
    }

    public final void setupChangeEmail() {
        this.toolbarTitle = getString(R.string.txt_change_email);
        this.binding.iconImage.setImageResource(R.drawable.notification_image4);
        this.binding.buttonsLayout.setVisibility(View.VISIBLE);
        this.binding.inputLayout2.setVisibility(View.VISIBLE);
        this.binding.inputLayout3.setVisibility(View.GONE);
        this.binding.actionsLayout.setVisibility(View.GONE);
        this.binding.titleText.setText(getText(R.string.txt_save));
        // Pre-fills the current email and puts the cursor at the end, so the user can edit from
        // there.
        this.binding.inputField2.setText(this.mobileEmail);
        Selection.setSelection(this.binding.inputField2.getText(), this.binding.inputField2.getText().length());
    }

    @Override
    public void onClick(View view) {
        // Only a view with the btnSave id gets through. The button's label tells the password
        // mode's two steps apart.
        if (view.getId() == R.id.btnSave) {
            String password;
            // First step of the password change: verify the old password
            if (this.fromActivity == 15 && this.binding.titleText.getText().toString().equalsIgnoreCase(getString(R.string.txt_verify))) {
                if (this.userItem != null) {
                    // The typed old password is encoded and then compared with the stored value,
                    // which is held in the same encoded form. On a match the encoded value goes
                    // into the reset request. The button switches to save and stays off, and the
                    // new-password and confirm fields are shown.
                    password = AppUtils.encodePassword(this.binding.inputField5.getText().toString());
                    if (password.equals(this.userItem.getPassword())) {
                        this.resetPasswordRequest.setOldPassword(password);
                        this.binding.titleText.setText(this.getString(R.string.txt_save));
                        this.binding.titleText.setEnabled(false);
                        this.setViewVisibilities(View.GONE, View.VISIBLE, View.VISIBLE);
                    } else {
                        this.showError3(this.getString(R.string.msg_old_pwd_does_not_match));
                    }
                } else {
                    Timber.e("DbUserItem is null ==" + this.userItem);
                }
            } else if (this.fromActivity == 15) {
                if (this.isNetworkAvailable()) {
                    // With no loaded user or no mobile number, nothing happens and no error is
                    // shown. Otherwise the presenter checks the pair, and the new password is
                    // encoded before the reset is sent.
                    if (userItem != null && !TextUtils.isEmpty(userItem.getMobileNumber())) {
                        password = this.binding.inputField4.getText().toString();
                        String confirmPassword = this.binding.inputField1.getText().toString();
                        if (this.presenter.validatePasswordChange(password, confirmPassword)) {
                            this.resetPasswordRequest.setNewPassword(AppUtils.encodePassword(password));
                            this.presenter.resetPassword(this.resetPasswordRequest, userItem.getMobileNumber());
                        }
                    }
                } else {
                    this.showNoInternetError();
                }
            } else if (this.fromActivity == 13) {
                if (this.isNetworkAvailable()) {
                    this.updateUserProfileRequest.setUpdateField("email");
                    this.updateUserProfileRequest.setUpdateValue(this.binding.inputField2.getText().toString());
                    this.presenter.updateUserProfile(this.updateUserProfileRequest, this.fromActivity);
                } else {
                    this.showNoInternetError();
                }
            } else if (this.fromActivity == 14) {
                if (this.isNetworkAvailable()) {
                    String mobile = String.valueOf(this.binding.inputField3.getText()).trim();
                    this.updateUserProfileRequest.setUpdateField("mobile");
                    // Spaces are stripped before sending, so "+971 501234567" goes out as
                    // "+971501234567".
                    this.updateUserProfileRequest.setUpdateValue(mobile.replace(" ", ""));
                    this.presenter.updateUserProfile(this.updateUserProfileRequest, this.fromActivity);
                } else {
                    this.showNoInternetError();
                }
            }

        }
    }

    /**
     * Hides any progress before showing the error dialog, so a failed request doesn't leave the
     * spinner running.
     */
    public final void showError3(String message) {
        this.hideProgress();
        this.showAlertDialog(this.getString(R.string.error), message);
    }

    /**
     * Each argument drives one field and its divider. The first is the old password, the second
     * the new password plus the content layout, and the third the confirm field.
     */
    public void setViewVisibilities(int firstLayout, int secondLayout, int thirdLayout) {
        this.binding.inputLayout5.setVisibility(firstLayout);
        this.binding.dividerView3.setVisibility(firstLayout);
        this.binding.inputLayout4.setVisibility(secondLayout);
        this.binding.contentLayout.setVisibility(secondLayout);
        this.binding.dividerView2.setVisibility(secondLayout);
        this.binding.inputLayout1.setVisibility(thirdLayout);
        this.binding.dividerView1.setVisibility(thirdLayout);
    }

    private void navigateToRegister() {
        // Reached only after a successful password reset, through postPendingAction.
        launchActivity(this, RegisterActivity.class, true,
                true, null);
    }

    @Override
    public void showUser(User userItem) {
        this.userItem = new User();
        this.userItem = userItem;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. context must be set before initViews reads it, and initViews must run
        // before readIntentExtras, whose setup methods use the binding and the requests.
        this.context = this;
        this.initViews();
        this.readIntentExtras();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A success action that onPause cut off is posted again here with the full delay. An
        // action 1 second from running when paused still waits 3 seconds after resume.
        if (this.handler != null && this.pendingAction != null) {
            this.postPendingAction(this.pendingAction);
        }
    }

    private void postPendingAction(Runnable action) {
        // Clears anything already queued on the handler, so only one delayed action can be
        // pending. The field is cleared just before the action runs, so onResume won't repeat an
        // action that has already run.
        this.handler.removeCallbacksAndMessages(null);
        this.pendingAction = action;
        this.handler.postDelayed(() -> {
            this.pendingAction = null;
            action.run();
        }, 3000L);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.handler != null) {
            // Only the queued callback is removed; pendingAction stays set so onResume can post it
            // again.
            this.handler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // All five fields share this watcher, so each validator compares hash codes to find which
        // field changed.
        if (this.fromActivity == 13) {
            this.validateEmail(s);
        } else if (this.fromActivity == 14) {
            this.validateMobile(s, start);
        } else if (this.fromActivity == 15) {
            this.validatePasswordInput(s);
        }

        // Runs on every keystroke in any field and in every mode, so the strength labels always
        // match the new-password field.
        this.updatePasswordStrengthIndicators();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps the fixed mobile number prefix in place
        if (this.fromActivity == 14 && s.hashCode() == this.binding.inputField3.getText().hashCode() && !s.toString().startsWith("+971 5")) {
            this.binding.inputField3.setText("+971 5");
            Selection.setSelection(this.binding.inputField3.getText(), this.binding.inputField3.getText().length());
        }

    }

    public final void updatePasswordStrengthIndicators() {
        // Each rule on the new password lights one label: label3 for length of at least 8, label5
        // for an uppercase letter, label4 for lowercase, label2 for a digit and label1 for a
        // special character. A met rule gets the white icon and bold text; an unmet one gets the
        // grey icon and normal text.
        if (this.binding.inputField4.length() >= 8) {
            this.binding.label3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_white, 0, 0, 0);
            this.binding.label3.setTypeface(this.binding.label5.getTypeface(), Typeface.BOLD);
        } else {
            this.binding.label3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_grey, 0, 0, 0);
            this.binding.label3.setTypeface(null, Typeface.NORMAL);
        }

        if (AppUtils.hasUpperCase(this.binding.inputField4.getText().toString())) {
            this.binding.label5.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_white, 0, 0, 0);
            this.binding.label5.setTypeface(this.binding.label5.getTypeface(), Typeface.BOLD);
        } else {
            this.binding.label5.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_grey, 0, 0, 0);
            this.binding.label5.setTypeface(null, Typeface.NORMAL);
        }

        if (AppUtils.hasLowerCase(this.binding.inputField4.getText().toString())) {
            this.binding.label4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_white, 0, 0, 0);
            this.binding.label4.setTypeface(this.binding.label5.getTypeface(), Typeface.BOLD);
        } else {
            this.binding.label4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_grey, 0, 0, 0);
            this.binding.label4.setTypeface(null, Typeface.NORMAL);
        }

        if (AppUtils.hasDigit(this.binding.inputField4.getText().toString())) {
            this.binding.label2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_white, 0, 0, 0);
            this.binding.label2.setTypeface(this.binding.label5.getTypeface(), Typeface.BOLD);
        } else {
            this.binding.label2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_grey, 0, 0, 0);
            this.binding.label2.setTypeface(null, Typeface.NORMAL);
        }

        if (AppUtils.hasSpecialCharacter(this.binding.inputField4.getText().toString())) {
            this.binding.label1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_white, 0, 0, 0);
            this.binding.label1.setTypeface(this.binding.label1.getTypeface(), Typeface.BOLD);
        } else {
            this.binding.label1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_grey, 0, 0, 0);
            this.binding.label1.setTypeface(null, Typeface.NORMAL);
        }
    }

    public final void validatePasswordInput(CharSequence s) {
        int i = 0;
        AbstractSettingsFormBinding binding;
        // In the verify step the button follows only the old-password field's validity. In the
        // save step i becomes 1 only when both the new and confirm fields are non-empty, and the
        // button is enabled just then.
        if (this.binding.titleText.getText().toString().equalsIgnoreCase(this.getString(R.string.txt_verify))) {
            if (s.hashCode() == this.binding.inputField5.getText().hashCode()) {
                this.binding.titleText.setEnabled(this.isPasswordValid(this.binding.inputField5.getText().toString()));
            }
        } else {
            binding = this.binding;
            if (!Validator.isEmpty(binding.inputField4.getText().toString())) {
                if (!Validator.isEmpty(this.binding.inputField1.getText().toString())) {
                    i = 1;
                }
            }
            boolean enabled = i != 0;
            binding.titleText.setEnabled(enabled);
        }
    }

    public final void validateMobile(CharSequence s, int start) {
        if (s.hashCode() == this.binding.inputField3.getText().hashCode()) {
            // When the edit starts at index 5 and the text reads "+9710 ", the field goes back to
            // the bare prefix and the cursor moves to the end.
            if (start == 5) {
                String mobText = s.toString();
                if (mobText.equalsIgnoreCase("+9710 ")) {
                    this.binding.inputField3.setText("+971 5");
                    Selection.setSelection(this.binding.inputField3.getText(), this.binding.inputField3.getText().length());
                }
            }

            // The number may hold only digits, spaces, plus signs and hyphens, and any message is
            // written into label6. A pass turns the text white and enables save; a fail disables
            // save.
            if (Validator.validatePatternMinLength(this.context, this.binding.inputField3.getText().toString(), "^[0-9 +\\- ]*$", this.binding.label6)) {
                this.binding.inputField3.setTextColor(ContextCompat.getColor(this.context, belvira.demos.R.color.white));
                this.binding.titleText.setEnabled(true);
            } else {
                this.binding.titleText.setEnabled(false);
            }
        }

    }

    public final void validateEmail(CharSequence s) {
        if (s.hashCode() == this.binding.inputField2.getText().hashCode()) {
            // The result drives the save button directly, so an invalid email can't be sent.
            if (Validator.validateEmail(this.context, this.binding.inputField2.getText().toString(), this.binding.label6)) {
                this.binding.titleText.setEnabled(true);
            } else {
                this.binding.titleText.setEnabled(false);
            }
        }

    }

    @Override
    public void showEmptyPasswordError() {
        showError3(getString(R.string.please_enter_password));
    }

    @Override
    public void showConfirmPasswordEmpty() {
        showError3(getString(R.string.please_enter_confirm_password));
    }

    @Override
    public void showPasswordMismatch() {
        showError3(getString(R.string.password_does_not_match));
    }

    @Override
    public void showPasswordLengthError() {
        showError3(getString(R.string.password_length_should_be_between_8_to_20_char));
    }

    private void finishWithResult() {
        Intent returnIntent = new Intent();
        // Returns result code 33 with an empty intent so the calling screen can tell that the
        // update worked.
        this.setResult(33, returnIntent);
        this.finish();
    }

    public final boolean isPasswordValid(String password) {
        // The pattern requires a digit, a lowercase letter, an uppercase letter and one of
        // @#$%^&+=, with 8 to 20 characters in total. For example, "Abcdef1@" passes and
        // "abcdef1@" fails for lack of an uppercase letter. A pass turns the old-password text
        // white.
        if (!Validator.validatePassword(this.context, password, "((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=]).{8,20})", this.binding.label6)) {
            return false;
        } else {
            this.binding.inputField5.setTextColor(ContextCompat.getColor(this.context, belvira.demos.R.color.white));
            return true;
        }
    }

    @Override
    public void showResetSuccess() {
        // Success actions are delayed through postPendingAction rather than run at once, so they
        // survive a pause and resume.
        this.postPendingAction(this::navigateToRegister);
    }

    @Override
    public void showUpdateSuccess() {
        this.postPendingAction(this::finishWithResult);
    }

    @Override
    public void showPasswordComplexityError() {
        showError3(getString(R.string.invalid_password_error_msgs));
    }


}
