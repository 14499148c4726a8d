package belvira.demos;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows error messages in dialogs.
 */
public final class Messager {

    private Messager() {
    }

    /**
     * Shows an error message with an OK button.
     *
     * @param title The title, or null or empty for none.
     */
    public static void showError(Context context, String message, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }

    /**
     * Shows that the native libraries could not be loaded.
     *
     * @param onDismiss Called when the message is dismissed, or null.
     */
    public static void showErrorLoadingLibsMessage(Context context, String message,
            DialogInterface.OnDismissListener onDismiss) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.error);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setOnDismissListener(onDismiss);
        builder.show();
    }
}
