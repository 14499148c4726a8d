package app.contact.permission;

import androidx.core.app.ActivityCompat;

import com.ixmevex.ui.contact.view.ContactActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class ContactPermissionHelper {

    public static final String[] PERMISSIONS = {"android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    public static String[] getPermissions() {
        return PERMISSIONS;
    }

    /**
     * Three outcomes: the picker opens at once, a rationale is shown with a callback, or the
     * permissions go straight to ActivityCompat.requestPermissions.
     */
    public static void requestContactPermissions(ContactActivity target) {

        String[] permissions = PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {

            target.openCategoryPicker();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
            target.showStorageRationale(new ContactPermissionCallback(target));
        } else {
            // The same array and the value 2 are used again in ContactPermissionCallback.proceed; keep
            // both in step so either path is handled the same way.
            ActivityCompat.requestPermissions(
                    target, permissions, 2);
        }

    }

    public static final class ContactPermissionCallback implements PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep the activity alive; both methods return
         * early once it is gone.
         */
        public final WeakReference<ContactActivity> weakTarget;

        public ContactPermissionCallback(ContactActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ContactActivity target = weakTarget.get();
            if (target == null) return;

            ActivityCompat.requestPermissions(
                    target, getPermissions(), 2);
        }

        @Override
        public void cancel() {
            ContactActivity target = weakTarget.get();
            if (target == null) return;

            target.showStorageDeniedDialog();
        }
    }
}
