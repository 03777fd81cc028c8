/*
 * Glide-based image loading. Most methods bind a file or URL into an ImageView, each with a fixed
 * mix of placeholder, crop, animation and cache settings. loadBitmap fetches and decodes a bitmap
 * off the main thread and hands it to a BitmapCallback on the main thread. getScaleRatio
 * separately derives a zoom factor from an image file and the screen width.
 */
package app.photo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import app.AppRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 所有图片加载相关操作放这里
 */
public class ImageLoader {
    /**
     * 缩放倍率,为1时不缩放
     */
    public static float getScaleRatio(Context context, String imagePath) {
        // The context must be an Activity, and the path must decode, because the bitmap's size is
        // read without a null check. Every branch that fires gives screenWidth / bitmapWidth. The
        // ratio stays 1 only when the width equals the screen's and the height is not above it, or
        // the width is smaller and the height equal. Example: on a 1080×1920 screen, 2160×4000
        // gives 0.5 and 540×800 gives 2.0.
        float ratio = 1.0f;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth(); // 屏幕宽
        int screenHeight = display.getHeight(); // 屏幕高
        int bitmapWidth = bitmap.getWidth(); // 图片宽
        int bitmapHeight = bitmap.getHeight(); // 图片高

        if (bitmapWidth > screenWidth && bitmapHeight > screenHeight) { // 图片宽高都大于屏幕，缩小
            ratio = (float) screenWidth * 1.0f / bitmapWidth;
        } else if (bitmapWidth < screenWidth && bitmapHeight < screenHeight) { // 图片宽高都小于屏幕，放大
            ratio = (float) screenWidth * 1.0f / bitmapWidth;
        } else if (bitmapWidth <= screenWidth && bitmapHeight > screenHeight) { // 图片宽不大于屏幕、高大于屏幕，按宽度缩放
            ratio = (float) screenWidth * 1.0f / bitmapWidth;
        } else if (bitmapWidth > screenWidth && bitmapHeight <= screenHeight) { // 图片宽大于屏幕、高不大于屏幕，缩小
            ratio = (float) screenWidth * 1.0f / bitmapWidth;
        }
        return ratio;
    }

    /**
     * 加载Bitmap
     */
    public static Disposable loadBitmap(Context context, String imagePath, BitmapCallback callback) {
        // Runs on the io scheduler because get() blocks until Glide has the file. At most one
        // bitmap is emitted, and the stream never completes. If an exception occurs or the file
        // won't decode, only a log line is written and the callback is not called. Disposing the
        // returned Disposable before the result arrives also keeps the callback from running.
        return Observable.<Bitmap>create(emitter -> {
            try {
                File imageFile = Glide.with(context).load(imagePath).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                if (imageFile != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath());
                    if (bitmap != null)
                        emitter.onNext(bitmap);
                }
            } catch (Exception e) {
                Logger.error("disposable", e.getMessage());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bitmap -> {
            if (bitmap == null)
                return;
            callback.onResult(bitmap);
        });
    }

    /**
     * 加载图片文件
     */
    public static void loadFileCropped(Context context, ImageView imageView, File file) {
        // Centre-cropped, with the colour placeholder shown while loading and on error. SOURCE
        // keeps the original data in Glide's disk cache.
        Glide.with(context).load(file).placeholder(AppRes.ColorRes.image_placeholder).error(AppRes.ColorRes.image_placeholder).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    /**
     * 加载图片URL
     */
    public static void loadUrlCropped(Context context, ImageView imageView, String url) {
        // Same settings as loadFileCropped, for a URL.
        Glide.with(context).load(url).placeholder(AppRes.ColorRes.image_placeholder).error(AppRes.ColorRes.image_placeholder).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    /**
     * 加载图片文件
     */
    public static void loadFileNoCache(Context context, ImageView imageView, File file) {
        // Memory and disk caches are both skipped, so a file rewritten at the same path is decoded
        // afresh instead of showing a cached copy.
        Glide.with(context).load(file).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }

    /**
     * 加载图片URL
     */
    public static void loadUrlWithPlaceholder(Context context, ImageView imageView, String url) {
        // Only a loading placeholder is set, and dontAnimate drops the crossfade, so the image
        // replaces it at once.
        Glide.with(context).load(url).dontAnimate().placeholder(AppRes.MipmapRes.loading_placeholder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    /**
     * 加载图片URL
     */
    public static void loadUrlCentered(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).dontAnimate().centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    /**
     * 加载图片URL
     */
    public static void loadUrl(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).placeholder(AppRes.ColorRes.image_placeholder).error(AppRes.ColorRes.image_placeholder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    /**
     * 加载图片文件
     */
    public static void loadAvatarFile(Context context, ImageView imageView, File file) {
        // Avatars get the default mipmap placeholder and no crop.
        Glide.with(context).load(file).dontAnimate().placeholder(AppRes.MipmapRes.default_placeholder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    /**
     * 加载图片URL
     */
    public static void loadAvatarUrl(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).dontAnimate().placeholder(AppRes.MipmapRes.default_placeholder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    /**
     * 加载图片文件
     */
    public static void loadFile(Context context, ImageView imageView, File file) {
        // No placeholder, crop or cache setting is given, so Glide's defaults apply.
        Glide.with(context).load(file).dontAnimate().into(imageView);
    }

    public interface BitmapCallback { // 图片回调
        void onResult(Bitmap bitmap);
    }
}
