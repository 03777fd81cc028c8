/*
 * Scans QR codes with the camera through a ZXingView, or decodes one from an album image, and on a
 * non-empty result vibrates and opens a result page. onStart asks QrCodePermission to check camera
 * and storage permissions, and the annotated methods react: granted starts the camera and
 * recognition, denied opens app settings and closes the screen. A tap on the title's right text
 * opens the photo picker, whose callback runs decodeImage on a background AsyncTask kept in
 * decodeTask so onDestroy can cancel it. Permission results go to both QrCodePermission and the
 * picker, and activity results go to the picker.
 */
package com.dallavex.frame.mylibrary.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.dallavex.frame.mylibrary.base.BaseActivity;

import lib.frame.app.core.R;
import lib.frame.app.core.navigation.ActivityUtils;
import app.dialog.BasePresenter;
import app.photo.Logger;
import app.photo.PhotoPicker;
import app.photo.ToastUtils;
import app.permission.QrCodePermission;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class QrCodeActivity extends BaseActivity {
    /**
     * Assigned in initView. onStop, onDestroy and onPermissionGranted dereference it, so initView
     * must have run before them.
     */
    public ZXingView scanView;

    public static final int REQUEST_CODE = 1;

    /**
     * Created in initView with cropping off, and fed the permission and activity results this
     * screen receives.
     */
    private PhotoPicker albumPicker;
    /**
     * Holds only the most recent album decode, so onDestroy can cancel it.
     */
    private AsyncTask decodeTask;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    public String getTitleText() {
        // The right-hand title text is the album button, and clicks on it reach onViewClicked as
        // R.id.tv_title_right.
        return titleWithRightText("二维码扫描", "相册");
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isNeedLogin() {
        return false;
    }

    @Override
    public void initView() {
        scanView=findViewById(R.id.zxingview);
        albumPicker = new PhotoPicker(context, false);
        albumPicker.setCropEnabled(false);

        // The delegate turns camera errors and scan results into UI actions, and ignores
        // brightness changes.
        scanView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeOpenCameraError() {
                Toast.makeText(context, "打开相机错误！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onScanQRCodeSuccess(String result) {
                Logger.error("二维码扫描结果", "result:" + result);
                // A null or empty result does not leave the screen; the view's startSpot() is
                // called instead.
                if (!TextUtils.isEmpty(result)) {
                    vibrate();
                    // Only the part after the last "/" is passed on, so "a/b/ABC123" gives
                    // "ABC123". A result without "/" gives lastIndexOf -1 and is kept whole.
                    ActivityUtils.startResultPage(context,result.substring(result.lastIndexOf("/") + 1, result.length()));
                } else {
                    scanView.startSpot();
                }
            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean isDark) {

            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        // The view's onDestroy() runs before the base teardown. Cancelling the task means its
        // onPostExecute never runs, so no toast or result page follows a destroyed screen.
        scanView.onDestroy();

        if (decodeTask != null) {
            decodeTask.cancel(true);
        }

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        QrCodePermission.onRequestPermissionsResult(this, requestCode, grantResults);
        albumPicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        albumPicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        QrCodePermission.checkAndRequest(this);
    }

    @Override
    public void onStop() {
        scanView.stopCamera();

        super.onStop();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        if (v.getId() == R.id.tv_title_right) {
            //选择相册图片
            albumPicker.pickImageWithCallback(this::decodeImage);
        }
    }


    /**
     * Shows the scan frame, decodes the file off the main thread, then on the main thread either
     * shows a toast for no code or vibrates and opens the result page.
     */
    private void decodeImage(final String path) {
        scanView.showScanRect();
        // Each call replaces decodeTask, so onDestroy cancels only the latest decode.
        decodeTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(final Void... params) {
                return QRCodeDecoder.syncDecodeQRCode(path);
            }

            @Override
            protected void onPostExecute(final String result) {
                if (TextUtils.isEmpty(result)) {
                    Toast.makeText(QrCodeActivity.this, "未发现二维码", Toast.LENGTH_SHORT).show();
                } else {
                    vibrate();
                    // The whole decoded text is passed here, unlike the camera path, which keeps
                    // only the text after the last "/".
                    ActivityUtils.startResultPage(QrCodeActivity.this.context,result);
                }
            }
        }.execute();
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onPermissionDenied() {
        ToastUtils.show(context, "没有相关权限");
        // Settings are opened before the screen finishes, so the user lands where the permissions
        // can be granted.
        ActivityUtils.openAppSettings(context);

        finish();
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onPermissionGranted() {
        // The camera is started with the default call and then with the front-facing id. After
        // that the frame is shown and recognition begins, which onScanQRCodeSuccess restarts after
        // an empty result.
        scanView.startCamera();

        scanView.startCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
        scanView.showScanRect();
        scanView.startSpot();
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showPermissionRationale(final PermissionRequest request) {
        // Only the positive button calls request.proceed(). Dismissing the dialog any other way never
        // calls it.
        new AlertDialog.Builder(this)
                .setMessage("相机权限请通过")
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .show();
    }

    /**
     * Vibrates for 200 ms, and is shared by the camera and album success paths.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }
}
