/*
 * Drives the reset-password screen. onCreate stores the context, binds the layout and wires the
 * listeners, then copies the contact number and email from the intent extras into a
 * ForgotPasswordRequest, and finishes the activity if either value is missing. As the user types
 * the new password, updatePasswordRequirements marks each rule label as met or unmet. On submit,
 * validatePasswords checks the pattern and the confirmation; only when both pass is the encoded
 * password put on the request and handed to the presenter. The presenter's success callback,
 * onResetSuccess, leads to RegisterActivity.
 */
package com.ixmevex.ui.resetpassword.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.ixmevex.app.R;
import com.ixmevex.data.api.models.request.ForgotPasswordRequest;
import com.ixmevex.ui.register.view.RegisterActivity;

import app.ui.base.BaseActivity;
import app.databinding.InputFormBinding;
import app.injection.ResetPasswordComponent;
import app.resetpassword.mvp.ResetPasswordPresenter;
import app.resetpassword.mvp.ResetPasswordView;
import app.util.AppUtils;
import app.util.Validator;

import org.jetbrains.annotations.NotNull;

public final class ResetPasswordActivity extends BaseActivity<ResetPasswordView, ResetPasswordPresenter> implements ResetPasswordView, View.OnClickListener {


    /**
     * Set in onCreate before anything else; validatePasswords passes it to Validator and
     * ContextCompat.
     */
    public Context context;
    /**
     * Created in initViews, given the email and mobile in readIntentExtras, and given the new
     * password only in submitNewPassword, so initViews must run first.
     */
    public ForgotPasswordRequest request;
    public InputFormBinding binding;
    public String email,contactNo;
    public ResetPasswordPresenter presenter;
    /**
     * Whether each password field currently shows plain text. Both start false, so the first tap
     * on either eye icon reveals its field.
     */
    public boolean newPasswordVisible,confirmPasswordVisible;


    /**
     * Builds the component from appComponent and injects this activity, which fills the presenter
     * field that getPresenter returns.
     */
    @Override
    public void injectDependencies() {
        ResetPasswordComponent.builder().appComponentDeps(appComponent).build().injectView(this);
    }

    @NotNull
    @Override
    public ResetPasswordPresenter getPresenter() {
        return presenter;
    }

    /**
     * The binding replaces the content view, so every later binding access depends on this having
     * run.
     */
    public final void initViews() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.submitButton.setOnClickListener(this);
        binding.backImage.setOnClickListener(this);
        binding.imageTwo.setOnClickListener(this);
        binding.imageOne.setOnClickListener(this);
        binding.inputTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including paste and delete, so the labels always match the
                // current text.
                updatePasswordRequirements();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // setText fires onTextChanged, so the requirement labels start out in their grey, unmet
        // state.
        binding.inputTwo.setText("");
        request = new ForgotPasswordRequest();
    }

    /**
     * Both extras are required, and TextUtils.isEmpty treats null and "" alike. finish() does not
     * return early, but no further step follows it in either branch.
     */
    public final void readIntentExtras() {
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            contactNo = extras.getString("CONTACT_NO_FOR_FORGOT");
            email = extras.getString("EMAIL");
            if (TextUtils.isEmpty(contactNo) || TextUtils.isEmpty(email)) {
                finish();
            } else {
                request.setEmail(email);
                request.setMobile(contactNo);
            }
        } else {
            finish();
        }
    }
    /**
     * The five checks are independent, and each label is recomputed from the whole text. For
     * example, a 7-character entry leaves textThree grey, and typing an 8th character turns it
     * green and bold.
     */
    public final void updatePasswordRequirements() {
        if (binding.inputTwo.length() >= 8) {
            binding.textThree.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_green, 0, 0, 0);
            // The bold style is built on textFive's current typeface; the special-character label
            // further down reuses its own typeface instead.
            binding.textThree.setTypeface(binding.textFive.getTypeface(), Typeface.BOLD);
        } else {
            binding.textThree.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_grey, 0, 0, 0);
            binding.textThree.setTypeface(null, Typeface.NORMAL);

        }

        if (AppUtils.hasUpperCase(binding.inputTwo.getText().toString())) {
            binding.textFive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_green, 0, 0, 0);
            binding.textFive.setTypeface(binding.textFive.getTypeface(), Typeface.BOLD);
        } else {
            binding.textFive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_grey, 0, 0, 0);
            binding.textFive.setTypeface(null, Typeface.NORMAL);

        }
        if (AppUtils.hasLowerCase(binding.inputTwo.getText().toString())) {
            binding.textFour.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_green, 0, 0, 0);
            binding.textFour.setTypeface(binding.textFive.getTypeface(), Typeface.BOLD);
        } else {
            binding.textFour.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_grey, 0, 0, 0);
            binding.textFour.setTypeface(null, Typeface.NORMAL);

        }

        if (AppUtils.hasDigit(binding.inputTwo.getText().toString())) {
            binding.textTwo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_green, 0, 0, 0);
            binding.textTwo.setTypeface(binding.textFive.getTypeface(), Typeface.BOLD);
        } else {
            binding.textTwo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_grey, 0, 0, 0);
            binding.textTwo.setTypeface(null, Typeface.NORMAL);

        }

        if (AppUtils.hasSpecialChar(binding.inputTwo.getText().toString())) {
            binding.textOne.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_green, 0, 0, 0);
            binding.textOne.setTypeface(binding.textOne.getTypeface(), Typeface.BOLD);
        } else {
            binding.textOne.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_grey, 0, 0, 0);
            binding.textOne.setTypeface(null, Typeface.NORMAL);

        }
    }
    public void submitNewPassword() {

        // inputTwo holds the new password and inputOne holds its confirmation, so the argument
        // order matters.
        final boolean isValid = validatePasswords(
                binding.inputTwo.getText().toString(),
                binding.inputOne.getText().toString());

        if (!isValid) return;

        // Only the AppUtils.encryptPassword output goes on the request; the field keeps the typed
        // text.
        request.setNewPassword(AppUtils.encryptPassword(binding.inputTwo.getText().toString()));

        presenter.requestPasswordReset(request);
    }
    /**
     * Stops at the first failing check, so only one alert is shown. Under the pattern, "Passw0rd@"
     * matches (9 characters with a digit, a lower case, an upper case and @), while "Passw0rd!"
     * does not, because ! is outside [@#$%^&+=].
     */
    public boolean validatePasswords(final String firstPassword, final String confirmPassword) {
        // 8 to 20 characters with a digit, a lower case, an upper case and a special character
        if (!Validator.validatePassword(context, firstPassword, "((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=]).{8,20})", binding.textSix)) {
            showAlertDialog(getString(R.string.error), getString(R.string.invalid_password_error_msgs));
            return false;
        }
        // Resets the new-password text colour once the pattern check has passed.
        binding.inputTwo.setTextColor(ContextCompat.getColor(context, belvira.demos.R.color.black));
        // An empty confirmation gets its own message before the mismatch check. equals is
        // case-sensitive, so "Abc" and "abc" do not match.
        if (Validator.isEmpty(confirmPassword)) {
            showAlertDialog(getString(R.string.error), getString(R.string.enter_confirm_password));
            return false;
        } else if (!confirmPassword.equals(firstPassword)) {
            showAlertDialog(getString(R.string.error), getString(R.string.error_password_not_match));
            return false;
        }

        binding.inputOne.setTextColor(ContextCompat.getColor(context, belvira.demos.R.color.black));
        // Clears and hides the textSix message on success.
        Validator.setTextAndVisibility(binding.textSix, "", false);
        return true;
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onResetSuccess() {
        launchActivity(context, RegisterActivity.class, true, true, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void onClick(final View v) {

        switch (v.getId()) {

            case R.id.btnBack:
                onBackPressed();
                break;


            case R.id.btnUpdatePassword:
                submitNewPassword();
                break;

            // Switching the transformation method can move the cursor, so it is set back to the
            // end of the text; typing then continues to append.
            case R.id.imageNewPassword:
                if (!newPasswordVisible) {
                    newPasswordVisible = true;
                    binding.inputTwo.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    Selection.setSelection(binding.inputTwo.getText(), binding.inputTwo.getText().length());
                    binding.imageTwo.setImageResource(R.drawable.password_visiable);
                } else {
                    newPasswordVisible = false;
                    binding.inputTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    Selection.setSelection(binding.inputTwo.getText(), binding.inputTwo.getText().length());
                    binding.imageTwo.setImageResource(R.drawable.password_invisiable);
                }
                break;
            // Works like the new-password toggle, but acts on inputOne, imageOne and
            // confirmPasswordVisible.
            case R.id.imageConfirmPassword:
                if (!confirmPasswordVisible) {
                    confirmPasswordVisible = true;
                    binding.inputOne.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    Selection.setSelection(binding.inputOne.getText(), binding.inputOne.getText().length());
                    binding.imageOne.setImageResource(R.drawable.password_visiable);
                } else {
                    confirmPasswordVisible = false;
                    binding.inputOne.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    Selection.setSelection(binding.inputOne.getText(), binding.inputOne.getText().length());
                    binding.imageOne.setImageResource(R.drawable.password_invisiable);
                }
                break;
        }
    }

    /**
     * The order matters: initViews creates the request that readIntentExtras fills.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initViews();
        readIntentExtras();
    }

}
