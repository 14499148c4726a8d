// Stand-in for com.google.firebase:firebase-crashlytics (not served; crash reporting is not
// rebuilt): recorded exceptions and keys go to the log only.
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
