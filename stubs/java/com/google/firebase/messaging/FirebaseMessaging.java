// Stand-in for com.google.firebase:firebase-messaging: the registration token and topic
// subscriptions of this install. No push server is reachable, so the token is made here.
// The served 22.0.0 (the first served version with FirebaseMessaging.getToken()) was tried and
// can't run here: the first commit holds no google-services configuration (no google_app_id), so
// FirebaseApp.initializeApp(context) gives null and FirebaseMessaging.getInstance() throws
// IllegalStateException "Default FirebaseApp is not initialized in this process ..." in
// SignUpActivity.onCreate and DashboardActivity.onCreate, which don't catch it.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Entry point of push messaging: hands out this process's registration token and keeps the
 * topics it subscribed to.
 */
public final class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final String token = UUID.randomUUID().toString().replace("-", "");
    private final Set<String> topics = new CopyOnWriteArraySet<>();

    private FirebaseMessaging() {
    }

    /**
     * @return the single instance
     */
    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * @return a completed task holding the registration token
     */
    public Task<String> getToken() {
        return Tasks.forResult(token);
    }

    /**
     * Subscribes to a topic.
     *
     * @return a completed task
     */
    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }
}
