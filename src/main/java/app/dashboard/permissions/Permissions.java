package app.dashboard.permissions;

import c.j.e.a;

import com.ixmevex.ui.dashboard.view.DashboardActivity;

import java.lang.ref.WeakReference;

import o.a.b_2;

public final class Permissions {
    public static final String[] PERMISSIONS = new String[] {
            "android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
    };

    public static String[] getPermissions() {
        return PERMISSIONS;
    }

    public static void requestPermissions(DashboardActivity activity) {
        if (b_2.c(activity, PERMISSIONS)) {
            activity.startScanFlow();
        } else {
            if (b_2.e(activity, PERMISSIONS)) {
                activity.showStorageRationale(new PermissionRequestCallback(activity));
            } else {
                a.q(activity, PERMISSIONS, 3);
            }
        }
    }

    public static void onRequestPermissionsResult(DashboardActivity activity, int requestCode, int[] grantResults) {
        if (requestCode != 3) {
            return;
        }

        if (b_2.g(grantResults)) {
            activity.startScanFlow();
        } else {
            if (!b_2.e(activity, PERMISSIONS)) {
                activity.showStoragePermanentlyDenied();
            } else {
                activity.showStoragePermissionDenied();
            }
        }
    }

    private static final class PermissionRequestCallback implements o.a.a {
        private final WeakReference<DashboardActivity> activityRef;

        private PermissionRequestCallback(DashboardActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void a() {
            DashboardActivity activity = activityRef.get();
            if (activity == null) return;

            a.q(activity, Permissions.getPermissions(), 3);
        }

        @Override
        public void cancel() {
            DashboardActivity activity = activityRef.get();
            if (activity == null) return;

            activity.showStoragePermissionDenied();
        }
    }
}
