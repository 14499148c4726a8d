// Stand-in for com.google.firebase:firebase-messaging (the served 22.0.0 can't run here: see
// FirebaseMessaging): the service that receives pushes. It handles the delivery intents itself,
// as the real one does, on a background thread.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base class of the app's push service. A started intent with the action
 * {@code com.google.android.c2dm.intent.RECEIVE} is turned into a {@link RemoteMessage} and given to
 * {@link #onMessageReceived}; one with
 * {@code com.google.firebase.messaging.NEW_TOKEN} gives its {@code token} extra to
 * {@link #onNewToken}. The service stops itself once the intents it was given are handled.
 */
public class FirebaseMessagingService extends Service {

    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    private static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Called on a background thread for each received message.
     */
    public void onMessageReceived(RemoteMessage message) {
    }

    /**
     * Called on a background thread when a new registration token is issued.
     */
    public void onNewToken(String token) {
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        executor.execute(() -> {
            try {
                if (intent != null && ACTION_RECEIVE.equals(intent.getAction())) {
                    onMessageReceived(new RemoteMessage(intent.getExtras()));
                } else if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
                    onNewToken(intent.getStringExtra("token"));
                }
            } finally {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
