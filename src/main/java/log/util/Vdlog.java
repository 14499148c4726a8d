/*
 * Forwards a tag and message to Android's verbose log level.
 */
package log.util;

import android.util.Log;

/**
 * Verbose logging.
 */
public final class Vdlog {

    private Vdlog() {
    }

    public static void verbose(String tag, String message) {
        Log.v(tag, message);
    }
}
