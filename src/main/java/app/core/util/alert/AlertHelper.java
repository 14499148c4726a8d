package app.core.util.alert;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows alert messages.
 */
public final class AlertHelper {

    private AlertHelper() {
    }

    /**
     * Shows the message in a banner at the bottom of the view's screen.
     */
    public static void showAlert(View view, AlertMessage message) {
        Snackbar.make(view, message.getMessage(), Snackbar.LENGTH_LONG).show();
    }
}
