// Stand-in for com.facebook.android:facebook-core's app events (analytics is not rebuilt):
// events are written to the log only.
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
