package app.contact.permission;

import c.j.e.a;

import com.ixmevex.ui.contact.view.ContactActivity;

import java.lang.ref.WeakReference;

public final class ContactPermissionHelper {

    public static final String[] PERMISSIONS = {"android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    public static String[] getPermissions() {
        return PERMISSIONS;
    }

    /**
     * Three outcomes: the picker opens at once, a rationale is shown with a callback, or the
     * permissions go straight to a.q.
     */
    public static void requestContactPermissions(ContactActivity target) {

        String[] permissions = PERMISSIONS;
        if (o.a.b_2.c(target, permissions)) {

            target.openCategoryPicker();
        } else if (o.a.b_2.e(target, permissions)) {
            target.showStorageRationale(new ContactPermissionCallback(target));
        } else {
            // The same array and the value 2 are used again in ContactPermissionCallback.a; keep
            // both in step so either path is handled the same way.
            a.q(
                    target, permissions, 2);
        }

    }

    public static final class ContactPermissionCallback implements o.a.a {
        /**
         * Held weakly so a pending rationale does not keep the activity alive; both methods return
         * early once it is gone.
         */
        public final WeakReference<ContactActivity> weakTarget;

        public ContactPermissionCallback(ContactActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void a() {
            ContactActivity target = weakTarget.get();
            if (target == null) return;

            a.q(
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
