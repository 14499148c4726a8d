/*
 * Handles push messages by copying the data payload into instance fields and stamping the current
 * date and time. It then looks up a user by the payload's mobile on an IO thread and builds a
 * StoredNotification from those fields. The notification is inserted through the repository, and
 * the returned row id becomes the shown notification's id. If the lookup fails, the same steps run
 * with an empty mobile. New tokens are only saved locally.
 */
package com.ixmevex.services;

import com.ixmevex.App;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tumblr.remember.Remember;

import app.data.notification.StoredNotification;
import app.user.db.User;
import app.callback.ResponseCallback;
import app.util.NotificationHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Static, so it is shared by every instance. It starts at -1 and is overwritten with the row
     * id of each successful insert, narrowed from long to int.
     */
    public static int lastId = -1;
    public String mobile = "";
    public String transactionId = "";
    public String title = "";
    public String body = "";
    public String currentDate;
    public String currentTime;
    public StoredNotification transactionRequest;
    public String areYouIssuer;

    // Incoming push message: reads the data payload and stamps it with the current date and time
    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Map lookups give null for absent keys, so any of these fields can end up null and is
        // stored that way.
        this.transactionId = remoteMessage.getData().get("transactionId");
        this.areYouIssuer = remoteMessage.getData().get("areYouIssuer");
        this.title = remoteMessage.getData().get("title");
        this.body = remoteMessage.getData().get("body");
        this.mobile = remoteMessage.getData().get("mobile");
        Date date = Calendar.getInstance().getTime();
        // hh is the 12-hour clock and a is the AM/PM marker, giving values like 02:05 PM.
        // Locale.ENGLISH keeps the marker and the three-letter month in the date format in English
        // whatever the device language.
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        this.currentDate = dateFormat.format(date);
        this.currentTime = timeFormat.format(date);
        this.processTransaction(remoteMessage);
    }

    // New FCM token: stores it
    @Override
    public void onNewToken(final String token) {
        super.onNewToken(token);
        // Saved under KEY_FCM_ID in Remember's key-value store. Nothing in this method sends it
        // anywhere.
        Remember.putString("KEY_FCM_ID", token);
    }

    // Looks up the user by mobile, then shows the notification and stores it
    public final void processTransaction(final RemoteMessage remoteMessage) {
        // The values are copied into final locals so the callbacks use the values from when this
        // lookup started, even if a later message reassigns the fields.
        final String title = this.title;
        final String body = this.body;
        final String currentDate = this.currentDate;
        final String currentTime = this.currentTime;
        final String transactionId = this.transactionId;
        final String areYouIssuer = this.areYouIssuer;
        final ResponseCallback userCallback = new ResponseCallback<User>() {
            @Override
            public void onSuccess(final User user) {
                // The stored record takes the number from the found user, not from the payload.
                mobile = user.getMobileNumber();
                transactionRequest = new StoredNotification(title, body, currentDate, currentTime, mobile, false,
                        false, false, "", "",
                        transactionId, false, 0, 0, false, areYouIssuer);

                ResponseCallback<Long> lastIdCallback = new ResponseCallback<Long>() {
                    @Override
                    public void onSuccess(Long data) {
                        // The inserted row's id doubles as the Android notification id. Distinct
                        // rows therefore give distinct notifications instead of replacing one
                        // another.
                        lastId = data.intValue();
                        NotificationHelper.instance.showNotification(remoteMessage, lastId);
                    }
                };

                // The notification is shown once the insert below reports the new row's id.
                App.getInstance().getRepository().insertNotification(transactionRequest)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(lastIdCallback);

            }

            @Override
            public void onError(final Throwable error) {
                // A failed lookup still stores and shows the message, but the record carries an
                // empty mobile.
                transactionRequest = new StoredNotification(title, body, currentDate, currentTime, "", false,
                        false, false, "", "",
                        transactionId, false, 0, 0, false, areYouIssuer);

                ResponseCallback<Long> lastIdCallback = new ResponseCallback<Long>() {
                    @Override
                    public void onSuccess(Long data) {
                        lastId = data.intValue();
                        NotificationHelper.instance.showNotification(remoteMessage, lastId);
                    }
                };

                App.getInstance().getRepository().insertNotification(transactionRequest)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(lastIdCallback);
            }
        };

        // Both callbacks read the fields filled in onMessageReceived, so it must set them before
        // this lookup starts.
        App.getInstance().getRepository().findUserByMobile(mobile)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(userCallback);
    }
}
