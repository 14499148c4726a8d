/*
 * Runs the login screen's server calls and the local user bookkeeping that follows a login. Most
 * public entry points pass the view through withView to a private worker that subscribes an api
 * call on the io scheduler, delivers the result on the main thread and adds the subscriber to
 * disposables; the workers that call showSuccess(null) first call dismissDialog when the result
 * arrives. A successful login stores the session as JSON, may rewrite the cached users' last-login
 * flags, and then checks the terms version against tcVersion, which loadConfigurations sets.
 * userProfile, filled by loadUserProfile, decides isLoggedIn and whether the device id is passed
 * on.
 */
package app.di.register.providers;

import android.text.TextUtils;

import com.ixmevex.AppConstants;
import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.login.LoginRequest;
import com.ixmevex.data.api.models.newnotification.NewNotification;
import com.ixmevex.data.api.models.newnotification.NotificationResponse;
import com.ixmevex.data.api.models.notification.UserSession;
import com.ixmevex.data.api.models.request.UpdateUserProfileRequest;
import com.ixmevex.data.api.models.response.ConfigurationsResponse;
import com.ixmevex.data.api.models.response.LoginResponse;
import com.ixmevex.data.api.models.response.UserProfileForEditResponse;
import com.ixmevex.data.api.models.settings.ApplicationCodesItem;
import com.google.gson.Gson;

import app.ui.base.BasePresenter;
import app.network.ApiErrorSubscriber;
import app.callback.ResponseCallback;
import app.user.db.User;
import app.ui.state.Visibility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import timber.log.Timber;

public final class LoginPresenterImpl extends BasePresenter<LoginView> implements LoginPresenter {
    /**
     * Terms version from the last successful loadConfigurations, and 0 until then. checkTcVersion
     * compares the server's value against it and updateTcVersionRequest sends it back to the
     * server.
     */
    public int tcVersion = 0;
    /**
     * Set only by the loadUserProfile callback. isLoggedIn reads it, and the login callback passes
     * the device id on only when it has a mobile number; refreshDeviceSession reads its mobile
     * number directly, so it expects a profile to be loaded.
     */
    public User userProfile;

    /**
     * Decides where a logged-in user goes next. The server's terms version is cut to an int (2.7
     * becomes 2, 0.0 stays 0); if that differs from tcVersion the update dialog is shown with the
     * stored version, otherwise the view goes home. If loadConfigurations has not run, tcVersion
     * is 0, so any non-zero server version asks for an update. A response without data shows its
     * message instead.
     */
    private void checkTcVersion(LoginView view) {
        view.showSuccess(null);
        ApiErrorSubscriber<NewNotification> subscriber = new ApiErrorSubscriber<NewNotification>(view) {
            @Override
            public void onResult(NewNotification notification) {
                view.dismissDialog();
                NotificationResponse data = notification.getData();
                if (data != null) {
                    if ((data.getTcVersionNumber() != 0.0 ? (int) data.getTcVersionNumber() : 0) != getTcVersion(LoginPresenterImpl.this)) {
                        view.showUpdateDialog("UPDATE_TC_VERSION", getTcVersion(LoginPresenterImpl.this));
                    } else {
                        view.navigateToHome();
                    }
                } else {
                    view.showErrorDialog(notification.getMessage());
                }
            }
        };
        this.api.getNotifications().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(subscriber);
        disposables.add(subscriber);
    }

    /**
     * Stores the session and device data from a successful login and then starts the terms check
     * through onLoginComplete. The UserSession is saved even when the response has no data, and
     * then it carries neither id. A failed response shows the server message; a null response only
     * closes the dialog.
     */
    private void login(LoginRequest request, LoginView view) {
        view.showSuccess(null);
        ApiErrorSubscriber<LoginResponse> subscriber = new ApiErrorSubscriber<LoginResponse>(view) {
            @Override
            public void onResult(LoginResponse response) {
                view.dismissDialog();
                if (response != null) {
                    if (response.isSuccess()) {
                        UserSession session = new UserSession();
                        if (response.getData() != null && !TextUtils.isEmpty(response.getData().getDeviceId())) {
                            session.setDeviceId(response.getData().getDeviceId());
                            // Also written to the static AppConstants.Device field.
                            AppConstants.Device.deviceId = response.getData().getDeviceId();
                            // Local user records are touched only when a profile with a mobile
                            // number is loaded; the chain runs refreshDeviceSession, then
                            // loadUsers, then markSelectedUser.
                            if (getUserProfile(LoginPresenterImpl.this) != null && !TextUtils.isEmpty(getUserProfile(LoginPresenterImpl.this).getMobileNumber())) {
                                saveDeviceId(LoginPresenterImpl.this, response.getData().getDeviceId());
                            }
                        }

                        if (response.getData() != null && !TextUtils.isEmpty(response.getData().getSessionId())) {
                            session.setSessionId(response.getData().getSessionId());
                        }

                        // The session is saved before onLoginComplete, so it is stored before the
                        // terms check request goes out.
                        LoginPresenterImpl.this.saveSession(session);
                        onLoginComplete(LoginPresenterImpl.this);
                    } else {
                        view.showErrorDialog(response.getMessage());
                    }
                }

            }
        };
        this.api.login(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(subscriber);
        disposables.add(subscriber);
    }

    /**
     * Only en and ar switch the layout; any other language leaves the layout as is, but visibility
     * is still refreshed through updateLayout.
     */
    private void applyLanguage(LoginView view) {
        String language = Locale.getDefault().getLanguage().toLowerCase();
        if (language.equalsIgnoreCase("en")) {
            view.setEnglishLayout();
        } else if (language.equalsIgnoreCase("ar")) {
            view.setArabicLayout();
        }

        this.updateLayout();
    }

    /**
     * Content is visible only while isLoggedIn holds, so it stays GONE until loadUserProfile has
     * stored a profile with a non-zero id.
     */
    private void updateVisibility(LoginView view) {
        if (this.isLoggedIn()) {
            view.setVisibility(Visibility.VISIBLE);
        } else {
            view.setVisibility(Visibility.GONE);
        }

    }

    /**
     * Sends the stored tcVersion as the new tcVersionNumber value, then goes home once onResult is
     * called, without looking at the response. If loadConfigurations has not stored a version
     * first, the value sent is 0.
     */
    private void updateTcVersionRequest(LoginView view) {
        UpdateUserProfileRequest request = new UpdateUserProfileRequest();
        request.setUpdateType(4);
        request.setUpdateValue(this.tcVersion);
        request.setUpdateField("tcVersionNumber");
        view.showSuccess(null);
        ApiErrorSubscriber<BaseResponse> subscriber = new ApiErrorSubscriber<BaseResponse>(view) {
            @Override
            public void onResult(BaseResponse response) {
                view.dismissDialog();
                view.navigateToHome();
            }
        };
        this.api.updateUserDetails(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(subscriber);
        disposables.add(subscriber);
    }

    /**
     * Static accessors used from the anonymous callbacks; each one reads or writes this
     * presenter's field or forwards to its method, and the setters return the value written.
     */
    public static User getUserProfile(LoginPresenterImpl presenter) {
        return presenter.userProfile;
    }

    public static User setUserProfile(LoginPresenterImpl presenter, User user) {
        presenter.userProfile = user;
        return user;
    }

    public static void loadUsersFor(LoginPresenterImpl presenter, User user) {
        presenter.loadUsers(user);
    }

    public static void applySelection(LoginPresenterImpl presenter, User user, List users) {
        presenter.markSelectedUser(user, users);
    }

    public static int getTcVersion(LoginPresenterImpl presenter) {
        return presenter.tcVersion;
    }

    public static int setTcVersion(LoginPresenterImpl presenter, int tcVersion) {
        presenter.tcVersion = tcVersion;
        return tcVersion;
    }

    /**
     * Starts the chain that records the new device id and then rewrites the cached users.
     */
    public static void saveDeviceId(LoginPresenterImpl presenter, String deviceId) {
        presenter.refreshDeviceSession(deviceId);
    }

    /**
     * Runs checkTcVersion through refreshNotifications once a login has succeeded.
     */
    public static void onLoginComplete(LoginPresenterImpl presenter) {
        presenter.refreshNotifications();
    }

    /**
     * Reads the app configuration and hands the view everything the maintenance and version screen
     * needs. The OTP alive time and terms version are stored only on success and only when
     * present. Missing values fall back: minimum version "1", empty dates, title and description,
     * and an empty terms link.
     */
    private void loadConfigurations(LoginView view) {
        view.showSuccess(null);

        ApiErrorSubscriber<ConfigurationsResponse> subscriber = new ApiErrorSubscriber<ConfigurationsResponse>(view) {
            @Override
            public void onResult(ConfigurationsResponse response) {
                view.dismissDialog();
                if (response != null && response.isSuccess()) {
                    if (response.getData() != null && response.getData().getOtpAliveTime() != null) {
                        LoginPresenterImpl.this.saveOtpAliveTime(response.getData().getOtpAliveTime());
                    }

                    if (response.getData() != null && response.getData().getTermsAndConditions() != null) {
                        LoginPresenterImpl.setTcVersion(LoginPresenterImpl.this, response.getData().getTermsAndConditions().getVersionNumber());
                    }

                    String startDate;
                    String endDate;
                    if (response.getData() != null) {
                        startDate = response.getData().getMaintenanceStartDate().getIso();
                        endDate = response.getData().getMaintenanceEndDate().getIso();
                    } else {
                        startDate = "";
                        endDate = "";
                    }

                    String termsUrl = "";
                    // The terms link is the base URL plus the page for the device language: en and
                    // ar each get their own page, any other language gets the bare base URL, and
                    // without terms data the link stays empty.
                    if (response.getData() != null && response.getData().getTermsAndConditions() != null) {
                        termsUrl = response.getData().getDrupalBaseUrl();
                        if (response.getData().getPages() != null) {
                            if (Locale.getDefault().getLanguage().toLowerCase().equalsIgnoreCase("en")) {
                                termsUrl = termsUrl + response.getData().getPages().getTcAecbEn();
                            } else if (Locale.getDefault().getLanguage().toLowerCase().equalsIgnoreCase("ar")) {
                                termsUrl = termsUrl + response.getData().getPages().getTcAecbAr();
                            }
                        }
                    }

                    String description = "";
                    String title = "";

                    // When data is null the loop runs over an empty list, so title and description
                    // stay empty.
                    Iterator<ApplicationCodesItem> iterator = response.getData() != null ? response.getData().getApplicationCodes().iterator() : new ArrayList<ApplicationCodesItem>().iterator();

                    String minAppVersion;
                    // Unlike the terms link, both codes fall back to the English message for every
                    // language but ar. If a code appears more than once, the last match wins.
                    while (iterator.hasNext()) {
                        ApplicationCodesItem item = iterator.next();
                        if (item.getCode().equals("MAINTENANCE.DESCRIPTION.MOBILE")) {
                            if (Locale.getDefault().getLanguage().toLowerCase().equals("ar")) {
                                description = item.getMessageAr();
                            } else {
                                description = item.getMessageEn();
                            }
                        }

                        if (item.getCode().equals("MAINTENANCE.TITLE.MOBILE")) {
                            if (Locale.getDefault().getLanguage().toLowerCase().equals("ar")) {
                                title = item.getMessageAr();
                            } else {
                                title = item.getMessageEn();
                            }
                        }
                    }

                    // "1" is used when the server gives no minimum Android version.
                    if (response.getData() != null && response.getData().getMinAndroidAppVersion() != null) {
                        minAppVersion = response.getData().getMinAndroidAppVersion();
                    } else {
                        minAppVersion = "1";
                    }

                    if (response.getData() != null) {
                        LoginPresenterImpl.this.api.setReminderEnabled(response.getData().isIsAppFree());
                    }
                    // The two CRM percentages are stored as strings only when both are present; if
                    // either is null, neither is written.
                    if (response.getData() != null && response.getData().getCrmConfigChannelSpec().getConsumerPercentage() != null && response.getData().getCrmConfigChannelSpec().getCommercialPercentage() != null) {
                        LoginPresenterImpl.this.api.setUserName(response.getData().getCrmConfigChannelSpec().getConsumerPercentage().toString());
                        LoginPresenterImpl.this.api.setUserEmail(response.getData().getCrmConfigChannelSpec().getCommercialPercentage().toString());
                    }

                    // Logs the api's stored range value through Timber at error level.
                    StringBuilder rangeLog = new StringBuilder("Range == ");
                    rangeLog.append(LoginPresenterImpl.this.api.getRangeValue());
                    Timber.e(rangeLog.toString());
                    // Called on every successful response, even one without data, with the
                    // tcVersion just stored or the earlier value if the terms block was missing.
                    view.showMaintenanceMessage(LoginPresenterImpl.getTcVersion(LoginPresenterImpl.this), startDate, endDate, description, title, minAppVersion, termsUrl);
                } else {
                    view.showErrorDialog(response.getMessage());
                }
            }
        };
        this.api.getConfigurations().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(subscriber);
        disposables.add(subscriber);
    }

    /**
     * Loads the user from cached settings without opening a dialog. Storing it in userProfile
     * makes isLoggedIn true, provided its id is non-zero, and remember-me is set to false before
     * the profile is shown.
     */
    private void loadUserProfile(LoginView view) {
        ResponseCallback<User> callback = new ResponseCallback<User>() {
            @Override
            public void onSuccess(User user) {
                setUserProfile(LoginPresenterImpl.this, user);
                LoginPresenterImpl.this.api.setRememberMe(false);
                view.showUserProfile(user);
            }
        };
        this.api.getCachedSettings().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        disposables.add(callback);
    }

    /**
     * Opens the home screen as soon as the edit-profile request returns, whatever it contains; no
     * dialog is opened first.
     */
    private void loadProfileForEdit(LoginView view) {
        ApiErrorSubscriber<UserProfileForEditResponse> subscriber = new ApiErrorSubscriber<UserProfileForEditResponse>(view) {
            @Override
            public void onResult(UserProfileForEditResponse response) {
                view.navigateToHome();
            }

            // Errors are ignored here on purpose.
            @Override
            public void onError(Throwable error) {}
        };
        this.api.getUserProfileForEdit().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(subscriber);
        disposables.add(subscriber);
    }

    @Override
    public void login(LoginRequest request) {
        this.withView((view) -> {
            this.login(request, view);
        });
    }

    @Override
    public void saveLoginName(String loginName) {
        this.api.saveLoginName(loginName);
    }

    @Override
    public void saveCampaignId(String campaignId) {
        this.api.setInstallCampaignId(campaignId);
    }

    @Override
    public void saveReferral(String referral) {
        this.api.setRefreshToken(referral);
    }

    /**
     * Public entry to checkTcVersion, reached after a successful login.
     */
    public final void refreshNotifications() {
        this.withView((view) -> {
            this.checkTcVersion(view);
        });
    }

    public void saveSession(UserSession session) {
        String json = (new Gson()).toJson(session);
        this.api.setAuthTokenValue(json);
    }

    public void saveOtpAliveTime(Long otpAliveTime) {
        this.api.setLastSyncTime(otpAliveTime);
    }

    /**
     * Called at the end of applyLanguage, so visibility follows the current login state.
     */
    public final void updateLayout() {
        this.withView((view) -> {
            this.updateVisibility(view);
        });
    }

    /**
     * Writes one user's last-login flag and mobile number through insertPaymentStatus; the
     * subscription joins the others in disposables.
     */
    public final void insertUserCount(User user) {
        ResponseCallback<Long> callback = new ResponseCallback<Long>() {
            @Override
            public void onSuccess(Long count) {
                // The stored result is not used.
            }
        };
        ResponseCallback subscription;
        subscription = this.api.insertPaymentStatus(user.getLastLogin(),
                user.getMobileNumber()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);

        disposables.add(subscription);
    }

    /**
     * Returns the insert without subscribing, so refreshDeviceSession picks the schedulers and the
     * callback.
     */
    public Observable<Long> fetchCount(String deviceId, String mobileNumber) {
        return this.api.insertNotificationEntry(deviceId, mobileNumber);
    }

    /**
     * Records the device id against the current profile's mobile number, then reloads the cached
     * users with the profile as the selected one. The profile is read again when the insert
     * finishes, so a profile stored in the meantime is the one marked.
     */
    public final void refreshDeviceSession(String newDeviceId) {
        ResponseCallback<Long> callback = new ResponseCallback<Long>() {
            @Override
            public void onSuccess(Long count) {

                loadUsersFor(LoginPresenterImpl.this, getUserProfile(LoginPresenterImpl.this));
            }
        };
        fetchCount(newDeviceId, userProfile.getMobileNumber()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        disposables.add(callback);
    }

    /**
     * Marks the user whose mobile number matches, compared without regard to case. Example: users
     * 111 and 222 with 111 selected: the first gets lastLogin 1 and password 111, the second
     * lastLogin 0 and password 111. Every user is written back through insertUserCount whether it
     * matched or not; a null or empty list writes nothing.
     */
    public final void markSelectedUser(User selectedUser, List<User> users) {
        if (users != null && !users.isEmpty()) {
            Iterator<User> iterator = users.iterator();

            while (iterator.hasNext()) {
                User user = iterator.next();
                if (user.getMobileNumber().equalsIgnoreCase(selectedUser.getMobileNumber())) {
                    user.setLastLogin(1);
                    user.setPassword(user.getMobileNumber());
                } else {
                    user.setLastLogin(0);
                    user.setPassword(selectedUser.getMobileNumber());
                }
                insertUserCount(user);
            }
        }
    }

    @Override
    public void updateTcVersion() {
        this.withView((view) -> {
            this.updateTcVersionRequest(view);
        });
    }

    @Override
    public void applyLanguage() {
        this.withView((view) -> {
            this.applyLanguage(view);
        });
    }

    @Override
    public void loadConfigurations() {
        this.withView((view) -> {
            this.loadConfigurations(view);
        });
    }

    @Override
    public void loadUserProfile() {
        this.withView((view) -> {
            this.loadUserProfile(view);
        });
    }

    @Override
    public void setDeviceToken(String token) {
        this.api.setDeviceToken(token);
    }

    @Override
    public void setSessionToken(String token) {
        this.api.setSessionToken(token);
    }

    @Override
    public void attachView(LoginView view) {
        super.attachView(view);
    }

    @Override
    public void loadProfileForEdit() {
        this.withView((view) -> {
            this.loadProfileForEdit(view);
        });
    }

    /**
     * Collects the cached users into a list, then passes it with the selected user to
     * markSelectedUser through applySelection; nothing is marked until the cached load returns.
     */
    public final void loadUsers(User selectedUser) {
        List<User> users = new ArrayList<>();
        ResponseCallback<List<User>> callback = new ResponseCallback<List<User>>() {
            @Override
            public void onSuccess(List<User> result) {
                users.addAll(result);
                applySelection(LoginPresenterImpl.this, selectedUser, users);
            }
        };
        ResponseCallback subscription;
        subscription = this.api.getCachedItems().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        this.disposables.add(subscription);
    }

    /**
     * A loaded profile whose id is 0 still counts as logged out.
     */
    @Override
    public boolean isLoggedIn() {
        boolean loggedIn;
        if (this.userProfile != null && this.userProfile.getId() != 0) {
            loggedIn = true;
        } else {
            loggedIn = false;
        }

        return loggedIn;
    }
}
