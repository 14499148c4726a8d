package app.otp.verify;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.ixmevex.app.R;
import com.ixmevex.data.api.models.request.GenerateOtpRequest;
import com.ixmevex.data.api.models.request.OtpVerifyRequest;
import com.ixmevex.ui.contactnumber.view.ContactNumberActivity;
import com.ixmevex.ui.forgotpassword.view.ForgotPasswordActivity;
import com.ixmevex.ui.subsettings.loginsettings.view.LoginSettingsActivity;

import app.databinding.OtpVerificationBinding;
import app.injection.OtpVerifyComponent;
import app.login.mvp.AuthPresenter;
import app.login.mvp.AuthView;
import app.ui.base.BaseDialog;
import app.user.db.User;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Bottom sheet that sends a one-time password and checks the six digits the user types (or that
 * an SMS fills in). On a right code it hands over to its host: the sign-up or password screen
 * from the mobile-number screen (FROM_ACTIVITY 1 log-in, 2 registration), the new-password screen
 * from forgot password (36), the e-mail or mobile editor from the log-in settings (13, 14).
 */
public class OtpVerifyFragment extends BaseDialog<AuthView, AuthPresenter> implements AuthView, View.OnClickListener {

    public AuthPresenter presenter;
    public OtpVerificationBinding binding;

    public int fromActivity;
    public String mobileNo;
    public String mobileEmail;
    public String otpToken;
    public CountDownTimer timer;
    private boolean otpLocked;

    /**
     * Arguments: FROM_ACTIVITY, and MOBILE_NO (mobile-number screen) or CONTACT_NO_FOR_FORGOT
     * with MOBILE_EMAIL (forgot password, log-in settings); TC_VERSION when known.
     */
    public static OtpVerifyFragment newInstance(Bundle bundle) {
        OtpVerifyFragment fragment = new OtpVerifyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initInjection() {
        OtpVerifyComponent.Builder builder = OtpVerifyComponent.builder();
        builder.setAppComponent(appComponent);
        builder.build().injectMembers(this);
    }

    @NotNull
    @Override
    public AuthPresenter getPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_otp_verify;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        Bundle arguments = getArguments();
        if (arguments != null) {
            fromActivity = arguments.getInt("FROM_ACTIVITY");
            mobileNo = arguments.containsKey("MOBILE_NO")
                    ? arguments.getString("MOBILE_NO") : arguments.getString("CONTACT_NO_FOR_FORGOT");
            mobileEmail = arguments.getString("MOBILE_EMAIL");
            if (arguments.containsKey("TC_VERSION")) {
                presenter.setTcVersionNumber(arguments.getInt("TC_VERSION"));
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), getLayoutId(), null);
        binding = DataBindingUtil.bind(contentView);
        dialog.setContentView(contentView);

        EditText[] boxes = otpBoxes();
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].addTextChangedListener(new BoxWatcher(i));
        }
        binding.btnContinue.setOnClickListener(this);
        binding.tvResendOtp.setOnClickListener(this);
        binding.btnContinue.setEnabled(false);
        binding.tvResendOtp.setEnabled(false);
        binding.txtError.setVisibility(View.GONE);

        presenter.sendOtp(otpRequest());
    }

    /**
     * The six digit boxes in reading order.
     */
    public final EditText[] otpBoxes() {
        return new EditText[]{binding.edtOtpOne, binding.edtOtpTwo, binding.edtOtpThree,
                binding.edtOtpFour, binding.edtOtpFive, binding.edtOtpSix};
    }

    public final String enteredOtp() {
        StringBuilder otp = new StringBuilder();
        for (EditText box : otpBoxes()) {
            otp.append(box.getText().toString().trim());
        }
        return otp.toString();
    }

    public final GenerateOtpRequest otpRequest() {
        GenerateOtpRequest request = new GenerateOtpRequest();
        request.setMobile(mobileNo);
        // Forgot password and the mobile change send the code to the e-mail as well.
        if (mobileEmail != null && mobileEmail.contains("@")) {
            request.setEmail(mobileEmail);
        }
        request.setOtpToken(otpToken);
        return request;
    }

    /**
     * Puts the six digits of an SMS into the boxes; the user still confirms with Continue.
     */
    public void fillOtpFromSms(String message) {
        if (message == null || binding == null) {
            return;
        }
        String digits = message.replaceAll("\\D+", " ").trim();
        for (String part : digits.split(" ")) {
            if (part.length() == 6) {
                EditText[] boxes = otpBoxes();
                for (int i = 0; i < boxes.length; i++) {
                    boxes[i].setText(String.valueOf(part.charAt(i)));
                }
                return;
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == binding.btnContinue) {
            binding.txtError.setVisibility(View.GONE);
            OtpVerifyRequest request = new OtpVerifyRequest();
            request.setOtpToken(otpToken);
            request.setOtpValue(enteredOtp());
            // Log-in and registration check the code of a new device; every other flow the user's own.
            if (fromActivity == 1 || fromActivity == 2) {
                presenter.verifyOtpForDevice(request, fromActivity);
            } else {
                presenter.verifyOtp(request, fromActivity);
            }
        } else if (view == binding.tvResendOtp) {
            binding.tvResendOtp.setEnabled(false);
            presenter.resendOtp(otpRequest());
        }
    }

    /**
     * Counts the code's lifetime down; Resend OTP becomes available when it runs out or when the
     * server allows it.
     */
    @Override
    public void onOtpSent(String otpToken, int remainingAttempts, boolean canResend, String message) {
        this.otpToken = otpToken;
        otpLocked = false;
        for (EditText box : otpBoxes()) {
            box.setText("");
        }
        otpBoxes()[0].requestFocus();
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(presenter.getLastLoginTime(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                binding.tvTimmer.setText(String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                binding.tvTimmer.setText(String.format(Locale.ENGLISH, "%02d:%02d", 0, 0));
                binding.tvResendOtp.setEnabled(true);
            }
        }.start();
        binding.tvResendOtp.setEnabled(canResend);
    }

    @Override
    public void onOtpError(String message) {
        binding.txtError.setText(message);
        binding.txtError.setVisibility(View.VISIBLE);
    }

    /**
     * The code can no longer be checked: Continue stays off until a new code is sent.
     */
    @Override
    public void onOtpLocked() {
        otpLocked = true;
        binding.btnContinue.setEnabled(false);
    }

    @Override
    public void onOtpAttemptsExhausted() {
        for (EditText box : otpBoxes()) {
            box.setText("");
        }
    }

    /**
     * Log-in or registration: the verified device is kept and the password or sign-up form opens.
     */
    @Override
    public void onDeviceIdReceived(String deviceId) {
        presenter.saveDeviceId(deviceId);
        if (getActivity() instanceof ContactNumberActivity) {
            ((ContactNumberActivity) getActivity()).openSignUp(fromActivity, mobileNo);
        }
    }

    /**
     * Forgot password: the new password is set for this mobile number and e-mail.
     */
    @Override
    public void onOtpVerified() {
        if (getActivity() instanceof ForgotPasswordActivity) {
            ((ForgotPasswordActivity) getActivity()).navigateToResetPassword(mobileNo, mobileEmail);
        }
    }

    /**
     * Log-in settings: the e-mail or mobile number may now be changed.
     */
    @Override
    public void setOtpSuccess(boolean isSuccess) {
        if (getActivity() instanceof LoginSettingsActivity) {
            ((LoginSettingsActivity) getActivity()).openEditEmailPhone(fromActivity);
        }
    }

    /**
     * Progress while a request runs (the presenter passes null).
     */
    @Override
    public void showMessage(String message) {
        showSuccess(message);
    }

    @Override
    public void showAlertDialog(String message) {
        showAlertDialog(message, null, null);
    }

    // This sheet does not log in: the password screen does. These results of the presenter's
    // log-in and profile calls do not reach it.

    @Override
    public void onLoginSuccess(String deviceId) {
    }

    @Override
    public void onInvalidCredentials() {
    }

    @Override
    public void onLastLoginUpdated() {
    }

    @Override
    public void onUserDetailLoaded(User user) {
    }

    @Override
    public void onTcUpdateRequired(String fetchType, int tcVersion, String language) {
    }

    @Override
    public void onNoUpdateRequired() {
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Moves to the next box once a digit is typed and allows Continue when all six are filled.
     */
    private final class BoxWatcher implements TextWatcher {
        private final int index;

        BoxWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            EditText[] boxes = otpBoxes();
            if (s.length() == 1 && index + 1 < boxes.length) {
                boxes[index + 1].requestFocus();
            }
            binding.btnContinue.setEnabled(!otpLocked && enteredOtp().length() == 6);
        }
    }
}
