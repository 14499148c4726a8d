/*
 * Contract for the user profile presenter bound to UserProfileView: int-coded profile updates, a
 * password check returning pass or fail, sending a verification code, and password reset.
 */
package app.userprofile.presenter;

import app.ui.base.Presenter;

import com.ixmevex.data.api.models.request.ResetPasswordRequest;
import com.ixmevex.data.api.models.request.UpdateUserProfileRequest;

public interface UserProfilePresenter extends Presenter<UserProfileView> {
    void updateUserProfile(UpdateUserProfileRequest request, int index);
    boolean validatePasswordChange(String newPassword, String confirmPassword);
    void sendVerificationCode(String encMobile);
    void resetPassword(ResetPasswordRequest resetPasswordRequest, String confirmPassword);

}
