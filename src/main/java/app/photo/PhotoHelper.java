/*
 * Handles picture work for an Activity: it starts the camera, gallery and system crop screens,
 * turns content URIs into file paths, and decodes or saves bitmaps at reduced sample sizes. Camera
 * shots and crop outputs go into a fixed cache folder under external storage. The instance keeps
 * the URIs of the latest shot and the latest crop output, so a result must be read back through
 * the same instance that started the request. The static decoders first do a bounds-only pass to
 * read the image size, then a second pass with a sample size chosen from it.
 */
package app.photo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 图片帮助工具
 */
public class PhotoHelper {
    /**
     * Cast to Activity whenever this class starts an activity or runs managedQuery.
     */
    private Context context;
    private Uri outputUri; // 截图保存的Uri
    private Uri photoUri; // 拍照保存的Uri
    /**
     * Built once when the class loads. It is the external storage root, then an app folder, then
     * StorageUtils.tempPicFolder, and it ends with a separator so file names can be appended.
     */
    private static String cacheDir = Environment.getExternalStorageDirectory()
            .getPath() + File.separator + "com.dallavex.seek" + File.separator + app.photo.StorageUtils.tempPicFolder + File.separator;// 缓存临时目录

    public PhotoHelper(Context context) {
        this.context = context;
    }

    /**
     * Bitmap转Uri地址
     *
     * @param bitmap
     * @return
     */
    public static Uri saveBitmapToUri(Activity cxt, Bitmap bitmap) {
        // Each call adds a new entry to the device image store and returns that entry's content
        // URI, or null when the store refuses it.
        String url = MediaStore.Images.Media.insertImage(
                cxt.getContentResolver(), bitmap, null, null);
        return url == null ? null : Uri.parse(url);
    }

    /**
     * Picks a whole-number scale from the smaller of the two rounded ratios, which keeps both
     * decoded sides near or above the request. Example: 4000x3000 against 1000x1000 gives
     * round(4.0)=4 and round(3.0)=3, so the result is 3. An image that already fits gives 1.
     * outWidth and outHeight must already be filled in by a bounds decode.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height
                    / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * lowerBound is the smallest scale that keeps the pixel count at or under maxNumOfPixels.
     * upperBound is the largest scale that keeps the short side at least minSideLength. Passing -1
     * turns a limit off, which leaves 1 and 128. Example with the -1, 250000 that
     * decodeSampledBitmap passes: 4000x3000 gives ceil(sqrt(12000000/250000)) = ceil(6.93) = 7,
     * upperBound is 128, so the result is 7.
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options,
                                                int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;

        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
                .sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math
                .floor(w / minSideLength), Math.floor(h / minSideLength));

        // When the pixel cap needs more shrinking than the side limit allows, the pixel cap wins.
        if (upperBound < lowerBound) {
            return lowerBound;
        }

        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * Rounds up to a power of two while the value is at most 8, and otherwise up to a multiple of
     * 8. Examples: 3 becomes 4, 7 becomes 8, and 13 becomes (13+7)/8*8 = 16.
     */
    private static int computeSampleSize(BitmapFactory.Options options,
                                         int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength,
                maxNumOfPixels);

        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    /**
     * 保存图片并获取地址
     *
     * @param cxt
     * @param bitmap
     * @return
     */
    public static String saveBitmapAndGetPath(Activity cxt, Bitmap bitmap) {
        // Saves through saveBitmapToUri, then resolves the new entry to a file path through a
        // helper built on the same Activity; null when the store refuses it.
        Uri uri = saveBitmapToUri(cxt, bitmap);
        if (uri == null) return null;
        return new PhotoHelper(cxt).getRealPathFromUri(uri);
    }

    /**
     * 从Uri中读取图片并按需旋转
     *
     * @param cxt
     * @param uri
     * @return
     */
    public static Bitmap loadRotatedBitmap(Context cxt, Uri uri) {
        // This applies when the URI text holds both a percent sign and ACTUAL. The decoded path
        // from external/ up to, but not including, /ACTUAL becomes the new path under the media
        // authority, and the other URI parts are kept. Both markers must appear in the decoded
        // path, or substring throws.
        if (uri.toString().contains("%")) {
            if (uri.toString().contains("ACTUAL")) {
                String str = uri.getPath();
                String temp = str.substring(str.indexOf("external/"),
                        str.indexOf("/ACTUAL"));
                Uri.Builder builder = uri.buildUpon();
                builder.path(temp);
                builder.authority("media");
                uri = builder.build();
            }
        }
        // Only the first row is read; with no row, or a picture that does not decode, the result
        // is null. DATA gives the file path and ORIENTATION gives the rotation in degrees.
        Cursor cursor = cxt.getApplicationContext().getContentResolver()
                .query(uri, null, null, null, null);
        String path = null;
        String orientation = null;
        if (cursor != null) {
            try {
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    path = cursor.getString(column_index);
                    orientation = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.Media.ORIENTATION));
                }
            } finally {
                // Closed in finally, so the cursor is still released when the DATA column is
                // missing and getColumnIndexOrThrow throws.
                cursor.close();
            }
        }
        if (path != null) {
            // Decoded with a sample size aimed at about 250,000 pixels (500 squared), before any
            // rotation.
            Bitmap bitmap = decodeSampledBitmap(path, 500);
            int passRotateAngle = 0;
            // A missing or empty orientation means no rotation; a value that is not a number makes
            // parseInt throw.
            if (orientation != null && !"".equals(orientation)) {
                passRotateAngle = Integer.parseInt(orientation);
            }
            if (passRotateAngle != 0 && bitmap != null) {// 旋转图片
                Matrix m = new Matrix();
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                m.setRotate(passRotateAngle); // 旋转angle度
                // Returns a new bitmap, with width and height swapped for 90 or 270 degrees; true
                // asks for filtering during the transform.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m,
                        true);// 从新生成图片
            }
            return bitmap;
        }

        return null;
    }

    /**
     * 获取大图
     *
     * @param pathName
     * @return
     */
    public static Bitmap decodeBitmapFile(String pathName) {
        // The second pass keeps the default sample size, so the image decodes at full size. The
        // result is null when the file is not a decodable image.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        @SuppressWarnings("unused")
        Bitmap bmp = BitmapFactory.decodeFile(pathName, opt);
        opt.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, opt);

    }

    /**
     * 获取图片大小 kb
     *
     * @param bitmap
     * @return
     */
    @SuppressLint("NewApi")
    public static long getBitmapSizeKb(Bitmap bitmap) {
        // Both branches give the pixel buffer size in whole kilobytes. getByteCount exists only
        // from API 12, so older versions multiply row bytes by height. Example: a 1000x1000
        // ARGB_8888 bitmap is 4,000,000 bytes, which gives 3906.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount() / 1024;
        } else {
            return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
        }
    }

    /**
     * 使用缩放方式加载位图，实际上就是改变了采样率
     *
     * @param filePath
     * @param targetPixelSize
     * @return
     */
    public static Bitmap decodeSampledBitmap(String filePath, int targetPixelSize) {
        // targetPixelSize is squared into a pixel cap. No minimum side is passed, so only the cap
        // drives the sample size.
        BitmapFactory.Options option = new BitmapFactory.Options();

        option.inJustDecodeBounds = true;

        // With inJustDecodeBounds set, this fills outWidth and outHeight and returns no bitmap.
        Bitmap bit = BitmapFactory.decodeFile(filePath, option);

        // Calculate InSampleSize
        int max = targetPixelSize * targetPixelSize;

        int sample = computeSampleSize(option, -1, max);
        sample = sample >= 1 ? sample : 1;

        option.inSampleSize = sample;

        option.inJustDecodeBounds = false;
        try {
            // If decoding throws an Exception, bit keeps the null that the bounds pass returned.
            bit = BitmapFactory.decodeFile(filePath, option);
        } catch (Exception e) {
        }
        return bit;
    }

    /**
     * 获取处理过的大图
     *
     * @param pathName
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static Bitmap decodeBitmapScaled(String pathName, int reqWidth,
                                            int reqHeight) {
        // Same bounds-then-decode pattern as decodeSampledBitmap, but the sample size comes from
        // calculateInSampleSize against the requested width and height.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        @SuppressWarnings("unused")
        Bitmap bmp = BitmapFactory.decodeFile(pathName, opt);
        // 计算缩放比
        opt.inSampleSize = calculateInSampleSize(opt, reqWidth, reqHeight);
        opt.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, opt);

    }

    /**
     * 创建一个文件地址
     *
     * @return
     */
    private File createImageFile() {
        // Returns null when external storage is not mounted, so callers must handle getting no
        // file.
        if (isSdCardMounted()) {
            File dir = new File(cacheDir);
            try {
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Only a File object is made here; nothing is created on disk. The millisecond
                // timestamp keeps names distinct between calls made at different moments.
                return new File(dir, "picowner" + System.currentTimeMillis()
                        + ".jpg");
            } catch (Exception e) {
                Toast.makeText(context, "IO异常", Toast.LENGTH_LONG).show();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 判断是否挂载了SD卡
     *
     * @return
     */
    private boolean isSdCardMounted() {
        // Same test as StorageUtils.isExternalStorageMounted.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Uri地址转Bitmap
     *
     * @param activity
     * @param uri
     * @return
     */
    public static Bitmap loadBitmapFromUri(Activity activity, Uri uri) {
        // Loads the whole image at full size through the content resolver. On an IOException the
        // stack trace is printed and null is returned.
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(activity
                    .getContentResolver(), uri);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Each call makes and stores a new output file; without one (storage not mounted) no crop
     * starts. The REQUEST_CROP result reads it back through getOutputUri, so the result must be
     * handled by this same instance. The context must be an Activity.
     */
    public void startCrop(Uri photoUri, int requestCode, int width, int height) {
        outputUri = createOutputUri();
        if (outputUri == null) return;
        // Needs an installed activity that handles the system crop action. The picked image is
        // passed as the data URI, and read access to it is granted.
        Intent cropCmd = new Intent("com.android.camera.action.CROP");
        cropCmd.setDataAndType(photoUri, "image/*");
        cropCmd.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 添加剪裁时，系统图库的条件
        cropCmd.putExtra("crop", "true"); // 设置可裁剪
        // The aspect extras and the output extras get the same numbers, so the output is width by
        // height at that ratio; 480 and 480 give a square.
        cropCmd.putExtra("aspectX", width);
        cropCmd.putExtra("aspectY", height);
        cropCmd.putExtra("outputX", width);
        cropCmd.putExtra("outputY", height);
        cropCmd.putExtra("scale", true);
        cropCmd.putExtra("scaleUpIfNeeded", true);
        // With return-data false, the crop screen writes to EXTRA_OUTPUT and sends no bitmap in
        // the result Intent, which is why the result is read through outputUri.
        cropCmd.putExtra("return-data", false);
        cropCmd.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        cropCmd.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cropCmd.putExtra("noFaceDetection", true);

        ((Activity) context).startActivityForResult(
                cropCmd, requestCode);
    }

    /**
     * Uri转绝对路径地址
     *
     * @param contentUri
     * @return
     */
    public String getRealPathFromUri(Uri contentUri) {
        // A file URI becomes a path by cutting out the scheme text; any other URI is looked up in
        // the image store's DATA column.
        String uri = contentUri.toString();
        if (uri.contains("file://")) {
            uri = uri.replace("file://", "");
            return uri;
        }
        // Stays empty when the cursor is null or has no row, so a miss returns an empty string,
        // not null.
        String res = "";
        String[] proj = {MediaStore.Images.Media.DATA};
        // managedQuery leaves the cursor to the Activity's lifecycle, so it is not closed here;
        // the context must be an Activity.
        Cursor cursor = ((Activity) context).managedQuery(contentUri,
                proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                res = cursor.getString(column_index);
            }
        }
        return res;
    }

    /**
     * Output of the last startCrop on this instance. It is null before any crop, or when no output
     * file could be made.
     */
    public final Uri getOutputUri() {
        return outputUri;
    }

    /**
     * Set by takePhoto; null before the first shot on this instance.
     */
    public final Uri getPhotoUri() {
        return photoUri;
    }

    /**
     * 创建裁剪输出的Uri
     *
     * @return
     */
    public Uri createOutputUri() {
        // A new timestamped file name is made on every call; null when there is no file to make.
        File file = createImageFile();
        return file == null ? null : Uri.fromFile(file);
    }

    /**
     * 从图库选择图片
     *
     * @param requestCode
     */
    public void pickImageFromGallery(int requestCode) {
        // Asks for one image from the image store's external content. The chosen content URI comes
        // back as data to the Activity's onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((Activity) context).startActivityForResult(intent,
                requestCode);
    }

    /**
     * 拍照 获取拍照图的文件路径
     *
     * @param requestCode
     * @return
     */
    public String takePhoto(int requestCode) {
        String photoPath;
        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // File names are precise to the second, as yyyyMMdd_HHmmss followed by .jpg. The path is
        // worked out before the camera starts, so it is returned even if the user then cancels.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        String fileName = timeStamp + ".jpg";
        File outFile = new File(dir, fileName);
        photoPath = outFile.getAbsolutePath();

        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        int currentapiVersion = Build.VERSION.SDK_INT;
        Logger.error("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
        // From API 24, file URIs shared with another app are rejected. There, the app's file
        // provider hands the camera a content URI of the same file, which it may write to.
        if (currentapiVersion < Build.VERSION_CODES.N) {
            photoUri = Uri.fromFile(outFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        } else {
            // getUriForFile throws if no provider with this authority covers the cache folder.
            photoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", outFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        ((Activity) context).startActivityForResult(intent,
                requestCode);
        // This returned path, not the URI, is what a caller passes on when no crop follows.
        return photoPath;
    }
}
