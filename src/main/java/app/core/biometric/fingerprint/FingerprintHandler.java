package app.core.biometric.fingerprint;

import android.content.Context;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import com.ixmevex.ui.register.view.RegisterActivity;

/**
 * Result of the fingerprint log-in prompt on the welcome screen: a recognised finger continues
 * the log-in with the stored credentials, an unrecognised one is told as a mismatch, and a closed
 * prompt cancels its signal.
 */
public class FingerprintHandler extends BiometricPrompt.AuthenticationCallback {

    private final Context context;
    private final CancellationSignal cancellationSignal;

    /**
     * @param context            the welcome screen that shows the prompt
     * @param cancellationSignal the signal of this prompt
     */
    public FingerprintHandler(Context context, CancellationSignal cancellationSignal) {
        this.context = context;
        this.cancellationSignal = cancellationSignal;
    }

    @Override
    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        ((RegisterActivity) context).continueLogin();
    }

    @Override
    public void onAuthenticationFailed() {
        ((RegisterActivity) context).showFingerprintMismatch();
    }

    /**
     * The prompt was closed or locked out: this prompt's signal is cancelled.
     */
    @Override
    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
        cancellationSignal.cancel();
    }
}
