/*
 * Runs the camera and storage permission flow for QrCodeActivity with PermissionsDispatcher
 * helpers. checkAndRequest either reports a grant at once, shows a rationale with a
 * PermissionCallback, or requests directly with code 0. The activity must pass its permission
 * results to onRequestPermissionsResult, which reports granted or denied.
 */
package app.permission;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.dallavex.frame.mylibrary.ui.QrCodeActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * 扫码权限申请
 */
public final class QrCodePermission {

    /**
     * getPermissions returns this same array, not a copy, so a caller that changes it changes
     * every later request.
     */
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * onRequestPermissionsResult answers only this code; results for any other are ignored.
     */
    private static final int REQUEST_CODE = 0;

    private QrCodePermission() {
    }

    public static String[] getPermissions() {
        return PERMISSIONS;
    }

    /**
     * 申请权限
     */
    public static void checkAndRequest(QrCodeActivity activity) {

        // The grant path runs only when every listed permission is already held.
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
            activity.onPermissionGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
            activity.showPermissionRationale(new PermissionCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE);
        }
    }

    /**
     * 权限回调
     */
    public static void onRequestPermissionsResult(QrCodeActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onPermissionGranted();
                } else {
                    activity.onPermissionDenied();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 权限请求回调
     */
    public static final class PermissionCallback
            implements PermissionRequest {

        /**
         * Held weakly so a pending rationale does not keep a finished activity alive; once it is
         * collected, proceed and cancel do nothing.
         */
        private final WeakReference<QrCodeActivity> activityRef;

        private PermissionCallback(QrCodeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            QrCodeActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE);
        }

        @Override
        public void cancel() {
            QrCodeActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.onPermissionDenied();
        }

    }

}
