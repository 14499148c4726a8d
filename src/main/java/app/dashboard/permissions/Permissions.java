/*
 * Controls the camera and storage permission request for DashboardActivity before it starts the
 * scan flow. requestPermissions starts the scan at once if all permissions are granted, shows a
 * rationale if Android asks for one, and otherwise asks the system. onRequestPermissionsResult
 * handles the answer, and PermissionRequestCallback lets the rationale UI continue or cancel.
 * Request code 3 connects these steps.
 */
package app.dashboard.permissions;

import androidx.core.app.ActivityCompat;

import com.ixmevex.ui.dashboard.view.DashboardActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class Permissions {
    /**
     * All three permissions are checked and requested as one group, so a scan needs every one of
     * them granted.
     */
    public static final String[] PERMISSIONS = new String[] {
            "android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
    };

    public static String[] getPermissions() {
        return PERMISSIONS;
    }

    public static void requestPermissions(DashboardActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
            activity.startScanFlow();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
                activity.showStorageRationale(new PermissionRequestCallback(activity));
            } else {
                // Request code 3 must match the check in onRequestPermissionsResult and the code
                // used in proceed().
                ActivityCompat.requestPermissions(activity, PERMISSIONS, 3);
            }
        }
    }

    public static void onRequestPermissionsResult(DashboardActivity activity, int requestCode, int[] grantResults) {
        // Results for any other request code are ignored so that other permission flows in the
        // activity are not affected.
        if (requestCode != 3) {
            return;
        }

        if (PermissionUtils.verifyPermissions(grantResults)) {
            activity.startScanFlow();
        } else {
            // After a refusal, a false rationale answer means the system will no longer show the
            // prompt, so the activity is sent to the permanently denied state; otherwise it is a
            // plain denial.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
                activity.showStoragePermanentlyDenied();
            } else {
                activity.showStoragePermissionDenied();
            }
        }
    }

    /**
     * Holds the activity through a WeakReference so that a pending rationale dialog does not keep
     * a destroyed activity alive; both actions do nothing once it has been collected.
     */
    private static final class PermissionRequestCallback implements PermissionRequest {
        private final WeakReference<DashboardActivity> activityRef;

        private PermissionRequestCallback(DashboardActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            DashboardActivity activity = activityRef.get();
            if (activity == null) return;

            ActivityCompat.requestPermissions(activity, Permissions.getPermissions(), 3);
        }

        @Override
        public void cancel() {
            DashboardActivity activity = activityRef.get();
            if (activity == null) return;

            activity.showStoragePermissionDenied();
        }
    }
}
