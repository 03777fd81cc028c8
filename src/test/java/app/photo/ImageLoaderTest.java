package app.photo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.dallavex.seek.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void undecodablePictureGivesNoBitmapAndNoError() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        // the load runs on one known thread, so the test can tell when it is over
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.single());
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File picture = File.createTempFile("picture", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        List<Bitmap> bitmaps = new ArrayList<>();
        ImageLoader.loadBitmap(RuntimeEnvironment.getApplication(), picture.getPath(), bitmaps::add);

        AtomicBoolean over = new AtomicBoolean();
        Schedulers.single().scheduleDirect(() -> over.set(true));
        TestSupport.await(over::get);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), errors);
        assertEquals(List.of(), bitmaps);
    }
}
