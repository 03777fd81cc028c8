// Stand-in for BGAQRCode's scanning view (cn.bingoogolapple, not served), under the obfuscated
// member names the app calls. The camera is the device's (android.hardware.Camera); while spotting,
// each preview frame goes to processData, and a read code reaches the delegate.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback {

    protected Camera camera;
    private f_2 delegate;
    private boolean spotting;
    private final View scanBox;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBox = new View(context);
        scanBox.setVisibility(GONE);
        addView(scanBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(f_2 delegate) {
        this.delegate = delegate;
    }

    /**
     * Opens the back camera.
     */
    public void z() {
        A(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * Opens the camera facing the given way (the first camera if none does) unless one is open;
     * a camera that cannot be opened is reported to the delegate.
     */
    public void A(int cameraFacing) {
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
                delegate.a();
            }
        }
    }

    /**
     * Shows the scan box.
     */
    public void x() {
        scanBox.setVisibility(VISIBLE);
    }

    /**
     * Starts reading codes from the preview frames.
     */
    public void C() {
        spotting = true;
    }

    /**
     * Stops reading and releases the camera.
     */
    public void E() {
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
    public void o() {
        E();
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
            delegate.b(result);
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
     * The screen's listener: a() the camera could not be opened, b(text) a code was read,
     * c(dark) the scene turned dark or light.
     */
    public interface f_2 {
        void a();

        void b(String result);

        void c(boolean isDark);
    }
}
