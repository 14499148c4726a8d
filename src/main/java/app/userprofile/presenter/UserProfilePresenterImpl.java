/*
 * Drives the user profile screen: each public action passes through ifViewAttached with the view,
 * and a private perform method starts a ProfileApi request on an IO thread, handles the result on
 * the Android main thread and adds the subscriber to disposables. Successful profile updates and
 * password resets chain a follow-up call: an email or mobile update, or a password change. The
 * email and mobile follow-ups read userProfile, which only a successful sendVerificationCode
 * fills. validatePasswordChange runs synchronously and reports the first rule that fails to the
 * view.
 */
package app.userprofile.presenter;

import android.text.TextUtils;

import app.callback.ResponseCallback;
import app.network.ApiErrorSubscriber;
import app.ui.base.BasePresenter;
import app.user.db.User;
import app.util.Validator;

import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.request.ResetPasswordRequest;
import com.ixmevex.data.api.models.request.UpdateUserProfileRequest;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Implementation of the {@link UserProfilePresenter}
 */
public final class UserProfilePresenterImpl extends BasePresenter<UserProfileView> implements UserProfilePresenter {
    /**
     * Last User loaded by sendVerificationCode; it stays null until that request succeeds, and
     * while it is null performProfileUpdate skips its follow-up update.
     */
    public User userProfile;

    public UserProfilePresenterImpl() {
    }


    private void performEmailUpdate(String email, String mobileNumber, UserProfileView view) {
        ResponseCallback<Long> callback = new ResponseCallback<Long>() {
            @Override
            public void onSuccess(Long result) {

            }

        };
        // The request runs on an IO thread and the callback runs on the main thread; the returned
        // Long is ignored.
        ProfileApi.insertNote(email, mobileNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback);
        // Kept in disposables so this subscription can be disposed together with the presenter's
        // other requests.
        disposables.add(callback);
    }

    private void performMobileUpdate(String mobileNumber, String email, UserProfileView view) {
        ResponseCallback<Long> callback = new ResponseCallback<Long>() {
            @Override
            public void onSuccess(Long result) {

            }

        };
        // Same pattern as the email update, but insertReminder takes the mobile number first and
        // the email second.
        ProfileApi.insertReminder(mobileNumber, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback);
        disposables.add(callback);
    }

    private void performPasswordChange(String newPassword, String confirmPassword, UserProfileView view) {
        ResponseCallback<Long> callback = new ResponseCallback<Long>() {
            @Override
            public void onSuccess(Long result) {

            }

        };
        // Both password strings go to insertAttachment, and the Long result is ignored.
        ProfileApi.insertAttachment(newPassword, confirmPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback);
        disposables.add(callback);
    }

    /**
     * Private two-argument overload behind the public sendVerificationCode; it loads the User for
     * the given mobile through ProfileApi.getUser.
     */
    private void sendVerificationCode(String mobile, UserProfileView view) {
        ResponseCallback<User> callback = new ResponseCallback<User>() {
            @Override
            public void onSuccess(User user) {
                // Cached so a later profile update can read the mobile number or email id from it.
                userProfile = user;
                view.showUser(userProfile);
            }

        };
        ProfileApi.getUser(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback);
        disposables.add(callback);
    }

    /**
     * updateType selects the flow: 13 is an email change and 14 a mobile change; any other code
     * gets only showUpdateSuccess on success and no dialog otherwise.
     */
    private void performProfileUpdate(int updateType, UpdateUserProfileRequest updateUserProfileRequest, UserProfileView view) {
        // showSuccess(null) is called before the request starts, and onResult always calls
        // dismissDialog first.
        view.showSuccess(null);
        ApiErrorSubscriber<BaseResponse> subscriber = new ApiErrorSubscriber<BaseResponse>(view) {
            @Override
            public void onResult(BaseResponse verifyOtpResponse) {
                view.dismissDialog();
                if (verifyOtpResponse != null && verifyOtpResponse.isSuccess()) {
                    // Example: updateType 13 with a successful response and a userProfile that has
                    // a mobile number gives an update_email alert, then updateEmail(value,
                    // mobile), which reaches ProfileApi.insertNote, then showUpdateSuccess.
                    if (updateType == 13) {
                        view.showAlertDialog(verifyOtpResponse.getMessage(), verifyOtpResponse.getStatus(), "update_email");
                        if (userProfile != null && !TextUtils.isEmpty(userProfile.getMobileNumber())) {
                            // Concatenating with an empty string turns the update value into a
                            // String, whatever its type.
                            updateEmail("" + updateUserProfileRequest.getUpdateValue(), userProfile.getMobileNumber());
                        }
                    } else if (updateType == 14) {
                        view.showAlertDialog(verifyOtpResponse.getMessage(), verifyOtpResponse.getStatus(), "update_mobile");
                        if (userProfile != null && !TextUtils.isEmpty(userProfile.getEmailId())) {
                            updateMobile("" + updateUserProfileRequest.getUpdateValue(), userProfile.getEmailId());
                        }
                    }
                    view.showUpdateSuccess();
                } else {
                    // When the response is not a success, a confirm dialog tagged by flow is
                    // shown; any code other than 13 or 14 shows nothing.
                    if (updateType == 13) {
                        view.showConfirmDialog(verifyOtpResponse.getMessage(), verifyOtpResponse.getStatus(), "update_email_fail");
                    } else if (updateType == 14) {
                        view.showConfirmDialog(verifyOtpResponse.getMessage(), verifyOtpResponse.getStatus(), "change_mobile_number_fail");
                    }
                }
            }

        };
        ProfileApi.updateUserProfile(updateUserProfileRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        disposables.add(subscriber);
    }

    private void performResetPassword(ResetPasswordRequest resetPasswordRequest, String confirmPassword, UserProfileView view) {
        view.showSuccess(null);
        ApiErrorSubscriber<BaseResponse> subscriber = new ApiErrorSubscriber<BaseResponse>(view) {
            @Override
            public void onResult(BaseResponse verifyOtpResponse) {
                view.dismissDialog();
                // On success: a reset_password alert, then changePassword with the request's new
                // password and the given confirmation, then showResetSuccess. Otherwise a
                // reset_password confirm dialog is shown.
                if (verifyOtpResponse != null && verifyOtpResponse.isSuccess()) {
                    view.showAlertDialog(verifyOtpResponse.getMessage(), verifyOtpResponse.getStatus(), "reset_password");
                    if (verifyOtpResponse.isSuccess()) {
                        changePassword(resetPasswordRequest.getNewPassword(), confirmPassword);
                        view.showResetSuccess();
                    }
                } else {
                    view.showConfirmDialog(verifyOtpResponse.getMessage(), verifyOtpResponse.getStatus(), "reset_password");
                }
            }

        };
        ProfileApi.resetPassword(resetPasswordRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        disposables.add(subscriber);
    }

    /**
     * Public so that performProfileUpdate can chain it after an email change; it passes through
     * ifViewAttached again.
     */
    public void updateEmail(String email, String mobileNumber) {
        ifViewAttached((userProfilePresenterView) -> performEmailUpdate(email, mobileNumber, userProfilePresenterView));
    }

    public void updateMobile(String number, String email) {
        ifViewAttached((userProfilePresenterView) -> performMobileUpdate(number, email, userProfilePresenterView));
    }

    /**
     * Called after a successful reset, through ifViewAttached like the other actions.
     */
    public void changePassword(String newPassword, String confirmPassword) {
        ifViewAttached((userProfilePresenterView) -> performPasswordChange(newPassword, confirmPassword, userProfilePresenterView));
    }


    @Override
    public void updateUserProfile(UpdateUserProfileRequest updateUserProfileRequest, int updateType) {
        ifViewAttached((userProfilePresenterView) -> performProfileUpdate(updateType, updateUserProfileRequest, userProfilePresenterView));
    }

    @Override
    public boolean validatePasswordChange(String newPassword, String confirmPassword) {
        // Starts true and is an AtomicBoolean because the lambda cannot assign a local variable;
        // if ifViewAttached does not run the lambda, the method returns true without any checks.
        AtomicBoolean result = new AtomicBoolean(true);
        ifViewAttached((userProfilePresenterView) -> {
            // Passwords need a digit, a lower-case and an upper-case letter and a special character, 8 to 20 characters long
            if (Validator.isEmpty(newPassword)) {
                userProfilePresenterView.showEmptyPasswordError();
                result.set(false);
            } else if(!Pattern.matches("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=]).{8,20})", newPassword)){
                if (newPassword.length() < 8 || newPassword.length() > 20){
                    userProfilePresenterView.showPasswordLengthError();
                }else {
                    userProfilePresenterView.showPasswordComplexityError();
                }
                result.set(false);
            }else if (Validator.isEmpty(confirmPassword)) {
                userProfilePresenterView.showConfirmPasswordEmpty();
                result.set(false);
            }else if(!Pattern.matches("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=]).{8,20})", confirmPassword)){
                if (confirmPassword.length() < 8 || confirmPassword.length() > 20){
                    userProfilePresenterView.showPasswordLengthError();
                }else {
                    userProfilePresenterView.showPasswordComplexityError();
                }
                result.set(false);
            } else if (!newPassword.equals(confirmPassword)) {
                userProfilePresenterView.showPasswordMismatch();
                result.set(false);
            }
        });

        return result.get();
    }

    @Override
    public void sendVerificationCode(String encMobile) {
        ifViewAttached((userProfilePresenterView) -> sendVerificationCode(encMobile, userProfilePresenterView));
    }

    @Override
    public void resetPassword(ResetPasswordRequest resetPasswordRequest, String confirmPassword) {
        ifViewAttached((userProfilePresenterView) -> performResetPassword(resetPasswordRequest, confirmPassword, userProfilePresenterView));
    }

    @Override
    public void attachView(UserProfileView view) {
        // Only delegates to BasePresenter.attachView.
        super.attachView(view);
    }
}
