/*
 * Runs the fragment's camera-permission flow. If CAMERA is already granted, the card scan starts
 * at once. If a rationale is due, the fragment shows it with a request object whose Allow and Deny
 * map to proceed and cancel. Otherwise the permission is requested with code 0, and the fragment
 * forwards the result to onCameraPermissionResult, which checks for that same code.
 */
package addcard.view;

import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class CameraPermissions {
     public static final String[] CAMERA_PERMISSIONS = new String[]{"android.permission.CAMERA"};

     public static final String[] getCameraPermissions() {
          return CAMERA_PERMISSIONS;
     }

     public static final void requestCameraPermission(@NotNull AddCardFragment fragment) {
          FragmentActivity activity = fragment.getActivity();
          String[] permissions = CAMERA_PERMISSIONS;
          if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
               fragment.startCardScan();
          } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, permissions)) {
               fragment.showCameraRationale(new CameraPermissionRequest(fragment));
          } else {
               fragment.requestPermissions(permissions, 0);
          }

     }

     /**
      * A denial after which no rationale is due any more is the platform's "don't ask again"
      * state, so the permanent-denial message is shown instead of the plain one.
      */
     public static final void onCameraPermissionResult(@NotNull AddCardFragment fragment, int requestCode, @NotNull int[] grantResults) {
          if (requestCode == 0) {
               if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.startCardScan();
               } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, CAMERA_PERMISSIONS)) {
                    fragment.showCameraPermanentlyDeniedDialog();
               } else {
                    fragment.showCameraDeniedDialog();
               }
          }

     }

     public static final class CameraPermissionRequest implements PermissionRequest {
          /**
           * The fragment is held weakly so that a pending rationale dialog does not keep it alive;
           * proceed and cancel do nothing once it has been collected.
           */
          public final WeakReference<AddCardFragment> fragmentRef;

          @Override
          public void proceed() {
               AddCardFragment fragment = this.fragmentRef.get();
               if (fragment == null) {
                    return;
               }

               fragment.requestPermissions(CameraPermissions.getCameraPermissions(), 0);
          }

          @Override
          public void cancel() {
               AddCardFragment fragment = this.fragmentRef.get();
               if (fragment == null) {
                    return;
               }

               fragment.showCameraDeniedDialog();
          }

          public CameraPermissionRequest(@NotNull AddCardFragment fragment) {
               this.fragmentRef = new WeakReference<>(fragment);
          }
     }
}
