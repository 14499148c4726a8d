package app.prefs;

import javax.inject.Provider;

/**
 * Provides a new {@link AppPreferencesImpl} on each {@link #get()} call.
 */
public final class AppPreferencesProvider implements Provider<AppPreferencesImpl> {

    public static final AppPreferencesProvider INSTANCE =
            new AppPreferencesProvider();



    /**
     * Get the shared {@link AppPreferencesProvider} instance.
     *
     * @return {@link AppPreferencesProvider} instance.
     */
    public static AppPreferencesProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Each call returns a fresh object. AppPreferencesImpl has no fields, so every instance works
     * through the same keys.
     */
    public static AppPreferencesImpl create() {
        return new AppPreferencesImpl();
    }

    @Override
    public AppPreferencesImpl get() {
        return create();
    }

}
