// Stand-in for com.tumblr:remember (not served): a static key/value store kept in the app's
// SharedPreferences, so values persist.
package com.tumblr.remember;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static preferences: {@link #init} once with the application context, then get and put typed
 * values by key. Writes are applied asynchronously to the file and seen at once by reads.
 */
public final class Remember {

    private static final Remember INSTANCE = new Remember();

    private SharedPreferences preferences;

    private Remember() {
    }

    /**
     * Opens the named preferences file. Must be called before any other method.
     *
     * @return the single instance
     */
    public static synchronized Remember init(Context context, String sharedPrefsName) {
        INSTANCE.preferences = context.getApplicationContext().getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        return INSTANCE;
    }

    private static synchronized SharedPreferences preferences() {
        if (INSTANCE.preferences == null) {
            throw new IllegalStateException("Remember was not initialized: call Remember.init() first");
        }
        return INSTANCE.preferences;
    }

    /**
     * @return the stored string, or the fallback when the key is absent
     */
    public static String getString(String key, String fallback) {
        return preferences().getString(key, fallback);
    }

    /**
     * @return the stored boolean, or the fallback when the key is absent
     */
    public static boolean getBoolean(String key, boolean fallback) {
        return preferences().getBoolean(key, fallback);
    }

    /**
     * @return the stored long, or the fallback when the key is absent
     */
    public static long getLong(String key, long fallback) {
        return preferences().getLong(key, fallback);
    }

    /**
     * Stores a string; null removes the key.
     *
     * @return the single instance
     */
    public static Remember putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
        return INSTANCE;
    }

    /**
     * Stores a boolean.
     *
     * @return the single instance
     */
    public static Remember putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
        return INSTANCE;
    }

    /**
     * Stores a long.
     *
     * @return the single instance
     */
    public static Remember putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
        return INSTANCE;
    }
}
