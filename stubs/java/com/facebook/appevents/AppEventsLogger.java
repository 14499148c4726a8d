// Stand-in for com.facebook.android:facebook-core's app events (analytics is not rebuilt):
// events are written to the log only. The served facebook-core 12.1.0 was tried and can't run
// here: AppEventsLogger.newLogger throws FacebookSdkNotInitializedException "The SDK has not been
// initialized, make sure to call FacebookSdk.sdkInitialize() first." in IntroActivity.onCreate,
// the start's second screen; and FacebookSdk.sdkInitialize refuses with "A valid Facebook app id
// must be set in the AndroidManifest.xml ...", as the first commit holds no Facebook app id.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Logs app events; this stand-in writes them to the log.
 */
public final class AppEventsLogger {

    private AppEventsLogger() {
    }

    /**
     * @return a logger for the context
     */
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /**
     * Logs an event.
     */
    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    /**
     * Logs an event with its parameters (may be null).
     */
    public void logEvent(String eventName, Bundle parameters) {
        Log.d("AppEventsLogger", eventName + " " + parameters);
    }
}
