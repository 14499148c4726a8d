/*
 * Handles permission results for NotificationDialogFragment, but only for request code 4. Granting
 * everything opens the touch activity. Otherwise the fragment shows the permanent-denial message
 * when no rationale may be shown for the listed permissions, and the plain denial message when one
 * may.
 */
package app.notification.view;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

public final class NotificationPermissionHelper {
    public static final String[] requiredPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static void handlePermissionResult(NotificationDialogFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode == 4) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                fragment.openTouchActivity();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, requiredPermissions)) {
                fragment.showStoragePermanentlyDenied();
            } else {
                fragment.showStoragePermissionDenied();
            }
        }
    }
}
