/*
 * Drives the notification and reminder screen through three request chains. Loading notifications
 * calls getNotifications and then the settings, and the dialog opened by showSuccess(null) stays
 * open until handleNotification closes it in either branch. Sending a reminder posts to the
 * reminder endpoint and, on success, fetches the cheque detail, which closes the dialog.
 * Triggering a notification posts the request and hands the response, successful or not, to the
 * view. Every subscriber is added to disposables.
 */
package notification.presenter;

import com.ixmevex.AppConstants;
import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.newnotification.NewNotification;
import com.ixmevex.data.api.models.request.TriggerNotificationRequest;
import com.ixmevex.data.api.models.request.UpdateSendReminder;
import com.ixmevex.data.api.models.response.BriveVikResponse;

import app.ui.base.BasePresenter;
import app.network.ApiErrorSubscriber;
import app.callback.ResponseCallback;
import app.data.response.Response;
import app.util.AppUtils;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class NotificationPresenterImpl extends BasePresenter<NotificationView> implements NotificationPresenter {

    /**
     * On a successful response this chains into openBriveVik with the server message. A null
     * or failed response only dismisses the dialog. On success the follow-up detail fetch calls dismissDialog.
     */
    private void sendReminderRequest(String id, UpdateSendReminder reminder, NotificationView view) {
        view.showSuccess(null);
        ApiErrorSubscriber<BaseResponse> subscriber = new ApiErrorSubscriber<BaseResponse>(view) {
            @Override
            public void onResult(BaseResponse response) {
                if (response != null && response.isSuccess()) {
                    NotificationPresenterImpl.this.openBriveVik(id, response.getMessage());
                } else {
                    view.dismissDialog();
                }
            }
        };
        // The reminder id is appended to the path as given, while fetchBriveVik encodes its id
        // first.
        this.api.updateSendReminder("https://portal.example" + AppConstants.Endpoints.SEND_REMINDER + id, reminder)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(subscriber);

        disposables.add(subscriber);
    }

    /**
     * Builds the detail path from the cheque id, encoded with AppUtils.encodeId and then passed
     * through AppUtils.toUrlPath. The dialog is dismissed before the success check, so a failed
     * lookup still closes the dialog opened by sendReminderRequest; only a successful response
     * with data reaches showBriveVik.
     */
    private void fetchBriveVik(final String message, String id, NotificationView view) {
        ApiErrorSubscriber<BriveVikResponse> subscriber = new ApiErrorSubscriber<BriveVikResponse>(view) {
            @Override
            public void onResult(BriveVikResponse response) {
                view.dismissDialog();
                if (response.isSuccess() && response.getData() != null) {
                    view.showBriveVik(response.getData(), message);
                }

            }
        };
        String encodedId = AppUtils.toUrlPath(AppUtils.encodeId(id));
        StringBuilder url = new StringBuilder("https://portal.example");
        url.append(AppConstants.Endpoints.CHEQUE_DETAIL);
        url.append(encodedId);
        this.api.getByUrl(url.toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(subscriber);

        disposables.add(subscriber);
    }

    /**
     * Opens the dialog, posts the trigger request, then closes the dialog and hands the whole
     * response to the view without checking its success flag.
     */
    private void sendTriggerNotification(TriggerNotificationRequest request, NotificationView view) {
        view.showSuccess(null);
        ApiErrorSubscriber<BaseResponse> subscriber = new ApiErrorSubscriber<BaseResponse>(view) {
            @Override
            public void onResult(BaseResponse response) {
                view.dismissDialog();
                view.showSuccessResponse(response);
            }
        };
        this.api.triggerNotification(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(subscriber);
        disposables.add(subscriber);
    }

    /**
     * Static route to withView, used by the settings callback in handleNotification.
     */
    public static void runOnView(NotificationPresenterImpl presenter, MvpBasePresenter.ViewAction<NotificationView> action) {
        presenter.withView(action);
    }

    /**
     * Second step after fetchNotifications. It loads settings and shows the payment reminder with
     * the notification just received. If settings are absent, nothing is shown and the dialog
     * is dismissed.
     */
    public void handleNotification(NewNotification notification) {
        ResponseCallback<Response> callback = new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                // instanceof is false for null, so a null result also takes the dismiss branch.
                if (response instanceof Response && response.getSettings() != null) {
                    runOnView(NotificationPresenterImpl.this, (MvpBasePresenter.ViewAction<NotificationView>) view -> {
                        view.dismissDialog();

                        view.showPaymentReminder(response.getSettings().getCrmConfigChannelSpec().getPaymentReminder(), notification, response.getSettings());
                    });
                } else {
                    runOnView(NotificationPresenterImpl.this, (MvpBasePresenter.ViewAction<NotificationView>) view -> view.dismissDialog());
                }
            }
        };
        this.api.getSettings(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback);
        disposables.add(callback);
    }

    public void loadNotifications() {
        this.withView((view) -> {
            this.fetchNotifications(view);
        });
    }

    /**
     * The dialog opened here is not closed in onResult; handleNotification closes it once the
     * settings arrive.
     */
    private void fetchNotifications(NotificationView view) {
        view.showSuccess(null);
        ApiErrorSubscriber<NewNotification> subscriber = new ApiErrorSubscriber<NewNotification>(view) {
            @Override
            public void onResult(NewNotification notification) {
                NotificationPresenterImpl.this.handleNotification(notification);
            }
        };
        this.api.getNotifications().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(subscriber);

        disposables.add(subscriber);
    }

    @Override
    public String getSessionToken() {
        return this.api.getUserId();
    }

    /**
     * Restarts the whole chain, notifications first and then settings.
     */
    @Override
    public void refresh() {
        this.loadNotifications();
    }

    @Override
    public void triggerNotification(TriggerNotificationRequest request) {
        this.withView((view) -> {
            this.sendTriggerNotification(request, view);
        });
    }

    @Override
    public void sendReminder(String id, UpdateSendReminder reminder) {
        this.withView((view) -> {
            this.sendReminderRequest(id, reminder, view);
        });
    }

    /**
     * Also reached from sendReminderRequest after a reminder succeeds; message is passed on to
     * showBriveVik.
     */
    public void openBriveVik(String chequeID, String message) {
        this.withView((view) -> {
            this.fetchBriveVik(message, chequeID, view);
        });
    }
}
