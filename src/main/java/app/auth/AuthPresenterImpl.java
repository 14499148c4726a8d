/*
 * Drives the sign-in screen: it loads the cached user for a mobile number, validates and submits
 * login or registration, and after a successful call saves the session, the device id and the
 * cached user before sending device info to the server. Each network call runs on the io
 * scheduler, delivers on the main thread and is added to the injected disposables. A saved device
 * info leads to proceedAfterSave, which fetches notifications and either asks for a newer terms
 * version or navigates home, comparing against the tcVersion set by fetchConfigurations. fetchUser
 * has to finish before a login result arrives, because that result reads currentUser.
 */
package app.auth;

import android.text.TextUtils;
import android.util.Patterns;

import com.ixmevex.AppConstants;
import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.login.LoginRequest;
import com.ixmevex.data.api.models.newnotification.NewNotification;
import com.ixmevex.data.api.models.notification.UserSession;
import com.ixmevex.data.api.models.request.RegisterRequest;
import com.ixmevex.data.api.models.request.SaveDeviceInfoRequest;
import com.ixmevex.data.api.models.request.UpdateUserProfileRequest;
import com.ixmevex.data.api.models.response.ConfigurationsResponse;
import com.ixmevex.data.api.models.response.LoginResponse;
import com.ixmevex.data.api.models.settings.ConfigurationData;
import com.google.gson.Gson;

import app.ui.base.BasePresenter;
import app.network.ApiErrorSubscriber;
import app.data.response.Response;
import app.user.db.User;
import app.callback.ResponseCallback;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.disposables.CompositeDisposable;

import timber.log.Timber;

public final class AuthPresenterImpl extends BasePresenter<AuthView> implements AuthPresenter {

    /**
     * Set only by loadUser, either to the cached record or to an empty User when the lookup fails.
     * It stays null until then, and performLogin and updateDeviceId read it without a null check.
     */
    public User currentUser;
    /**
     * Terms version from the last successful configurations response. It is 0 until
     * fetchConfigurations sets it, and fetchNotification compares the server's version against it.
     */
    public float tcVersion;

    @Override
    public void fetchUser(String mobileNumber) {
        // The answer arrives later, in currentUser and through showUser, not as a return value.
        ifViewAttached(view -> loadUser(mobileNumber, view));
    }

    @Override
    public String getAuthToken() {
        return repository.getAuthToken();
    }

    @Override
    public void setAuthToken(String token) {
        repository.setAccessToken(token);
    }

    @Override
    public void loginUser(LoginRequest loginRequest, SaveDeviceInfoRequest saveDeviceInfoRequest, RegisterRequest registerRequest, boolean isTermsAccepted) {
        // registerRequest is passed on because, when no cached mobile number exists, a successful
        // login builds the new cached User from its mobile and email.
        ifViewAttached(view -> performLogin(loginRequest, isTermsAccepted, registerRequest, saveDeviceInfoRequest, view));
    }

    @Override
    public void registerUser( RegisterRequest request,SaveDeviceInfoRequest saveDeviceInfoRequest, LoginRequest loginRequest, boolean isTermsAccepted) {
        // Validation, password hashing and the network call all happen in performRegister.
        ifViewAttached(view -> performRegister(request, isTermsAccepted, saveDeviceInfoRequest, view));
    }

    @Override
    public void loadConfigurations() {
        // fetchConfigurations stores tcVersion and saves the configuration data for later use.
        ifViewAttached(this::fetchConfigurations);
    }

    public void saveDeviceInfo(SaveDeviceInfoRequest saveDeviceInfoRequest) {
        // Called from the login and register success paths once the request carries the server's
        // device id. A non-null result leads on to proceedAfterSave.
        ifViewAttached(view -> saveDeviceInfoInView(saveDeviceInfoRequest, view));
    }

    @Override
    public String getDeviceId2() {
        return repository.getLanguage();
    }

    @Override
    public String getSessionId2() {
        return repository.getRefreshToken();
    }

    @Override
    public String getFcmToken() {
        return repository.getUserName();
    }

    @Override
    public void attachView(AuthView view) {
        super.attachView(view);
    }

    public final boolean validatePassword(LoginRequest loginRequest, boolean isTermsAccepted) {

        // A lambda can't reassign a local boolean, so the result is held here. It stays true
        // unless a check inside the lambda runs and fails.
        AtomicBoolean valid = new AtomicBoolean(true);

        ifViewAttached(view -> {

            String password = loginRequest.getPassword();

            // Needs a digit, a lower and an upper case letter and a special character, 8 to 20 characters long
            if (!Pattern.matches("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=]).{8,20})", password)) {

                view.showPasswordError();
                valid.set(false);

            } else if (!isTermsAccepted) {
                view.showTermsNotAccepted();
                valid.set(false);
            }
        });

        // The lambda runs synchronously inside ifViewAttached, so the flag is final by the time it
        // is read here.
        return valid.get();
    }

    public final boolean validateRegistration(RegisterRequest registerRequest, boolean isTermsAccepted) {

        AtomicBoolean valid = new AtomicBoolean(true);

        ifViewAttached(view -> {

            String email = registerRequest.getEmail();
            String password = registerRequest.getPassword();

            // The email is checked first. Only the first failing check reports an error, so a bad
            // email hides any password or terms problem.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                view.showEmailError();
                valid.set(false);

            } else if (!Pattern.matches("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=]).{8,20})", password)) {

                view.showPasswordError();
                valid.set(false);

            } else if (!isTermsAccepted) {
                view.showTermsNotAccepted();
                valid.set(false);
            }
        });

        return valid.get();
    }

    private void performLogin(LoginRequest loginRequest, boolean isTermsAccepted, RegisterRequest registerRequest, SaveDeviceInfoRequest saveDeviceInfoRequest, AuthView view) {

        // The plain password is validated here, before it is replaced by the hashed value below.
        if (!validatePassword(loginRequest, isTermsAccepted)) return;

        // Paired with the dismissDialog calls in the result handler and in saveDeviceInfoInView.
        view.showSuccess(null);

        String password = loginRequest.getPassword();

        AppUtils appUtils = null;
        // The request's password is overwritten in place, so both the server and the cached User
        // built later get the value returned by hashWithKeyAlt.
        password = appUtils.hashWithKeyAlt(password);
        loginRequest.setPassword(password);

        ApiErrorSubscriber<BaseResponse> subscriber = new ApiErrorSubscriber<BaseResponse>(view) {

            @Override
            public void onResult(BaseResponse result) {

                // The cast assumes repository.login emits LoginResponse instances.
                LoginResponse resp = (LoginResponse) result;

                if (resp != null) {

                    if (resp.isSuccess()) {

                        // A success with no data, or with an empty device id, is handled like a
                        // failure in the else branch below: the dialog is dismissed and a confirm
                        // dialog is shown.
                        if (resp.getData() != null && !TextUtils.isEmpty(resp.getData().getDeviceId())) {

                            UserSession userSession = new UserSession();
                            userSession.setSessionId(resp.getData().getSessionId());
                            userSession.setDeviceId(resp.getData().getDeviceId());
                            saveSession(userSession);

                            saveDeviceId(resp.getData().getDeviceId());

                            // An empty mobile number means loadUser found no cached record, so a
                            // new User is built from the register request. Otherwise the existing
                            // record is updated in place and written back by updateDeviceId.
                            if (TextUtils.isEmpty(currentUser.getMobileNumber())) {

                                User newUser = new User(registerRequest.getMobile(), registerRequest.getEmail(),
                                        resp.getData().getDeviceId(), loginRequest.getPassword(), 0, 0, 0, 0, "", 1);

                                insertUser(newUser);

                            } else {

                                currentUser.setDeviceId(resp.getData().getDeviceId());
                                currentUser.setPassword(loginRequest.getPassword());
                                currentUser.setLastLogin(1);

                                updateDeviceId();
                            }

                            // The server's device id goes into both the device info request and
                            // the global AppConstants.Device.deviceId before the request is sent.
                            saveDeviceInfoRequest.setDeviceId(resp.getData().getDeviceId());
                            AppConstants.Device.deviceId = resp.getData().getDeviceId();
                            saveDeviceInfo(saveDeviceInfoRequest);

                        } else {

                            view.dismissDialog();

                            // A non-null but empty failed-attempts value selects the
                            // verify_password_limit_exited dialog. A null or non-empty value
                            // selects verify_password and also shows the inline password error.
                            if (resp.getFailedLoginAttempts() != null && resp.getFailedLoginAttempts().isEmpty()) {
                                view.showConfirmDialog(resp.getMessage(), resp.getStatus(), "verify_password_limit_exited");
                            } else {
                                view.showConfirmDialog(resp.getMessage(), resp.getStatus(), "verify_password");
                                view.showVerifyPasswordError();
                            }
                        }

                    } else {

                        // Same branching as the missing-device-id case above, here for an
                        // unsuccessful response.
                        view.dismissDialog();

                        if (resp.getFailedLoginAttempts() != null && resp.getFailedLoginAttempts().isEmpty()) {
                            view.showConfirmDialog(resp.getMessage(), resp.getStatus(), "verify_password_limit_exited");
                        } else {
                            view.showConfirmDialog(resp.getMessage(), resp.getStatus(), "verify_password");
                            view.showVerifyPasswordError();
                        }
                    }
                }
            }
        };

        // The call runs on io, and the handler runs on the main thread so it can touch the view.
        // Adding the subscriber to disposables ties its lifetime to the presenter's shared
        // container.
        repository.login(loginRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);

        disposables.add(subscriber);
    }


    private void performRegister(RegisterRequest registerRequest, boolean isTermsAccepted, SaveDeviceInfoRequest saveDeviceInfoRequest, AuthView view) {

        // Validation runs on the typed password; only afterwards is it replaced by the hashed
        // value.
        if (!validateRegistration(registerRequest, isTermsAccepted)) return;
        String password = registerRequest.getPassword();

        AppUtils appUtils = null;
        password = appUtils.hashWithKeyAlt(password);
        registerRequest.setPassword(password);

        view.showSuccess(null);

        ApiErrorSubscriber<BaseResponse> subscriber = new ApiErrorSubscriber<BaseResponse>(getView()) {

            @Override
            public void onResult(BaseResponse result) {

                // Same cast assumption as in performLogin: register must emit a LoginResponse.
                LoginResponse resp = (LoginResponse) result;

                if (resp != null) {

                    if (resp.isSuccess()) {

                        // Without data, the dialog is only dismissed and no error message is
                        // shown.
                        if (resp.getData() != null) {

                            UserSession userSession = new UserSession();

                            // An empty device id leaves the session, the stored device id and the
                            // device info request without the server value, but the flow still
                            // continues to the insert and the save below.
                            if (!TextUtils.isEmpty(resp.getData().getDeviceId())) {

                                userSession.setDeviceId(resp.getData().getDeviceId());
                                saveDeviceId(resp.getData().getDeviceId());
                                saveDeviceInfoRequest.setDeviceId(resp.getData().getDeviceId());
                                AppConstants.Device.deviceId = resp.getData().getDeviceId();
                            }

                            if (!TextUtils.isEmpty(resp.getData().getSessionId())) {
                                userSession.setSessionId(resp.getData().getSessionId());
                            }

                            // The new User stores the hashed password from the request. insertUser
                            // then makes it the active cached user through loadActiveUsers.
                            User newUser = new User(registerRequest.getMobile(), registerRequest.getEmail(), getDeviceId2(),
                                    registerRequest.getPassword(), 0, 0, 0, 0, "", 1);

                            insertUser(newUser);

                            // The session holds only the fields set above; any UserSession field
                            // left unset keeps its default in the saved JSON.
                            saveSession(userSession);
                            saveDeviceInfo(saveDeviceInfoRequest);

                        } else {
                            view.dismissDialog();
                        }

                    } else {
                        // An unsuccessful response shows the server's message in an error dialog.
                        view.dismissDialog();
                        view.showErrorDialog(resp.getMessage());
                    }

                } else {
                    view.dismissDialog();
                }
            }
        };

        repository.register(registerRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);

        disposables.add(subscriber);
    }


    private void saveDeviceInfoInView(SaveDeviceInfoRequest saveDeviceInfoRequest, AuthView view) {

        ApiErrorSubscriber<BaseResponse> subscriber = new ApiErrorSubscriber<BaseResponse>(view) {
            @Override
            public void onResult(BaseResponse result) {

                view.dismissDialog();

                // A null result stops the flow here, with no notification fetch and no navigation.
                if (result != null) {
                    proceedAfterSave();
                }
            }
        };

        repository.saveDeviceInfo(saveDeviceInfoRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);

        disposables.add(subscriber);
    }

    private void loadUser(String mobileNumber, AuthView view) {

        ResponseCallback<User> subscriber = new ResponseCallback<User>() {
            @Override
            public void onSuccess(User result) {
                currentUser = result;
                view.showUser(currentUser);
            }

            @Override
            public void onError(Throwable throwable) {
                // Falls back to an empty User, so currentUser is non-null once a lookup ends, and
                // performLogin takes the new-user branch when its mobile number is empty.
                currentUser = new User();
                view.showUser(currentUser);
            }

            @Override
            public void onComplete() {
            }
        };

        repository.getCachedItemById(mobileNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);

        disposables.add(subscriber);
    }

    private void fetchConfigurations(AuthView view) {

        // Paired with the dismissDialog call at the start of onResult.
        view.showSuccess(null);

        ApiErrorSubscriber<ConfigurationsResponse> subscriber = new ApiErrorSubscriber<ConfigurationsResponse>(view) {
            @Override
            public void onResult(ConfigurationsResponse result) {

                view.dismissDialog();
                if (result != null && result.isSuccess()) {

                    // Terms are shown only when both the data and its terms object exist, but
                    // saveConfigurations below runs for any successful result, even one whose data
                    // is null.
                    if (result.getData() != null && result.getData().getTermsAndConditions() != null) {

                        String baseUrl = result.getData().getDrupalBaseUrl();

                        if (result.getData().getPages() != null) {

                            // With the device language "en", the URL becomes the base URL followed
                            // by getTcAecbEn(), and with "ar" by getTcAecbAr(). Any other
                            // language, or null pages, leaves just the base URL.
                            if (Locale.getDefault().getLanguage().toLowerCase().equalsIgnoreCase("en")) {
                                baseUrl = baseUrl + result.getData().getPages().getTcAecbEn();

                            } else if (Locale.getDefault().getLanguage().toLowerCase().equalsIgnoreCase("ar")) {
                                baseUrl = baseUrl + result.getData().getPages().getTcAecbAr();
                            }
                        }

                        // Kept for fetchNotification, which compares it with the version the
                        // server reports for the user.
                        tcVersion = result.getData().getTermsAndConditions().getVersionNumber();
                        view.showTermsAndConditions(result.getData().getTermsAndConditions().getVersionNumber(), baseUrl);
                    }

                    saveConfigurations(result.getData());

                } else if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                    view.showErrorDialog(result.getMessage());
                }
            }
        };

        repository.getConfigurations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);

        disposables.add(subscriber);
    }

    private void fetchNotification(AuthView view) {

        view.showSuccess(null);

        ApiErrorSubscriber<NewNotification> subscriber = new ApiErrorSubscriber<NewNotification>(view) {
            @Override
            public void onResult(NewNotification result) {

                view.dismissDialog();

                if (result.getData() != null) {

                    int version = 0;

                    // A server value of 0 leaves version at 0, and any other value is cast to int.
                    if (result.getData().getTcVersionNumber() != 0) {
                        version = (int) result.getData().getTcVersionNumber();
                    }

                    // For example, tcVersion 3.0 and server 3 are equal, so home is shown, while
                    // server 2 against 3.0 shows the update prompt with 3. A fractional tcVersion
                    // such as 3.5 never equals an int, and it is truncated to 3 when passed on.
                    if (version != tcVersion) {
                        view.showTcUpdateRequired("UPDATE_TC_VERSION", (int) tcVersion);
                    } else {
                        view.navigateHome();
                    }

                } else {
                    view.showErrorDialog(result.getMessage());
                }
            }
        };

        repository.getNotifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);

        disposables.add(subscriber);
    }

    private void updateTcVersionRemote(int newTcVersion, AuthView view) {

        // Builds a profile update that writes the new version into the field named
        // tcVersionNumber.
        UpdateUserProfileRequest updateUserProfileRequest = new UpdateUserProfileRequest();
        updateUserProfileRequest.setUpdateType(4);
        updateUserProfileRequest.setUpdateValue(newTcVersion);
        updateUserProfileRequest.setUpdateField("tcVersionNumber");

        view.showSuccess(null);

        ApiErrorSubscriber<BaseResponse> subscriber = new ApiErrorSubscriber<BaseResponse>(view) {
            @Override
            public void onResult(BaseResponse response) {
                // Navigates home for any delivered result, with no success check on the response.
                view.dismissDialog();
                view.navigateHome();
            }
        };

        repository.updateUserDetails(updateUserProfileRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);

        disposables.add(subscriber);
    }

    @Override
    public void updateTcVersion(int newVersionNumber) {
        ifViewAttached(view -> {
            updateTcVersionRemote(newVersionNumber, view);
        });
    }

    public final void proceedAfterSave() {
        // Reached from saveDeviceInfoInView after a non-null result. fetchNotification then
        // chooses between the terms update prompt and home.
        ifViewAttached(this::fetchNotification);
    }

    public final void saveConfigurations(ConfigurationData configurationData) {

        // Wraps the configuration data in a Response for insertSettings. The empty onSuccess means
        // nothing waits on this insert.
        Response response = new Response(1, configurationData);

        ResponseCallback<Long> subscriber = new ResponseCallback<Long>() {

            @Override
            public void onSuccess(Long result) {

            }
        };

        repository.insertSettings(response)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);

        disposables.add(subscriber);
    }

    public void saveDeviceId(String deviceId) {
        // Receives the server's device id from performLogin and performRegister and stores it
        // through setUserPhone.
        repository.setUserPhone(deviceId);
    }

    public void saveSession(UserSession data) {
        // Serializes the session with Gson and stores the JSON string through setAuthTokenValue.
        String dataValue = new Gson().toJson(data);
        repository.setAuthTokenValue(dataValue);
    }

    public void loadActiveUsers(User currentUser) {

        // Filled by every onNext emission and handed to setActiveUser only on completion, so an
        // error leaves all lastLogin flags unchanged.
        final List<User> activeUserList = new ArrayList<>();

        CompositeDisposable tracker = new CompositeDisposable();

        DisposableObserver<List<User>> subsciber = new DisposableObserver<List<User>>() {
            @Override
            public void onNext(List<User> users) {
                activeUserList.addAll(users);
            }

            @Override
            public void onError(Throwable e) {

                if (e != null) {
                    Timber.e("Error in User Inserted: " + e);
                }
            }

            @Override
            public void onComplete() {
                setActiveUser(currentUser, activeUserList);
            }
        };

        repository.getCachedItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subsciber);

        tracker.add(subsciber);
    }

    public final void setActiveUser(User currentUser, List<User> activeUserList) {

        // With cached users A and B and currentUser A, A gets lastLogin 1 and B gets 0. Mobile
        // numbers are compared ignoring case.
        for (User user : activeUserList) {

            if (user.getMobileNumber().equalsIgnoreCase(currentUser.getMobileNumber())) {
                user.setLastLogin(1);
            } else {
                user.setLastLogin(0);
            }
            // Each user gets its own write, so n cached users cause n calls to updateLastLogin.
            updateLastLogin(user.getLastLogin(), user.getMobileNumber());
        }
    }

    public void updateLastLogin(int lastLogin, String mobileNumber) {

        // This tracker holds only this observer, and onComplete disposes it once the write
        // finishes.
        CompositeDisposable tracker = new CompositeDisposable();

        DisposableObserver<Long> callback = new DisposableObserver<Long>() {

            @Override
            public void onNext(Long result) {
            }

            @Override
            public void onError(Throwable t) {
                Timber.e("Error in update Last Login: " + t);
            }

            @Override
            public void onComplete() {
                tracker.dispose();
            }
        };

        // Writes the flag for one mobile number through insertPaymentStatus.
        repository.insertPaymentStatus(lastLogin, mobileNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback);

        tracker.add(callback);

    }


    public void insertUser(User newUser) {

        CompositeDisposable tracker = new CompositeDisposable();

        DisposableObserver<Long> callback = new DisposableObserver<Long>() {

            @Override
            public void onNext(Long status) {
                // After the insert emits, the new user becomes the active one: loadActiveUsers
                // sets its lastLogin to 1 and sets every other cached user's to 0.
                loadActiveUsers(newUser);
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Error in User Inserted: " + e);
            }

            @Override
            public void onComplete() {
                tracker.dispose();
            }
        };

        repository.insertCacheRecord(newUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback);

        tracker.add(callback);
    }


    /**
     * Writes the already modified currentUser back with insertCacheItem. performLogin sets its
     * device id, password and lastLogin before calling this.
     */
    public void updateDeviceId() {

        CompositeDisposable tracker = new CompositeDisposable();

        DisposableObserver<Integer> callback = new DisposableObserver<Integer>() {

            @Override
            public void onNext(Integer status) {
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Error in update device id: " + e);
            }

            @Override
            public void onComplete() {
                // The active user is marked only on completion, so an error skips it.
                loadActiveUsers(currentUser);
                tracker.dispose();
            }
        };

        repository.insertCacheItem(currentUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback);

        tracker.add(callback);
    }
}
