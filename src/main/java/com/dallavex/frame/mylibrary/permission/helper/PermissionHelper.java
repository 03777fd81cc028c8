package com.dallavex.frame.mylibrary.permission.helper;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.dallavex.frame.mylibrary.ui.web.WebViewActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Permission dispatcher of WebViewActivity's file chooser: camera and storage.
 */
public final class PermissionHelper {

    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    private static final int REQUEST_CODE = 0;

    private PermissionHelper() {
    }

    public static void openChooserWithPermissionCheck(WebViewActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
            target.openChooserWithPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
            target.showPermissionRationale(new ChooserPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
        }
    }

    public static void onRequestPermissionsResult(WebViewActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.openChooserWithPermission();
            } else {
                target.showPermissionDenied();
            }
        }
    }

    private static final class ChooserPermissionRequest implements PermissionRequest {
        private final WeakReference<WebViewActivity> weakTarget;

        private ChooserPermissionRequest(WebViewActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            WebViewActivity target = weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
            }
        }

        @Override
        public void cancel() {
            WebViewActivity target = weakTarget.get();
            if (target != null) {
                target.showPermissionDenied();
            }
        }
    }
}
