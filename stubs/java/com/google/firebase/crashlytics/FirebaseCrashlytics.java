// Stand-in for com.google.firebase:firebase-crashlytics (crash reporting is not rebuilt):
// recorded exceptions and keys go to the log only. The served 18.4.3 was tried and can't run
// here: the first commit holds no google-services configuration (no google_app_id), so the
// default FirebaseApp is never initialised and FirebaseCrashlytics.getInstance() throws
// IllegalStateException "Default FirebaseApp is not initialized in this process ..."; the first
// call is in ApiErrorSubscriber.onError, so any failed request crashed the main thread instead
// of showing its error.
package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Crash reporting entry point; this stand-in writes what it is given to the log.
 */
public final class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    /**
     * @return the single instance
     */
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * Records a non-fatal exception.
     */
    public void recordException(Throwable throwable) {
        Log.w(TAG, "recordException", throwable);
    }

    /**
     * Sets a key attached to later reports.
     */
    public void setCustomKey(String key, int value) {
        Log.d(TAG, key + "=" + value);
    }

    /**
     * Sets a key attached to later reports.
     */
    public void setCustomKey(String key, String value) {
        Log.d(TAG, key + "=" + value);
    }
}
