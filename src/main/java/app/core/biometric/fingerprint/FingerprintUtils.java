package app.core.biometric.fingerprint;

import android.content.Context;

import app.core.biometric.BiometricHelper;

/**
 * Whether the fingerprint prompt can be shown.
 */
public final class FingerprintUtils {

    private FingerprintUtils() {
    }

    /**
     * Whether a fingerprint is enrolled on this device.
     */
    public static boolean isFingerprintAvailable(Context context) {
        return BiometricHelper.isEnabled(context);
    }
}
