/*
 * Backs the dashboard-view settings screen. It stores a toggle through api.isLoggedIn and
 * setLoggedIn, loads cached settings, fetches notifications, sends profile updates and two
 * duration writes, and looks up the CRM channel spec. Most public methods hand a lambda to
 * executeOnView and work with that view in a private method. Every Rx subscription goes into the
 * shared compositeDisposable, runs on the io scheduler and reports on the Android main thread.
 * Server calls through ApiErrorSubscriber bracket the request with view.showSuccess(null) and
 * view.dismissDialog(). Profile update results go to showUpdateResult, which picks the message
 * from the request's update field.
 */
package app.dashboardview.presenter;

import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.newnotification.NewNotification;
import com.ixmevex.data.api.models.request.UpdateUserProfileRequest;

import app.callback.ResponseCallback;
import app.data.response.Response;
import app.network.ApiErrorSubscriber;
import app.ui.base.BasePresenter;
import app.user.db.User;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Presenter implementation for {@link DashboardViewSettingsView}
 * Contains methods for loading user settings and toggling state.
 */

public class DashboardViewSettingsPresenterImpl extends BasePresenter<DashboardViewSettingsView>
        implements DashboardViewSettingsPresenter {

    /**
     * Load the current state of the toggle and show to view
     */
    private void applyToggleState(DashboardViewSettingsView view) {
        // The state shown is whatever api.isLoggedIn() returns at call time, not the last value
        // requested.
        boolean state = api.isLoggedIn();
        view.showToggleState(state);
    }

    @Override
    public void loadToggleState() {
        executeOnView(view -> applyToggleState(view));
    }

    @Override
    public void saveToggle(boolean enabled) {
        // The value is stored first and then read back through loadToggleState, so the view shows
        // what api now reports.
        api.setLoggedIn(enabled);
        loadToggleState();
    }

    /**
     * Load all dashboard related information and display it
     */
    private void fetchDashboardData(DashboardViewSettingsView view) {
        // Reads cached settings as a User for showDashboard; this subclass overrides only
        // onSuccess.
        compositeDisposable.add(api.getCachedSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseCallback<User>() {
                    @Override
                    public void onSuccess(User dashboardItem) {
                        view.showDashboard(dashboardItem);
                    }
                })
        );
    }


    @Override
    public void loadDashboard() {
        executeOnView(view -> fetchDashboardData(view));
    }

    private void fetchNewNotification(DashboardViewSettingsView view) {
        view.showSuccess(null);
        ApiErrorSubscriber<NewNotification> subscriber = new ApiErrorSubscriber<NewNotification>(view) {
            @Override
            public void onResult(NewNotification response) {
                view.dismissDialog();
                if (response != null) {
                    // A successful reply with null data is treated as a failure and shows its
                    // message in an error dialog. A null reply only dismisses the dialog.
                    if (response.isSuccess() && response.getData() != null) {
                        view.showNotification(response);
                    } else {
                        view.showErrorDialog(response.getMessage());
                    }
                }
            }
        };
        api.getNotifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        compositeDisposable.add(subscriber);
    }

    @Override
    public void loadNotification() {
        executeOnView(view -> fetchNewNotification(view));
    }


    /**
     * Writes the duration under updateField through api.insertTokenEntry without touching the
     * view. Success is ignored and failures are only logged.
     */
    private void sendChequeScanDuration(int duration, String updateField,  DashboardViewSettingsView view) {
        compositeDisposable.add(api.insertTokenEntry(duration, updateField)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseCallback<Long>() {
                    @Override
                    public void onSuccess(Long value) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A null throwable is skipped; a non-null one is logged with Timber.e with
                        // a prefix naming this update.
                        if(throwable != null)
                            Timber.e("Error in update ChequeScan Duration: " + throwable);
                    }
                })
        );
    }
    @Override
    public void updateChequeScanDuration(int duration, String updateField) {
        executeOnView(view -> sendChequeScanDuration(duration, updateField,  view));
    }

    /**
     * Same pattern as the scan duration but through api.insertCacheEntry, with its own log prefix.
     */
    private void sendChequeDueDuration(int duration, String updateField, DashboardViewSettingsView view) {
        compositeDisposable.add(api.insertCacheEntry(duration, updateField)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseCallback<Long>() {
                    @Override
                    public void onSuccess(Long value) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if(throwable != null)
                            Timber.e("Error in update ChequeDue Duration: " + throwable);
                    }
                })
        );
    }

    @Override
    public void updateChequeDueDuration(int duration, String updateField) {
        executeOnView(view -> sendChequeDueDuration(duration, updateField, view));

    }

    /**
     * On success, the request rather than the reply decides which confirmation showUpdateResult
     * shows. On failure, the reply's message goes to an error dialog.
     */
    private void updateProfile(UpdateUserProfileRequest request, DashboardViewSettingsView view) {
        view.showSuccess(null);
        ApiErrorSubscriber<BaseResponse> basicResponse = new ApiErrorSubscriber<BaseResponse>(view) {
            @Override
            public void onResult(BaseResponse response) {
                view.dismissDialog();
                if (response != null) {
                    if (response.isSuccess()) {
                        showUpdateResult(request, response);
                    } else {
                        view.showErrorDialog(response.getMessage());
                    }
                }
            }
        };

        api.updateUserDetails(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(basicResponse);
        compositeDisposable.add(basicResponse);
    }

    @Override
    public void updateUserProfile(UpdateUserProfileRequest request) {
        executeOnView(view -> updateProfile(request, view));
    }

    @Override
    public void loadCrmChannelSpec() {
        // Unlike the other loads, the view is reached through executeOnView only when the reply
        // arrives, not when the call starts.
        ResponseCallback<Response> callback = new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                executeOnView(view -> view.showCrmChannelSpec(response.getSettings().getCrmConfigChannelSpec()));
            }
        };

        api.getSettings(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
        compositeDisposable.add(callback);
    }

    /**
     * The two field checks are separate ifs matched ignoring case. "chequeScanDuration" shows the
     * alert tagged "cheque_scan_settings" and then showChequeScanSettingsSaved, and
     * "chequeDueDuration" does the same for the due settings. Any other field, or a null request,
     * shows nothing.
     */
    public final void showUpdateResult(UpdateUserProfileRequest request, BaseResponse response) {
        executeOnView(view -> {
            if (request != null) {
                if (request.getUpdateField().equalsIgnoreCase("chequeScanDuration")) {
                    view.showAlertDialog(response.getMessage(), response.getStatus(), "cheque_scan_settings");
                    view.showChequeScanSettingsSaved();
                }
                if(request.getUpdateField().equalsIgnoreCase("chequeDueDuration")){
                    view.showAlertDialog(response.getMessage(), response.getStatus(), "cheque_due_settings");
                    view.showChequeDueSettingsSaved();
                }
            }
        });
    }
}
