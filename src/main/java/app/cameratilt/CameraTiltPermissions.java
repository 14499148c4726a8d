/*
 * Drives the runtime request for camera and external-storage read and write permissions on the
 * camera-tilt screen. requestCameraPermissions continues at once if all are held. It offers a
 * rationale with a PermissionRationaleCallback when the platform advises one, and otherwise asks
 * directly. The activity must forward its result to onRequestPermissionsResult, and both requests
 * and the result check use request code 1.
 */
package app.cameratilt;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.ixmevex.ui.cameratilt.view.CameraTiltActivity;

import java.lang.ref.WeakReference;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class CameraTiltPermissions {

    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Returns the shared array itself, not a copy.
     */
    public static String[] getPermissions() {
        return PERMISSIONS;
    }

    public static void requestCameraPermissions(CameraTiltActivity cameraTiltActivity) {
        String[] permissions;
        permissions = CameraTiltPermissions.getPermissions();
        if (PermissionUtils.hasSelfPermissions(cameraTiltActivity, permissions)) {
            cameraTiltActivity.continueFlow();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(cameraTiltActivity, permissions)) {
            cameraTiltActivity.showPermissionRationale(new PermissionRationaleCallback(cameraTiltActivity));
        } else {
            ActivityCompat.requestPermissions(cameraTiltActivity, PERMISSIONS, 1);
        }
    }

    /**
     * Results for other request codes are ignored. On any denial, a rationale that is still
     * advised means the user can be asked again, so showStorageDenied is called; otherwise
     * showStoragePermanentlyDenied is called.
     */
    public static void onRequestPermissionsResult(CameraTiltActivity cameraTiltActivity, int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                cameraTiltActivity.continueFlow();
            } else {
                if (PermissionUtils.shouldShowRequestPermissionRationale(cameraTiltActivity, PERMISSIONS)) {
                    cameraTiltActivity.showStorageDenied();
                } else {
                    cameraTiltActivity.showStoragePermanentlyDenied();
                }
            }
        }
    }

    public static final class PermissionRationaleCallback implements PermissionRequest {
        /**
         * A weak reference, so a pending rationale does not keep the activity alive; proceed and
         * cancel do nothing once the activity is gone.
         */
        public final WeakReference<CameraTiltActivity> activityRef;

        public PermissionRationaleCallback(CameraTiltActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void proceed() {
            CameraTiltActivity activity = this.activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, getPermissions(), 1);
            }

        }

        @Override
        public void cancel() {
            CameraTiltActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.showStorageDenied();
            }

        }
    }
}
