/*
 * Drives the notification dialog. initialize loads the cached user, records its mobile number in
 * userName, then starts observing stored notifications with the view's lifecycle owner; each
 * emitted list is filtered and turned into display items and an unread count for the view. Data
 * calls run on the io scheduler, and most deliver results on the main thread and are added to
 * compositeDisposable. Snooze and ignore first fetch configurations to learn a duration and only
 * then store it locally. Sending a reminder updates the server and, on success, deletes the local
 * entry. Most entry points go through ifViewAttached and receive the view from it.
 */
package app.notification.presenter;

import com.ixmevex.AppConstants;
import com.ixmevex.app.R;
import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.notification.NotificationData;
import com.ixmevex.data.api.models.request.UpdateSendReminder;
import com.ixmevex.data.api.models.response.BriveVikResponse;
import com.ixmevex.data.api.models.response.ConfigurationsResponse;

import app.callback.ResponseCallback;
import app.data.notification.StoredNotification;
import app.network.ApiErrorSubscriber;
import app.ui.base.BasePresenter;
import app.user.db.User;
import app.util.ArabicLabels;
import app.util.AppUtils;
import app.util.Validator;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public final class NotificationPresenterImpl extends BasePresenter<NotificationView> implements NotificationPresenter {
    /**
     * Mobile number of the cached user, set in initialize. buildNotificationList keeps only
     * notifications whose number equals it or is empty. It stays null when no user was cached;
     * equals(null) is then false, so only the Validator.isEmpty check can let a notification
     * through.
     */
    public String userName;

    @Override
    public void markRead(int id) {
        ifViewAttached(view -> markReadRemote(id, view));
    }

    @Override
    public void snoozeReminder(int id, String transactionID) {
        ifViewAttached(view -> snoozeReminderRemote(id, transactionID, view));
    }

    @Override
    public void ignoreReminder(int id, String transactionID) {
        ifViewAttached(view -> ignoreReminderRemoteCall(id, transactionID, view));
    }

    @Override
    public void deleteNotification(int id) {
        ifViewAttached(view -> deleteRemote(id, view));
    }

    @Override
    public void sendReminderToIssuer(int id, String transactionId) {
        // The request asks the server to set the sendReminderToIssuer field to true. The update
        // type value is passed as given.
        UpdateSendReminder request = new UpdateSendReminder();
        request.setUpdateField("sendReminderToIssuer");
        request.setUpdateValue(true);
        request.setUpdateType(5);
        ifViewAttached(view -> sendReminderRemote(id, transactionId,request,view));
    }

    @Override
    public void deleteAllNotifications() {
        ifViewAttached(view -> deleteAllRemote(view));
    }

    private void markReadRemote(int id, NotificationView view) {
        // The id goes to dataManager.insertItem. onSuccess is empty, so nothing here updates the
        // view directly.
        compositeDisposable.add(dataManager.insertItem(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseCallback<Long>() {
                    @Override
                    public void onSuccess(Long aLong) {

                    }
                }));
    }

    private void ignoreReminderRemoteCall(int id, String transactionID, NotificationView view) {
        // view.showSuccess(null) is called before the request, and dismissDialog is called when a
        // result arrives. The ignore duration comes from the server configuration, not from the
        // notification.
        view.showSuccess(null);
        compositeDisposable.add(dataManager.getConfigurations().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorSubscriber<ConfigurationsResponse>(view) {
                    @Override
                    public void onResult(ConfigurationsResponse result) {
                        view.dismissDialog();
                        // Only a non-null, successful response leads on to ignoreLocal with
                        // notificationIgnoreDuration; any other response stores nothing.
                        if (result != null && result.isSuccess()) {
                            // ignoreLocal checks for an attached view again, so if the view
                            // detached while the request ran, the duration is not stored.
                            ignoreLocal(id, transactionID, result.getData().notificationIgnoreDuration);
                        }
                    }
                }));
    }



    private void snoozeReminderRemote(int id, String transactionID, NotificationView view) {
        view.showSuccess(null);
        // Same shape as the ignore path, but the snooze duration is
        // notificationReminderLaterDuration.
        compositeDisposable.add(dataManager.getConfigurations().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorSubscriber<ConfigurationsResponse>(view) {
                    @Override
                    public void onResult(ConfigurationsResponse result) {
                        view.dismissDialog();
                        if (result != null && result.isSuccess()) {
                            snoozeLocal(id, transactionID, result.getData().notificationReminderLaterDuration);
                        }
                    }
                }));
    }

    private void ignoreReminderRemote(int id, String transactionID, int ignoreDuration, NotificationView view) {
        // Persists the ignore duration for this id and transaction through insertTransaction; the
        // returned Long is discarded.
        compositeDisposable.add(dataManager.insertTransaction(id, transactionID, ignoreDuration).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseCallback<Long>() {
                    @Override
                    public void onSuccess(Long aLong) {
                    }
                }));
    }

    private void snoozeStatusRemote(int id, String transactionID, int reminderLaterDuration, NotificationView view) {
        // Persists the remind-later duration for this id and transaction through insertChequeItem;
        // the returned Long is discarded.
        compositeDisposable.add(dataManager.insertChequeItem(id, transactionID, reminderLaterDuration).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseCallback<Long>() {
                    @Override
                    public void onSuccess(Long aLong) {
                    }
                }));
    }

    private void deleteRemote(int id, NotificationView view) {
        // Every observer callback is empty, so neither completion nor an error reaches the view.
        dataManager.observeSettings(id).subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable th) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void sendReminderRemote(int id, String transactionID, UpdateSendReminder request, NotificationView view){
        view.showSuccess(null);
        // The path is the service base plus the UPDATE_PAYMENT endpoint plus the transaction id as
        // given, without encoding.
        compositeDisposable.add(dataManager.updateSendReminder("https://api.service.example" + AppConstants.Endpoints.UPDATE_PAYMENT + transactionID, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorSubscriber<BaseResponse>(view) {
                    @Override
                    public void onResult(BaseResponse result) {
                        view.dismissDialog();
                        // Only a successful result removes the local notification through
                        // deleteLocal; a failure leaves it in place.
                        if (result.isSuccess()) {
                            deleteLocal(id);
                        }
                    }
                }));
    }

    private void deleteAllRemote(NotificationView view) {
        // Every observer callback is empty, so neither completion nor an error reaches the view.
        dataManager.observeUserSession().subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable th) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void loadBriveVikRemote(NotificationData notification, NotificationView view) {
        view.showSuccess(null);
        // The transaction id is hashed with AppUtils.hashWithKeyAlt and then URL-encoded before
        // being appended to the CHEQUE_DETAIL endpoint.
        compositeDisposable.add(dataManager.getBriveVik("https://api.service.example" + AppConstants.Endpoints.CHEQUE_DETAIL + AppUtils.urlEncode(AppUtils.hashWithKeyAlt(notification.getTransactionId())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorSubscriber<BriveVikResponse>(view) {
                    @Override
                    public void onResult(BriveVikResponse result) {
                        view.dismissDialog();
                        // There are three outcomes. A success flag with non-null data shows the
                        // details. A null result, a failure flag or null data shows the
                        // unavailable message.
                        if (result != null) {
                            if (result.isSuccess() && result.getData() != null) {
                                view.showBriveVik(result.getData(), notification);
                            } else {
                                view.showBriveVikUnavailable();
                            }
                        } else {
                            view.showBriveVikUnavailable();
                        }
                    }

                    // onError is overridden here, so a failed request also dismisses the dialog
                    // and ends in showBriveVikUnavailable.
                    @Override
                    public void onError(Throwable e) {
                        view.dismissDialog();
                        view.showBriveVikUnavailable();
                    }
                }));
    }

    /**
     * Called from the configurations callback; it checks for an attached view again before storing
     * the snooze duration.
     */
    public final void snoozeLocal(int id, String transactionID, int reminderLaterDuration) {
        ifViewAttached(view -> snoozeStatusRemote(id, transactionID, reminderLaterDuration, view));
    }

    /**
     * A static helper so the anonymous callback in initialize can set the field. The returned
     * value is not used.
     */
    private static String setUserName(NotificationPresenterImpl notificationPresenter, String userName) {
        notificationPresenter.userName = userName;
        return userName;
    }

    public final void ignoreLocal(int id, String transactionID, int ignoreDuration) {
        ifViewAttached(view -> ignoreReminderRemote(id, transactionID, ignoreDuration, view));
    }

    /**
     * Removes the stored notification with this id. Unlike the other local writes, it runs without
     * going through ifViewAttached.
     */
    public final void deleteLocal(int id) {
        compositeDisposable.add(dataManager.deleteItem(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseCallback<Long>() {
                    @Override
                    public void onSuccess(Long aLong) {

                    }
                }));
    }
    @Override
    public void initialize(int days) {
        // days is only forwarded to fetchUnread, which does not use it. If loading the cached user
        // fails, only a log line is written and fetchUnread is never reached, so the view receives
        // no list.
        compositeDisposable.add(dataManager.getCachedSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseCallback<User>() {
                    @Override
                    public void onSuccess(User key) {
                        // A null user leaves userName as it was, but notifications are still
                        // fetched.
                        if (key != null) {
                            setUserName(NotificationPresenterImpl.this,key.getMobileNumber());
                        }
                        fetchUnread(days);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            Timber.e("Error in User Inserted: " + e);
                        }
                    }
                }));

    }

    @Override
    public void loadBriveVik(NotificationData notification) {
        ifViewAttached(view -> loadBriveVikRemote(notification, view));
    }


    public void fetchUnread(int days) {
        ifViewAttached(view -> fetchNotifications(view));
    }

    private void buildNotificationList(NotificationView view, List<StoredNotification> notifications) {
        List<NotificationData> data = new ArrayList<>();
        int unreadCount = 0;
        // Each entry is skipped if its date is empty, if its mobile number is neither userName nor
        // empty, or if its title is null or empty. Every entry that remains becomes one
        // NotificationData.
        for (int i=0;i<=notifications.size()-1; i++){
            StoredNotification notification = notifications.get(i);
            if(notification.getDate().isEmpty()){
                continue;
            }
            if(notification.getMobileNumber().equals(this.userName) || Validator.isEmpty(notification.getMobileNumber())){
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                Date date = new Date();
                //noinspection UnusedAssignment
                sdf.format(date);
            }else{
                continue;
            }

            if(notification.getTitle() != null){
                if(notification.getTitle().isEmpty()){
                    continue;
                }
            }else {
                continue;
            }

            int type;
            // The icon is chosen from the title. RECEIVER_KEYWORD gets the receiver icon,
            // otherwise ISSUER_KEYWORD gets the issuer icon, otherwise the generic icon is used. A
            // title containing both keywords gets the receiver icon.
            if(notification.getTitle().contains(ArabicLabels.RECEIVER_KEYWORD)){
                type = R.drawable.notification_receiver;
            }else if(notification.getTitle().contains(ArabicLabels.ISSUER_KEYWORD)){
                type = R.drawable.notification_issuer;
            }else {
                type = R.drawable.notification_type1;
            }
            // Date and time are joined with a single space into one display string.
            data.add(new NotificationData(notification.getId(), type, notification.getTitle(), notification.getBody(),
                    notification.getDate()+" "+notification.getTime(),notification.isRead(),notification.isNoReminder(),notification.isSendReminderLater(), notification.isSend(),
                    notification.getRemindLaterTime(),notification.getIgnoreTime(),notification.getTransactionId(),notification.getIgnoreDuration(),
                    notification.getReminderLaterDuration(),notification.getIssuer()));
            // Only entries that passed every filter are counted, so the unread badge matches the
            // shown list.
            if(!notifications.get(i).isRead()){
                unreadCount = unreadCount + 1;
            }
        }
        // The count is pushed before the list. An empty input still yields showUnreadCount(0) and
        // an empty list.
        view.showUnreadCount(unreadCount);
        view.showNotifications(data);
    }

    private void fetchNotifications(NotificationView view) {
        // Each list the observed source emits for the view's lifecycle owner is rebuilt from
        // scratch by buildNotificationList.
        dataManager.observeCachedItems().observe(view.getLifecycleOwner(), notifications -> buildNotificationList(view, notifications));
    }

}
