package app.core.biometric;

import android.content.Context;

import androidx.biometric.BiometricManager;

import com.ixmevex.App;

/**
 * Whether the device can authenticate with a fingerprint.
 */
public final class BiometricHelper {

    private BiometricHelper() {
    }

    /**
     * Whether the device has biometric hardware that works.
     */
    public static boolean isHardwareAvailable() {
        int status = BiometricManager.from(App.getInstance().getContext()).canAuthenticate();
        return status != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
                && status != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE;
    }

    /**
     * Whether a fingerprint is enrolled, so a prompt can be shown.
     */
    public static boolean isEnabled(Context context) {
        return BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }
}
