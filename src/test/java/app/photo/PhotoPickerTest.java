package app.photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.dallavex.frame.mylibrary.R;
import com.dallavex.seek.PictureStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final PhotoPicker picker = new PhotoPicker(activity);
    private final List<String> paths = new ArrayList<>();

    @Test
    public void menuCameraAsksForThePermissionThenShootsIntoTheTempFolder() {
        picker.setCropEnabled(false);
        picker.showPopupMenu(paths::add).getContentView().findViewById(R.id.btn_take_photo).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // an interrupted request answers with empty arrays, taken as cancelled: no settings screen
        picker.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        picker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        picker.onActivityResult(camera.requestCode, Activity.RESULT_OK, null);

        assertEquals(1, paths.size());
        String folder = File.separator + "com.dallavex.seek" + File.separator + StorageUtils.tempPicFolder + File.separator;
        assertTrue(paths.get(0), paths.get(0).contains(folder) && paths.get(0).endsWith(".jpg"));
    }

    @Test
    public void galleryPictureIsCroppedAtTheGivenSize() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        picker.setCropSize(300, 200);
        picker.pickImageWithCallback(paths::add);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());

        picker.onActivityResult(gallery.requestCode, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(300, crop.intent.getIntExtra("outputX", 0));
        assertEquals(200, crop.intent.getIntExtra("outputY", 0));
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picker.onActivityResult(crop.requestCode, Activity.RESULT_OK, new Intent());

        assertEquals(List.of(output.getPath()), paths);
    }

    @Test
    public void undecodableOrMissingGalleryPictureGivesNoBitmapNorSavedCopy() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        PictureStore pictures = PictureStore.install();
        pictures.orientation = 90;
        Bitmap bitmap = PhotoHelper.loadRotatedBitmap(activity, pictures.add(File.createTempFile("picture", ".jpg")));
        assertNull(bitmap);
        assertNull(PhotoHelper.loadRotatedBitmap(activity, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "9")));
        assertNull(PhotoHelper.saveBitmapToUri(activity, bitmap));
    }
}
