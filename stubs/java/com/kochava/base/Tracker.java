// Stand-in for com.kochava.base:tracker (not served; attribution is not rebuilt): events are
// written to the log, and a deeplink resolves to the path it was given.
package com.kochava.base;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Attribution tracker entry point.
 */
public final class Tracker {

    private Tracker() {
    }

    /**
     * Sends an event; this stand-in writes it to the log.
     */
    public static void sendEvent(Event event) {
        Log.d("Tracker", "event " + event.name + (event.uri != null ? " " + event.uri : ""));
    }

    /**
     * Looks up the destination of a deeplink. With no attribution service, the destination is
     * the path itself; the listener is called on the main thread.
     *
     * @param path    the incoming deeplink, or empty
     * @param timeout seconds the lookup may take
     */
    public static void processDeeplink(String path, double timeout, DeeplinkProcessedListener listener) {
        Deeplink deeplink = new Deeplink(path != null ? path : "");
        new Handler(Looper.getMainLooper()).post(() -> listener.onDeeplinkProcessed(deeplink));
    }

    /**
     * An event to send, named by a string or by a standard event type.
     */
    public static final class Event {

        final String name;
        Uri uri;

        /**
         * @param eventName the custom event's name
         */
        public Event(String eventName) {
            this.name = eventName;
        }

        /**
         * @param standardEventType one of the standard event types
         */
        public Event(int standardEventType) {
            this.name = String.valueOf(standardEventType);
        }

        /**
         * Sets the uri the event refers to.
         *
         * @return this event
         */
        public Event setUri(Uri uri) {
            this.uri = uri;
            return this;
        }
    }
}
