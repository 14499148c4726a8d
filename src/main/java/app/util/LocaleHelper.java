package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Applies the app language ("en" or "ar") chosen by the user to the process and to the contexts
 * of the screens.
 */
public final class LocaleHelper {

    private LocaleHelper() {
    }

    /**
     * Makes the language the default of the process and of the context's resources. An empty
     * language leaves the current one.
     */
    @SuppressWarnings("deprecation")
    public static void setLocale(Context context, String language) {
        if (TextUtils.isEmpty(language)) {
            return;
        }
        Locale.setDefault(new Locale(language));
        Configuration configuration = localized(context);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    /**
     * The context with the process's language.
     */
    public static Context applyLocale(Context context) {
        return context.createConfigurationContext(localized(context));
    }

    private static Configuration localized(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.getDefault());
        configuration.setLayoutDirection(Locale.getDefault());
        return configuration;
    }
}
