// Stand-in for BGAQRCode's scanning view (cn.bingoogolapple, not served). The camera is the device's (android.hardware.Camera); while spotting,
// each preview frame goes to processData, and a read code reaches the delegate.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback {

    protected Camera camera;
    private Delegate delegate;
    private boolean spotting;
    private final View scanBox;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBox = new View(context);
        scanBox.setVisibility(GONE);
        addView(scanBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Opens the back camera.
     */
    public void startCamera() {
        startCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * Opens the camera facing the given way (the first camera if none does) unless one is open;
     * a camera that cannot be opened is reported to the delegate.
     */
    public void startCamera(int cameraFacing) {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(cameraId(cameraFacing));
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (RuntimeException e) {
            camera = null;
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    /**
     * Shows the scan box.
     */
    public void showScanRect() {
        scanBox.setVisibility(VISIBLE);
    }

    /**
     * Starts reading codes from the preview frames.
     */
    public void startSpot() {
        spotting = true;
    }

    /**
     * Stops reading and releases the camera.
     */
    public void stopCamera() {
        spotting = false;
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * The screen is going away: releases the camera and drops the delegate.
     */
    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (!spotting || delegate == null) {
            return;
        }
        String result = processData(data, size.width, size.height);
        if (result != null) {
            spotting = false;
            delegate.onScanQRCodeSuccess(result);
        }
    }

    /**
     * Reads a code from an NV21 frame; null when the frame holds none.
     */
    protected abstract String processData(byte[] data, int width, int height);

    private static int cameraId(int cameraFacing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == cameraFacing) {
                return id;
            }
        }
        return 0;
    }

    /**
     * The screen's listener: the camera could not be opened, a code was read, the scene turned
     * dark or light.
     */
    public interface Delegate {
        void onScanQRCodeOpenCameraError();

        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);
    }
}
