/*
 * Presenter for the profile settings screen that turns each view action into an RxJava request on
 * the API, run on the IO scheduler with results delivered on the Android main thread. The public
 * actions run only while a view is attached and pass it to private workers. The logout and update
 * workers call showSuccess(null) first and dismissDialog when a result arrives, then react to
 * success. loadProfile fills the shared user field, which isBiometricEnabled and updateBiometric
 * later read, so it must succeed before them. Every subscriber is added to disposables.
 */
package app.profile.presenter;

import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.request.UpdateBiometricRequest;
import com.ixmevex.data.api.models.request.UpdateUserProfileRequest;

import app.callback.ResponseCallback;
import app.network.ApiErrorSubscriber;
import app.ui.base.BasePresenter;
import app.user.db.User;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public final class ProfileSettingsPresenterImpl extends BasePresenter<ProfileSettingsView> implements ProfileSettingsPresenter {

    /**
     * Cached user from the last successful loadProfile, null until then; updateBiometric keeps its
     * touch id in step with what was saved.
     */
    public User user;

    @Override
    public void attachView(ProfileSettingsView view) {
        super.attachView(view);
    }

    @Override
    public String getUserId() {
        return api.getUserId();
    }

    @Override
    public String getDeviceId() {
        return api.getLanguageCode();
    }

    @Override
    public boolean isBiometricEnabled() {
        // Any nonzero touch id counts as enabled; user must already be loaded, since only
        // loadProfile's callback sets it.
        return !(user.getTouchId() == 0);
    }

    @Override
    public void loadProfile() {
        ifViewAttached(this::insertUser);
    }

    @Override
    public void updateProfile(UpdateUserProfileRequest updateUserProfileRequest) {
        ifViewAttached(view -> updateProfile(updateUserProfileRequest, view));
    }

    @Override
    public void updateBiometric(UpdateBiometricRequest request) {
        ifViewAttached(view -> updateBiometric(request, view));
    }

    @Override
    public void logout() {
        ifViewAttached(this::logoutUser);
    }

    private void logoutUser(ProfileSettingsView view) {
        view.showSuccess(null);
        ApiErrorSubscriber<BaseResponse> responseSubscriber = new ApiErrorSubscriber<BaseResponse>(view) {
            @Override
            public void onResult(BaseResponse baseResponse) {
                // Dismissed for every result, including null, before the response is inspected; a
                // null response then does nothing more.
                view.dismissDialog();
                if (baseResponse != null) {
                    if (baseResponse.isSuccess()) {
                        view.onLoggedOut();
                        api.setRememberMe(false);
                    } else {
                        view.showErrorDialog(baseResponse.getMessage());
                    }
                }
            }
        };
        // The request runs on the IO scheduler while onResult runs on the main thread, so view
        // calls happen on the UI thread.
        api.logout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(responseSubscriber);
        // Tracked in disposables so an unfinished request can be disposed together with the
        // others.
        disposables.add(responseSubscriber);
    }

    private void updateProfile(final UpdateUserProfileRequest request, final ProfileSettingsView view) {
        view.showSuccess(null);
        ApiErrorSubscriber<BaseResponse> responseSubscriber = new ApiErrorSubscriber<BaseResponse>(view) {
            @Override
            public void onResult(BaseResponse response) {
                view.dismissDialog();
                if (response != null && response.isSuccess()) {
                    // On success, the request's update value as a string is stored as the device
                    // token before the view hears of the update.
                    api.setDeviceToken(request.getUpdateValue().toString());
                    view.onProfileUpdated();
                }
            }
        };
        api.updateUserDetails(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(responseSubscriber);
        disposables.add(responseSubscriber);
    }

    private void updateBiometric(final UpdateBiometricRequest request, final ProfileSettingsView view) {
        view.showSuccess(null);
        ApiErrorSubscriber<BaseResponse> responseSubscriber = new ApiErrorSubscriber<BaseResponse>(view) {
            @Override
            public void onResult(BaseResponse response) {
                view.dismissDialog();
                // The dialog is dismissed through the captured view, but the saved and cached
                // touch id change only if a view is still attached and the call succeeded.
                ifViewAttached(innerView -> {
                    if (response.isSuccess()) {
                        // Enabled maps to 1 and disabled to 0; the saved setting, keyed by the
                        // user's mobile number, and the cached user get the same value.
                        if (request.isEnabledTouchID()) {
                            persistTouchId(1, user.getMobileNumber());
                            user.setTouchId(1);
                        } else {
                            persistTouchId(0, user.getMobileNumber());
                            user.setTouchId(0);
                        }
                    }
                });
            }
        };
        api.updateBiometric(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(responseSubscriber);
        disposables.add(responseSubscriber);
    }

    /**
     * Loads the user from api.getCachedSettings(), stores it in user and shows it; errors are only
     * logged.
     */
    private void insertUser(ProfileSettingsView view) {
        ResponseCallback<User> responseCallback = new ResponseCallback<User>() {
            @Override
            public void onSuccess(User savedUser) {
                user = savedUser;
                view.showUser(savedUser);
            }

            @Override
            public void onError(Throwable e) {
                // A null error is ignored rather than logged.
                if (e == null) {
                    return;
                }
                Timber.e("Error in User Inserted: " + e);
            }
        };
        api.getCachedSettings().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(responseCallback);
        disposables.add(responseCallback);
    }

    /**
     * Saves a touch id for the given mobile number through insertSettingValue; when that emits, an
     * attached view is told the setting was saved, and a detached view gets no notice.
     */
    public final void persistTouchId(int value, String mobile) {
        ResponseCallback<Long> responseCallback = new ResponseCallback<Long>() {
            @Override
            public void onSuccess(Long aLong) {
                ifViewAttached(view -> view.onTouchIdSaved());
            }
        };
        api.insertSettingValue(value, mobile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(responseCallback);
        disposables.add(responseCallback);

    }
}
