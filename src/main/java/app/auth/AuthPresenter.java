/*
 * Declares what the sign-in screen asks of its presenter: loading configurations and the cached
 * user, login and registration with device info and terms acceptance, token getters and setters,
 * and updating the accepted terms version. Apart from the String getters, results reach the screen
 * through AuthView callbacks, not return values.
 */
package app.auth;

import com.ixmevex.data.api.models.login.LoginRequest;
import com.ixmevex.data.api.models.request.RegisterRequest;
import com.ixmevex.data.api.models.request.SaveDeviceInfoRequest;

import app.ui.base.Presenter;

public interface AuthPresenter extends Presenter<AuthView> {

    void loadConfigurations();

    void fetchUser(String mobileNumber);

    String getAuthToken();

    String getDeviceId2();

    void setAuthToken(String user);

    String getSessionId2();

    void loginUser(LoginRequest loginRequest, SaveDeviceInfoRequest saveDeviceInfoRequest, RegisterRequest registerRequest, boolean isTermsAccepted);

    void registerUser( RegisterRequest request,SaveDeviceInfoRequest saveDeviceInfoRequest, LoginRequest loginRequest, boolean isTermsAccepted);

    String getFcmToken();

    void updateTcVersion(int tcVersionNumber);
}
