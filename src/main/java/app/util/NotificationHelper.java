/*
 * Turns the data payload of a Firebase message into a high-importance system notification that
 * opens SplashActivity when tapped. Constructing the helper makes sure a channel exists on Android
 * 8.0 and later, and stores the new object in the static instance. The notification manager is
 * fetched once and cached in a static field that all instances share. showNotification copies the
 * payload into the launch intent, builds the notification with the builder that suits the API
 * level, and posts it under the "Messages" tag with a freshly generated id.
 */
package app.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ixmevex.app.R;
import com.google.firebase.messaging.RemoteMessage;
import com.ixmevex.ui.splash.view.SplashActivity;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public final class NotificationHelper extends ContextWrapper {

    /**
     * Holds the most recently constructed helper; each constructor call replaces it.
     */
    public static NotificationHelper instance;
    public static NotificationManager notificationManager;
    public Context context;

    // Uses the last five digits of the current time in milliseconds as the id.
    public static int generateNotificationId() {
        // Example: a time of 1234567890123 ms yields "90123", so the id is 90123. Ids stay within
        // 0..99999, and a leading zero is simply dropped.
        String timeInString = String.valueOf(new Date().getTime());
        return Integer.valueOf(timeInString.substring(timeInString.length() - 5));
    }

    public NotificationHelper(Context context) {
        super(context);
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Logs the channel lookup at error level, so the result appears even when verbose logs
            // are filtered out.
            Timber.e("NotificationUtils: " + getNotificationManager().getNotificationChannel("Messages"));
            // The lookup uses "Messages" as a channel id, but createChannel uses the string
            // resource as the id and "Messages" only as the visible name.
            if (getNotificationManager().getNotificationChannel("Messages") == null) {
                createChannel("Messages");
            }
        }
        instance = this;
    }

    public final void createChannel(String channelName) {
        // This constructor exists only from API 26, so the one call in this class sits behind the
        // SDK check. High importance lets the notification show as a heads-up banner.
        NotificationChannel channel = new NotificationChannel(channelId(), channelName, NotificationManager.IMPORTANCE_HIGH);
        channel.enableLights(true);
        channel.enableVibration(true);
        channel.setLightColor(Color.BLUE);
        channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        getNotificationManager().createNotificationChannel(channel);
    }

    public final String channelId() {
        return getString(R.string.default_notification_channel_id);
    }

    public final NotificationManager getNotificationManager() {
        // Lazy fetch; later calls from any instance reuse this manager.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public void showNotification(@NotNull RemoteMessage remoteMessage, int notificationId) {
        Notification notification;

        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("fromNoti", "fromNoti");
        // Any key missing from the payload becomes a null extra.
        intent.putExtra("title", remoteMessage.getData().get("title"));
        intent.putExtra("body", remoteMessage.getData().get("body"));
        intent.putExtra("transactionId", remoteMessage.getData().get("transactionId"));
        intent.putExtra("areYouIssuer", remoteMessage.getData().get("areYouIssuer"));
        // The caller's id travels only as an extra; the system id is generated below.
        intent.putExtra("id", notificationId);
        // The generated id is both the request code and the posted id, so each notification keeps
        // its own PendingIntent with its own extras. FLAG_IMMUTABLE is required when
        // targeting Android 12 and later.
        int postedId = generateNotificationId();
        PendingIntent flags = PendingIntent.getActivity(context, postedId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = new Notification.Builder(context, channelId())
                    .setContentTitle(remoteMessage.getData().get("title"))
                    .setContentText(remoteMessage.getData().get("body"))
                    .setSmallIcon(R.drawable.notification_icon)
                    .setGroup(channelId())
                    .setGroupSummary(true)
                    .setContentIntent(flags)
                    .setAutoCancel(true)
                    .build();
        } else {
            // Before API 26 there are no channels, so priority and sound are set on the builder
            // itself.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId());

            notificationBuilder.setContentTitle(remoteMessage.getData().get("title"));
            notificationBuilder.setContentText(remoteMessage.getData().get("body"));
            notificationBuilder.setSmallIcon(R.drawable.notification_icon);
            notificationBuilder.setGroup(channelId());
            notificationBuilder.setGroupSummary(true);
            notificationBuilder.setContentIntent(flags);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            notificationBuilder.setAutoCancel(true);
            notification = notificationBuilder.build();
        }
        // The system identifies a posted notification by its tag and id together, so only a repeat
        // of both replaces it.
        getNotificationManager().notify("Messages", postedId, notification);
    }


}
