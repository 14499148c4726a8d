/*
 * Contract the auth screen calls to run login, OTP sending and verification, and device
 * registration. It also covers stored account and preference updates and the terms-version value.
 * AuthPresenterImpl supplies it and reports back through AuthView.
 */
package app.login.mvp;

import com.ixmevex.data.api.models.login.LoginRequest;
import com.ixmevex.data.api.models.request.GenerateOtpRequest;
import com.ixmevex.data.api.models.request.OtpVerifyRequest;
import com.ixmevex.data.api.models.request.SaveDeviceInfoRequest;

import app.ui.base.Presenter;
import app.user.db.User;

public interface AuthPresenter extends Presenter<AuthView> {
    /**
     * After a successful login, the second argument is passed on as the second value of the
     * device-based last-login update.
     */
    void login(LoginRequest loginRequest, String token);
    void sendOtp(GenerateOtpRequest generateOtpRequest);
    void resendOtp(GenerateOtpRequest generateOtpRequest);
    void verifyOtp(OtpVerifyRequest otpVerifyRequest, int requestCode);
    void verifyOtpForDevice(OtpVerifyRequest otpVerifyRequest, int requestCode);
    void saveDeviceInfo(SaveDeviceInfoRequest saveDeviceInfoRequest);
    void loadAccounts(User user);
    void loadUserDetail(String mobileNumber);
    void saveDeviceId(String deviceId);
    void saveLanguage(String language);
    void setTcVersionNumber(float tcVersion);
    String getLoginId();
    Long getLastLoginTime();
}
