/*
 * Drives the notification settings screen by running api requests on the io scheduler and handing
 * the results to the view on the Android main thread. Each request first calls showSuccess(null)
 * on the view and then subscribes an ApiErrorSubscriber whose onResult calls dismissDialog before
 * it updates the view. Every subscriber is added to the inherited disposables. A successful
 * configuration load chains into loading notifications.
 */
package app.notificationsettings.presenter;

import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.newnotification.NewNotification;
import com.ixmevex.data.api.models.request.UpdateUserProfileRequest;
import com.ixmevex.data.api.models.response.ConfigurationsResponse;

import app.network.ApiErrorSubscriber;
import app.ui.base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NotificationSettingsPresenterImpl extends BasePresenter<NotificationSettingsView>
        implements NotificationSettingsPresenter {

    @Override
    public void loadConfiguration() {
        ifViewAttached(view -> fetchConfiguration(view));
    }

    private void fetchConfiguration(NotificationSettingsView view) {
        view.showSuccess(null);

        ApiErrorSubscriber<ConfigurationsResponse> apiErrorSubscriber = new ApiErrorSubscriber<ConfigurationsResponse>(view) {
            @Override
            public void onResult(ConfigurationsResponse result) {
                view.dismissDialog();
                if (result != null && result.isSuccess()) {
                    view.showChannelSpec(result.getData().getCrmConfigChannelSpec());
                    // Notifications are requested only after a successful configuration result; a
                    // null or unsuccessful result leaves both the channel spec and the
                    // notifications unshown.
                    loadNotifications();
                }
            }
        };

        api.getConfigurations().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(apiErrorSubscriber);

        // The subscriber returned by subscribeWith is itself a Disposable, so disposing the
        // composite cancels this request and its callbacks.
        disposables.add(apiErrorSubscriber);

    }

    @Override
    public void updateProfile(UpdateUserProfileRequest request) {
        ifViewAttached(view -> sendProfileUpdate(request, view));
    }

    private void sendProfileUpdate(UpdateUserProfileRequest request, NotificationSettingsView view) {
        view.showSuccess(null);

        ApiErrorSubscriber<BaseResponse> apiErrorSubscriber = new ApiErrorSubscriber<BaseResponse>(view) {
            @Override
            public void onResult(BaseResponse result) {
                view.dismissDialog();
                // The view receives the response as is, whether it succeeded or not; this method
                // applies no success check.
                view.onProfileUpdated(result);
            }
        };
        api.updateUserDetails(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(apiErrorSubscriber);

        disposables.add(apiErrorSubscriber);
    }

    @Override
    public void loadNotifications() {
        ifViewAttached(view -> fetchNotifications(view));
    }

    private void fetchNotifications(NotificationSettingsView view) {
        view.showSuccess(null);
        ApiErrorSubscriber<NewNotification> apiErrorSubscriber = new ApiErrorSubscriber<NewNotification>(view) {
            @Override
            public void onResult(NewNotification result) {
                view.dismissDialog();
                // A null response, or one whose data is null, only dismisses the dialog.
                if (result != null && result.getData() != null)
                    view.showNotifications(result.getData());
            }
        };

        api.getNotifications().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(apiErrorSubscriber);
        disposables.add(apiErrorSubscriber);

    }


    @Override
    public String getUserId() {
        // Reads straight from the api service without sending a request or touching the view.
        return api.getUserId();
    }

}
