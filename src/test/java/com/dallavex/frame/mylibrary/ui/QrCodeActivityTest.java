package com.dallavex.frame.mylibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.dallavex.frame.mylibrary.R;
import com.dallavex.frame.mylibrary.ui.web.WebViewActivity;
import com.dallavex.seek.PictureStore;
import com.dallavex.seek.TestSupport;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class QrCodeActivityTest {
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private static QrCodeActivity grantedScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        return Robolectric.buildActivity(QrCodeActivity.class).setup().get();
    }

    private static BitMatrix code(String text, int width, int height) throws Exception {
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
    }

    @Test
    public void scannedCodeVibratesAndOpensTheResultWithTheTextAfterTheLastSlash() throws Exception {
        QrCodeActivity activity = grantedScreen();
        Camera camera = ReflectionHelpers.getField(activity.scanView, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = code("https://seek.example/invite/XYZ123", size.width, size.height);
        // an NV21 preview frame: the luminance plane, then the colour plane
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("XYZ123", result.getStringExtra("url"));
        assertEquals(200, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void albumPictureOpensItsCodeOrToastsWhenItHasNone() throws Exception {
        PictureStore pictures = PictureStore.install();
        QrCodeActivity activity = grantedScreen();

        pick(activity, pictures.add(png(code("seek:invite/42", 300, 300))));
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("seek:invite/42", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        pick(activity, pictures.add(png(new BitMatrix(300, 300))));
        TestSupport.await(() -> "未发现二维码".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void deniedAfterTheRationaleToastsOpensTheAppSettingsAndCloses() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        QrCodeActivity activity = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);

        activity.onRequestPermissionsResult(0, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("没有相关权限", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    /**
     * "相册", then the gallery hands back the chosen picture.
     */
    private static void pick(QrCodeActivity activity, Uri picture) {
        activity.findViewById(R.id.tv_title_right).performClick();
        shadowOf(activity).getNextStartedActivity();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
    }

    private static File png(BitMatrix matrix) throws Exception {
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("picture", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }
}
