/*
 * Runs the login and OTP flows against dataManager and reports their outcomes to the attached
 * AuthView. Most network methods build an ApiErrorSubscriber or ResponseCallback, subscribe the
 * dataManager call on the io scheduler with results on the Android main thread, and register the
 * subscriber in the shared compositeDisposable. Successful calls store side data through
 * dataManager: the serialized session, the OTP ref id and per-account last-login flags.
 * saveDeviceInfo chains into checkTcVersion, which compares the server's terms version with
 * tcVersion, so setTcVersionNumber has to run first or the comparison uses the default 0.
 */
package app.login.mvp;

import android.text.TextUtils;

import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.login.LoginRequest;
import com.ixmevex.data.api.models.newnotification.NewNotification;
import com.ixmevex.data.api.models.newnotification.NotificationResponse;
import com.ixmevex.data.api.models.notification.UserSession;
import com.ixmevex.data.api.models.request.GenerateOtpRequest;
import com.ixmevex.data.api.models.request.OtpVerifyRequest;
import com.ixmevex.data.api.models.request.SaveDeviceInfoRequest;
import com.ixmevex.data.api.models.response.GenerateOtpResponse;
import com.ixmevex.data.api.models.response.LoginResponse;
import com.ixmevex.data.api.models.response.OtpVerifyResponse;
import com.google.gson.Gson;

import app.network.ApiErrorSubscriber;
import app.callback.ResponseCallback;
import app.ui.base.BasePresenter;
import app.user.db.User;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.disposables.CompositeDisposable;

import timber.log.Timber;

public final class AuthPresenterImpl extends BasePresenter<AuthView>
        implements AuthPresenter {

    /**
     * Whole-number terms version kept locally; it starts at 0, is written by setTcVersionNumber
     * (truncated) and is read by checkTcVersion through getTcVersionNumber.
     */
    public int tcVersion = 0;

    public int getTcVersionNumber() {
        return tcVersion;
    }

    @Override
    public void attachView(AuthView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void login(final LoginRequest loginRequest, String deviceId) {
        // The request is built inside the whenViewAttached callback, and its view argument is
        // captured by the response handler for every callback below.
        whenViewAttached(view -> {
            view.showMessage(null);
            ApiErrorSubscriber<BaseResponse> observer = new ApiErrorSubscriber<BaseResponse>(view)
            {
                @Override
                public void onResult(BaseResponse apiResponse) {
                    // The subscriber is typed to BaseResponse, so the result is cast to
                    // LoginResponse; any other subtype emitted here would throw
                    // ClassCastException.
                    LoginResponse loginResponse = (LoginResponse) apiResponse;
                    if (loginResponse != null) {
                        if (loginResponse.isSuccess()) {
                            // The session starts empty and takes only a non-empty device id and
                            // session id from the response data; it is saved even when both are
                            // absent.
                            UserSession userSession  = new UserSession();
                            if (loginResponse.getData() != null && !TextUtils.isEmpty(loginResponse.getData().getDeviceId())) {
                                userSession.setDeviceId(loginResponse.getData().getDeviceId());
                                // The server-issued device id goes first and this method's
                                // deviceId parameter second, matching updateLastLogin's (deviceId,
                                // loginId) order; that update's completion later calls
                                // onLastLoginUpdated.
                                updateLastLogin(loginResponse.getData().getDeviceId(), deviceId);
                            }
                            if (loginResponse.getData()!=null && !TextUtils.isEmpty(loginResponse.getData().getSessionId())){
                                userSession.setSessionId(loginResponse.getData().getSessionId());
                            }
                            saveSession(userSession);
                            view.onLoginSuccess(loginResponse.getData().getDeviceId());
                        }else{
                            view.dismissDialog();
                            // Only the exact, case-sensitive text "Invalid username/password."
                            // routes to onInvalidCredentials; any other failure message is shown
                            // as it is in an alert.
                            if (loginResponse.getMessage().equals("Invalid username/password.")){
                                view.onInvalidCredentials();
                            }else {
                                view.showAlertDialog(loginResponse.getMessage());
                            }
                        }
                    }else{
                        view.dismissDialog();
                    }
                }
            };
            // The network work runs on the io scheduler and onResult arrives on the Android main
            // thread, so every view call above happens on the UI thread.
            dataManager.login(loginRequest).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(observer);
            // Registering the subscriber in the shared container lets whoever disposes
            // compositeDisposable cancel this pending request along with the others.
            compositeDisposable.add(observer);
        });
    }

    @Override
    public void sendOtp(GenerateOtpRequest generateOtpRequest) {
        whenViewAttached(view -> {
            view.showMessage(null);
            ApiErrorSubscriber<GenerateOtpResponse> obs = new ApiErrorSubscriber<GenerateOtpResponse>(view)
            {
                @Override
                public void onResult(GenerateOtpResponse apiResponse) {
                    if (apiResponse != null) {
                        if (apiResponse.isSuccess()) {
                            // The ref id inside data is used when it is non-empty; otherwise the
                            // top-level refId is stored, even if that is null or empty. Example:
                            // data.refId "" and refId "R1" stores "R1".
                            if (apiResponse.getData()!=null &&  !TextUtils.isEmpty(apiResponse.getData().getRefId())) {
                                saveRefId(apiResponse.getData().getRefId());
                            }else {
                                saveRefId(apiResponse.getRefId());
                            }
                            // onOtpSent needs data for the token, remaining attempts and resend
                            // flag, so a successful response without data stores the ref id but
                            // sends no callback.
                            if (apiResponse.getData() != null) {
                                view.onOtpSent(apiResponse.getData().getOtpToken(),
                                              apiResponse.getData().getRemainingAttempts(),
                                              apiResponse.getData().isCanResend(),apiResponse.getMessage());
                            }
                        }
                    }
                    else {
                        view.showAlertDialog(apiResponse.getMessage());
                    }
                    // The dialog is dismissed after a result whether it succeeded or not; an
                    // unsuccessful response gets no other callback.
                    view.dismissDialog();
                }
            };
            dataManager.generateOtp(generateOtpRequest).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(obs);
            compositeDisposable.add(obs);
        });
    }

    @Override
    public void resendOtp(GenerateOtpRequest generateOtpRequest) {

        whenViewAttached(view -> {
                view.showMessage(null);
                ApiErrorSubscriber<GenerateOtpResponse> obs = new ApiErrorSubscriber<GenerateOtpResponse>(view)
                {
                    @Override
                    public void onResult(GenerateOtpResponse apiResponse) {
                        // Unlike sendOtp, the dialog is dismissed before handling, and an
                        // unsuccessful response is reported through onOtpError with the server
                        // message; the ref id is chosen the same way.
                        view.dismissDialog();
                        if (apiResponse != null) {
                            if (apiResponse.isSuccess()) {
                                if (apiResponse.getData()!=null &&  !TextUtils.isEmpty(apiResponse.getData().getRefId())) {
                                    saveRefId(apiResponse.getData().getRefId());
                                }else {
                                    saveRefId(apiResponse.getRefId());
                                }
                                if (apiResponse.getData() != null) {
                                    view.onOtpSent(apiResponse.getData().getOtpToken(),
                                                   apiResponse.getData().getRemainingAttempts(),
                                                   apiResponse.getData().isCanResend(),
                                            apiResponse.getMessage());
                                }
                            }
                            else {
                                view.onOtpError(apiResponse.getMessage());
                            }
                        }
                        else {
                            view.showAlertDialog(apiResponse.getMessage());
                        }
                    }
                };
                dataManager.resendOtp(generateOtpRequest).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(obs);
                compositeDisposable.add(obs);
            });
    }

    /**
     * The requestCode is captured by the handler and decides which success callback fires; on
     * failure the remaining-attempt count or the message decides which confirm dialog appears.
     */
    @Override
    public void verifyOtp(final OtpVerifyRequest otpVerifyRequest, int requestCode) {
        whenViewAttached(view -> {
            view.showMessage(null);
            ApiErrorSubscriber<OtpVerifyResponse> observer = new ApiErrorSubscriber<OtpVerifyResponse>(view)
            {
                @Override
                public void onResult(OtpVerifyResponse apiResponse) {
                    view.dismissDialog();
                    OtpVerifyResponse otpVerifyResponse = apiResponse;
                    if (otpVerifyResponse != null) {
                        if (otpVerifyResponse.isSuccess()) {
                            // Request codes 13 and 14 only confirm the OTP, 36 completes the verification
                            if(requestCode == 13 || requestCode == 14){
                                view.setOtpSuccess(false);
                            }else{
                                // For every request code except 13 and 14, the stored ref id is
                                // replaced by the one returned from verification, when it came
                                // with data.
                                if (otpVerifyResponse.getData() != null)
                                    saveRefId(otpVerifyResponse.getData().getRefId());
                                // Traced: requestCode 36 with data {refId "R2"} stores "R2" and
                                // then calls onOtpVerified. Any other code except 13 and 14, such
                                // as 20, stores the ref id and passes data's device id, or null
                                // when there is no data, to onDeviceIdReceived. Without data the
                                // stored ref id is left unchanged.
                                if(requestCode==36){
                                    view.onOtpVerified();
                                }else {
                                    view.onDeviceIdReceived(otpVerifyResponse.getData() == null ? null
                                            : otpVerifyResponse.getData().getDeviceId());
                                }
                            }
                        }else{
                            if (otpVerifyResponse.getData()!=null) {
                                // The literals 02, 01 and 00 are octal but equal 2, 1 and 0. Two
                                // attempts left maps to confirm code "201" and one to "202". Zero
                                // calls onOtpAttemptsExhausted, shows "203" and then calls
                                // onOtpLocked, in that order. Any other count, such as 3, produces
                                // no callback.
                                if (otpVerifyResponse.getData().getRemainingAttempts() == 02) {
                                    view.showConfirmDialog(otpVerifyResponse.getMessage(), "201", "verify_otp");
                                } else if (otpVerifyResponse.getData().getRemainingAttempts() == 01) {
                                    view.showConfirmDialog(otpVerifyResponse.getMessage(), "202", "verify_otp");
                                } else if (otpVerifyResponse.getData().getRemainingAttempts() == 00) {
                                    view.onOtpAttemptsExhausted();
                                    view.showConfirmDialog(otpVerifyResponse.getMessage(), "203", "verify_otp");
                                    view.onOtpLocked();
                                }
                            }else {
                                // Without data the message decides, compared ignoring case. The
                                // two checks are independent ifs, and a message matching neither
                                // shows nothing; each match shows its own code ("204" or "209")
                                // and then calls onOtpLocked.
                                if(otpVerifyResponse.getMessage().equalsIgnoreCase("OTP verify limit reached.")){
                                    view.showConfirmDialog(otpVerifyResponse.getMessage(), "204", "verify_otp");
                                    view.onOtpLocked();
                                }
                                if(otpVerifyResponse.getMessage().equalsIgnoreCase("Otp session expired")){
                                    view.showConfirmDialog(otpVerifyResponse.getMessage(), "209", "verify_otp");
                                    view.onOtpLocked();
                                }
                            }
                        }
                    }
                    else {
                        view.showConfirmDialog(apiResponse.getMessage(), apiResponse.getStatus(), "verify_otp");
                    }
                }
            };
            dataManager
                    .verifyOtp(otpVerifyRequest).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(observer);
            compositeDisposable.add(observer);
        });
    }

    /**
     * Uses the verifyDeviceOtp call with success handling identical to verifyOtp, including the
     * 13, 14 and 36 branches. Any failure is shown in one confirm dialog carrying the server's own
     * status rather than attempt-count codes.
     */
    @Override
    public void verifyOtpForDevice(OtpVerifyRequest otpVerifyRequest, int requestCode) {
        whenViewAttached(view -> {
            view.showMessage(null);
            ApiErrorSubscriber<OtpVerifyResponse> observer = new ApiErrorSubscriber<OtpVerifyResponse>(view)
            {
                @Override
                public void onResult(OtpVerifyResponse apiResponse) {
                    view.dismissDialog();
                    OtpVerifyResponse otpVerifyResponse = apiResponse;
                    if (otpVerifyResponse != null) {
                        if (otpVerifyResponse.isSuccess()) {
                            if(requestCode == 13 || requestCode == 14){
                                view.setOtpSuccess(false);
                            }else{
                                if (otpVerifyResponse.getData() != null)
                                    saveRefId(otpVerifyResponse.getData().getRefId());
                                if(requestCode==36){
                                    view.onOtpVerified();
                                }else {
                                    view.onDeviceIdReceived(otpVerifyResponse.getData() == null ? null
                                            : otpVerifyResponse.getData().getDeviceId());
                                }
                            }
                        }else{
                            view.showConfirmDialog(otpVerifyResponse.getMessage(), otpVerifyResponse.getStatus(), "verify_otp");
                        }
                    }
                    else {
                        view.showConfirmDialog(apiResponse.getMessage(), apiResponse.getStatus(), "verify_otp");
                    }
                }
            };
            dataManager
                    .verifyDeviceOtp(otpVerifyRequest).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(observer);
            compositeDisposable.add(observer);
        });
    }

    /**
     * Serializes the session with a new Gson into a JSON string and passes it to dataManager for
     * storage; within this class only the login result calls it.
     */
    public void saveSession(UserSession userSession) {
        Gson gson = new Gson();
        String userSessionString = gson.toJson(userSession);
            dataManager.saveUserSession(userSessionString);
    }

    /**
     * Stores the reference id as given, null included; sendOtp, resendOtp and both verify methods
     * write through here, so the most recent write wins.
     */
    public void saveRefId(String refId) {
        dataManager.saveRefId(refId);
    }

    @Override
    public void saveDeviceInfo(SaveDeviceInfoRequest saveDeviceInfoRequest) {
        // The device-info response is not inspected: any result delivered to onResult moves on to
        // checkTcVersion, so the terms check follows device registration.
        whenViewAttached(view -> {
            ApiErrorSubscriber<BaseResponse> observer = new ApiErrorSubscriber<BaseResponse>(view)
            {
                @Override
                public void onResult(BaseResponse apiResponse) {
                   checkTcVersion();
                }
            };
            dataManager
                    .saveDeviceInfo(saveDeviceInfoRequest).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(observer);
            compositeDisposable.add(observer);
        });
    }

    /**
     * Fetches notifications and compares the server's terms version with the local one, choosing
     * between onTcUpdateRequired and onNoUpdateRequired.
     */
    public final void checkTcVersion() {
        whenViewAttached(view -> {
            view.showMessage(null);
            ApiErrorSubscriber<NewNotification> obs = new ApiErrorSubscriber<NewNotification>(view)
            {
                @Override
                public void onResult(NewNotification newNotificationResponse) {
                    view.dismissDialog();
                    int notificationTcVersion, localTcVersionNumber;
                    // getData() is read straight from the response; a response without data falls
                    // back to an alert carrying the response message.
                    NotificationResponse notificationResponse = newNotificationResponse.getData();
                    if (notificationResponse!=null) {
                        String language = notificationResponse.getPreferredLanguage();
                        double notificationVersionNumber = notificationResponse.getTcVersionNumber();
                        // The server version is truncated to int, and 0.0 gives 0 on either
                        // branch. Example: server 2.7 becomes 2, and with a local tcVersion of 2
                        // the result is onNoUpdateRequired.
                        if (notificationVersionNumber != 0.0) {
                            notificationTcVersion = (int) notificationVersionNumber;
                        } else {
                            notificationTcVersion = 0;
                        }
                        localTcVersionNumber = getTcVersionNumber();
                        // Any difference, in either direction, requires an update, and the local
                        // version is passed rather than the server one. Example: server 3.0
                        // against local 2 calls onTcUpdateRequired("UPDATE_TC_VERSION", 2,
                        // language), and server 1 against local 2 does too.
                        if (notificationTcVersion!=localTcVersionNumber) {
                            view.onTcUpdateRequired("UPDATE_TC_VERSION",localTcVersionNumber,language);
                        } else {
                            view.onNoUpdateRequired();
                        }
                    }else {
                        view.showAlertDialog(newNotificationResponse.getMessage());
                    }
                }
            };
            dataManager.getNotifications().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(obs);
            compositeDisposable.add(obs);
        });
    }

    @Override
    public void loadAccounts(User user) {
        // The callback only updates stored accounts and never touches a view, so it is not wrapped
        // in whenViewAttached.
        ResponseCallback<List<User>> observer = new ResponseCallback<List<User>>()
        {
            @Override
            public void onSuccess(List<User> users) {
                markPrimaryUser(user, users);
            }
        };
        ResponseCallback<List<User>> observable = dataManager.getAllUsers().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        compositeDisposable.add(observable);
    }

    /**
     * Each account whose mobile number matches u's, ignoring case, gets lastLogin 1 and every
     * other gets 0, and each account is then saved with its own update request. Example: accounts
     * A and B with u matching B gives A 0 and B 1, plus two updateLastLoginTime calls. Several
     * accounts sharing the number would all get 1, and an empty list does nothing.
     */
    public final void markPrimaryUser(User u, List<User> accounts) {
        for (User user : accounts) {
            if(u.getMobileNumber().equalsIgnoreCase(user.getMobileNumber())){
                user.setLastLogin(1);
            }else {
                user.setLastLogin(0);
            }
            updateLastLoginTime(user.getLastLogin(),user.getMobileNumber());
        }
    }

    /**
     * Fire-and-forget update: the subscription goes into a local CompositeDisposable rather than
     * the shared one. That container disposes itself on the first value or on an error; completion
     * without a value leaves it undisposed.
     */
    public void updateLastLoginTime(int i, String accountId) {
        CompositeDisposable disposables = new CompositeDisposable();
        DisposableObserver<Long> observable = dataManager.updateLastLogin(i,accountId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Error in update Last Login: "+  e);
                        disposables.dispose();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        disposables.dispose();
                    }
                });
        // The add happens after subscribeWith returns, but results are posted to the main thread,
        // so the observer is already in the container when onNext or onError runs. Even if dispose
        // had run first, adding to a disposed CompositeDisposable disposes the observer at once.
        disposables.add(observable);
    }

    @Override
    public String getLoginId() {
        return dataManager.getLoginId();
    }

    /**
     * The view is notified on completion, not on the emitted value, which onSuccess ignores;
     * super.onComplete() runs first so the base callback's completion handling is kept.
     */
    public void updateLastLogin(String deviceId, String loginId) {
        whenViewAttached(view -> {
            ResponseCallback<Long> observer = new ResponseCallback<Long>()
            {
                @Override
                public void onComplete() {
                    super.onComplete();
                    view.onLastLoginUpdated();
                }

                @Override
                public void onSuccess(Long result) {
                }
            };
            dataManager.updateLastLoginByDevice(deviceId, loginId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(observer);
            compositeDisposable.add(observer);
        });
    }

    @Override
    public Long getLastLoginTime() {
        return dataManager.getLastLoginTime();
    }

    @Override
    public void loadUserDetail(String mobileNumber) {
        whenViewAttached(view -> {
            ResponseCallback<User> observer = new ResponseCallback<User>()
            {
                @Override
                public void onSuccess(User user) {
                    view.onUserDetailLoaded(user);
                }

                @Override
                public void onError(Throwable e) {
                    if(e!=null) {
                        Timber.e("Error in UserDetailFromMobile" + e);
                    }
                    // On failure the view still gets a User, a blank one from the no-argument
                    // constructor, so onUserDetailLoaded fires on both paths and never with a null
                    // from this error path.
                    User u = new User();
                    view.onUserDetailLoaded(u);
                }
            };
            dataManager.getUserByMobile(mobileNumber).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(observer);
            compositeDisposable.add(observer);
        });
    }

    @Override
    public void saveDeviceId(String deviceId) {
        dataManager.saveDeviceId(deviceId);
    }

    @Override
    public void saveLanguage(String language) {
        dataManager.saveLanguage(language);
    }

    @Override
    public void setTcVersionNumber(float notificationVersionNumber) {
        // The float is truncated toward zero, so 2.9f stores 2 and -0.5f stores 0; checkTcVersion
        // compares against this whole number.
        tcVersion = (int)notificationVersionNumber;
    }
}
