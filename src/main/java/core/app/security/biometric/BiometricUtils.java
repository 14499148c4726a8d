package core.app.security.biometric;

import android.content.Context;
import android.os.Build;

import app.core.biometric.BiometricHelper;

/**
 * Whether the settings may offer the fingerprint login.
 */
public final class BiometricUtils {

    private BiometricUtils() {
    }

    /**
     * Whether the system has the fingerprint API (Android 6.0 and later).
     */
    public static boolean isSdkSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Whether a fingerprint is enrolled on this device.
     */
    public static boolean isFingerprintAvailable(Context context) {
        return BiometricHelper.isEnabled(context);
    }
}
