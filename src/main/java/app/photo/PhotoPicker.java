/*
 * Drives picture choosing for an Activity. showPopupMenu offers camera or gallery,
 * pickImageWithCallback goes straight to the gallery, and both end in PhotoCallback.onPhotoPicked
 * with a file path. The camera or storage permission is checked first; if it is missing it is
 * requested, and onRequestPermissionsResult runs the same action again once granted. The host
 * Activity must forward onActivityResult. The PhotoHelper made when an action starts holds the
 * shot and crop URIs, so starting an action and handling its result share one helper. Unless
 * cropping is off, the picture goes through the system crop screen first.
 */
package app.photo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dallavex.frame.mylibrary.view.MyButton;

import app.dialog.Constants;
import app.AppRes;
import lib.frame.app.core.navigation.ActivityUtils;

/**
 * 选图助手<br>
 * 使用方式：<br>
 * 1、需要拍照或从图库选图时，使用
 * {@link PhotoPicker#showPopupMenu(PhotoCallback) }
 * <p>
 * 2、如果只从图库选图，使用
 * {@link PhotoPicker#pickImageWithCallback(PhotoCallback) }
 */
public class PhotoPicker {

    /**
     * These request codes let one onActivityResult and one onRequestPermissionsResult tell the
     * flows apart. The host's own request codes must differ from them, or its results are taken
     * for this picker's.
     */
    private static final int REQUEST_PICK_IMAGE = 0x11;

    private static final int REQUEST_TAKE_PHOTO = 0x12;

    private static final int REQUEST_CROP = 0x13;

    private static final int REQUEST_STORAGE_PERMISSION = 0x14;

    private static final int REQUEST_CAMERA_PERMISSION = 0x15;

    /**
     * Replaced on each takePhoto or pickImage, and the result handlers use the current one; it is
     * null if a result arrives before either has run.
     */
    private PhotoHelper photoHelper;

    private Context context;

    private AlertDialog dialog;

    /**
     * Set by showPopupMenu or pickImageWithCallback. It must be set before an uncropped result or
     * a crop result arrives.
     */
    private PhotoCallback callback;

    /**
     * Path returned by PhotoHelper.takePhoto; it is handed to the callback when a shot is not
     * cropped.
     */
    private String photoPath;

    /**
     * 裁剪大小
     */
    private int cropWidth = 0;
    /**
     * Both sides must be non-zero for setCropSize values to be used; otherwise useDefaultCrop
     * picks 480x480 or 1280x720.
     */
    private int cropHeight = 0;

    /**
     * 默认裁剪的宽高
     */
    private boolean useDefaultCrop = true;

    /**
     * When false, results go straight to the callback and skip the crop screen.
     */
    private boolean cropEnabled = true;

    /**
     * Set when the popup opens or a pick result arrives; read and cleared by resetPickedFlag.
     */
    private boolean hasPicked;

    public PhotoPicker(Context context) {
        this.context = context;
    }

    /**
     * 供弹窗中的拍照按钮调用
     */
    public static void takePhotoFrom(PhotoPicker picker) {
        // These static entry points let the popup's click handlers reach the private actions.
        picker.takePhoto();
    }

    /**
     * 供弹窗中的图库按钮调用
     */
    public static void pickImageFrom(PhotoPicker picker) {
        picker.pickImage();
    }

    public static Context contextOf(PhotoPicker picker) {
        return picker.context;
    }

    /**
     * 拍照，未授予相机权限时先申请权限；
     * 使用PhotoPicker.setCropEnabled(false);可以放弃裁剪功能
     */
    private void takePhoto() {
        // The runtime check runs from Jelly Bean on. If the permission is missing, the request
        // starts and this call ends; onRequestPermissionsResult calls takePhoto again once the
        // permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermission(Manifest.permission.CAMERA,
                        "是否开启相机权限",
                        REQUEST_CAMERA_PERMISSION);
                return;
            }
        }
        // A new helper for each shot, so its photoUri belongs to this shot.
        photoHelper = new PhotoHelper(context);
        photoPath = photoHelper.takePhoto(REQUEST_TAKE_PHOTO);
    }

    /**
     * 从图库选图，未授予存储读取权限时先申请权限；
     * 使用PhotoPicker.setCropEnabled(false);可以放弃裁剪功能
     */
    private void pickImage() {
        // Same gate as takePhoto, here for storage reads; on a grant the gallery opens through
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        "Storage read permission is needed to pick files.",
                        REQUEST_STORAGE_PERMISSION);
                return;
            }
        }
        photoHelper = new PhotoHelper(context);
        photoHelper.pickImageFromGallery(REQUEST_PICK_IMAGE);
    }

    /**
     * When the system says an explanation is due, the request waits until OK is tapped in a
     * dialog, and Cancel only closes the dialog. Otherwise the system prompt shows at once.
     */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                permission)) {
            showDialog("Permission needed", rationale, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions((Activity) PhotoPicker.this.context,
                            new String[]{permission}, requestCode);
                }
            }, "OK", null, "Cancel");
        } else {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission},
                    requestCode);
        }
    }

    /**
     * 在使用PhotoPicker的Activity里其onActivityResult中调用此方法
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                // A cancelled gallery pick returns no data, so nothing happens.
                if (data == null) {
                    return;
                }
                hasPicked = true;
                // An exception from starting the crop, or from the load, save and resolve chain,
                // is printed, and then the callback is not called.
                try {
                    Uri photoUri = data.getData();
                    if (cropEnabled) {
                        // 剪裁区域大小自定义
                        if (cropWidth != 0 && cropHeight != 0)
                            photoHelper.startCrop(photoUri, REQUEST_CROP, cropWidth, cropHeight);
                        else if (useDefaultCrop)
                            photoHelper.startCrop(photoUri, REQUEST_CROP, 480, 480); // 普通裁剪 1：1
                        else
                            photoHelper.startCrop(photoUri, REQUEST_CROP, 1280, 720); // 16：9
                    } else {
                        // Loads the image at reduced size, rotates it by its stored orientation,
                        // saves it as a new image store entry, and sends that entry's file path.
                        // The callback therefore gets a copy, not the picked file.
                        callback.onPhotoPicked(photoHelper.getRealPathFromUri(PhotoHelper.saveBitmapToUri(
                                (Activity) context,
                                PhotoHelper.loadRotatedBitmap(context, photoUri))));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_TAKE_PHOTO:
                // The result code is checked instead of data, because the camera writes to
                // EXTRA_OUTPUT and may return no Intent.
                if (resultCode == Activity.RESULT_CANCELED) {
                    return;
                }
                hasPicked = true;
                if (cropEnabled) {
                    // The crop runs on the shot itself, through the URI the camera wrote it to.
                    Uri photoUri = photoHelper.getPhotoUri();
                    // 剪裁区域大小自定义
                    if (cropWidth != 0 && cropHeight != 0)
                        photoHelper.startCrop(photoUri, REQUEST_CROP, cropWidth, cropHeight);
                    else if (useDefaultCrop)
                        photoHelper.startCrop(photoUri, REQUEST_CROP, 480, 480); // 普通裁剪 1：1
                    else
                        photoHelper.startCrop(photoUri, REQUEST_CROP, 1280, 720); // 16：9
                } else {
                    // Without cropping, the path worked out before the camera started is sent
                    // unchanged.
                    callback.onPhotoPicked(photoPath);
                }
                break;
            case REQUEST_CROP:
                // Checked as data, not result code; a crop screen that sends no Intent back ends
                // the flow here.
                if (data == null) {
                    return;
                }
                // The crop output is a file URI, so getRealPathFromUri only strips the scheme.
                callback.onPhotoPicked(photoHelper.getRealPathFromUri(photoHelper.getOutputUri()));
                break;
            default:
                break;
        }
    }

    /**
     * 在使用PhotoPicker的Activity里其onRequestPermissionsResult中调用此方法
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // An interrupted request delivers empty arrays; it is taken as cancelled.
        if (grantResults.length == 0) return;
        // A grant runs the action that asked again. A denial shows a toast and calls
        // ActivityUtils.openAppSettings.
        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION:
                if ((grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    pickImage();
                } else {
                    ToastUtils.show(context, "请检查您的权限！");
                    ActivityUtils.openAppSettings(context);
                }
                break;
            case REQUEST_CAMERA_PERMISSION:
                if ((grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    takePhoto();
                } else {
                    ToastUtils.show(context, "请检查您的权限！");
                    ActivityUtils.openAppSettings(context);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选中图片后重置
     */
    public void resetPickedFlag() {
        // The shared Constants.FLAG_ENABLED_1 is cleared only when this picker has picked or
        // opened its popup; the local flag is cleared on every call.
        if (hasPicked)
            Constants.FLAG_ENABLED_1 = false;
        hasPicked = false;
    }

    /**
     * 直接从图库中读图并回调
     */
    public void pickImageWithCallback(PhotoCallback callback) {
        // Stored first, because the result it receives arrives later through onActivityResult.
        this.callback = callback;
        pickImage();
    }

    public void setCropEnabled(boolean enabled) {
        cropEnabled = enabled;
    }

    /**
     * Zero for either side falls back to the default sizes.
     */
    public void setCropSize(int w, int h) {
        cropWidth = w;
        cropHeight = h;
    }

    /**
     * false changes the fallback crop from 480x480 to 1280x720.
     */
    public PhotoPicker(Context context, boolean useDefaultCrop) {
        this.context = context;
        this.useDefaultCrop = useDefaultCrop;
    }

    public void showDialog(@Nullable String title, @Nullable String message,
                           @Nullable DialogInterface.OnClickListener positiveListener, @NonNull String positiveText,
                           @Nullable DialogInterface.OnClickListener negativeListener, @NonNull String negativeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, positiveListener);
        builder.setNegativeButton(negativeText, negativeListener);
        // show builds and displays the dialog in one step; the dialog is kept in the dialog field.
        dialog = builder.show();
    }

    /**
     * 显示相机和图库两个底部选取器
     */
    public PopupWindow showPopupMenu(PhotoCallback callback) {
        // Marks the picker as used as soon as the menu opens, so resetPickedFlag clears the shared
        // flag even if nothing is then picked.
        hasPicked = true;
        this.callback = callback;
        @SuppressLint("InflateParams") View upView = LayoutInflater.from(context)
                .inflate(AppRes.Layout.pop_photo_picker, null);
        g.s.a.f.b.a(upView);
        // Full width at content height; focusable is true, so the popup takes input until it is
        // dismissed.
        final PopupWindow popupWindow = new PopupWindow(upView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(AppRes.AnimationStyle.popup_anim);
        AppUtils.showPopup(context, popupWindow);
        popupWindow.showAtLocation(new View(context), Gravity.BOTTOM, 0, 0);
        MyButton pickBtn = upView.findViewById(AppRes.Id.btn_pick_photo);
        MyButton cancelBtn = upView.findViewById(AppRes.Id.btn_cancel);
        MyButton cameraBtn = upView.findViewById(AppRes.Id.btn_take_photo);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Each action button closes the menu before starting its action.
        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                takePhotoFrom(PhotoPicker.this);
            }
        });
        pickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                pickImageFrom(PhotoPicker.this);
            }
        });

        return popupWindow;
    }

    public interface PhotoCallback {
        /**
         * 图片加载完成后的自定义回调<br>
         * 参数为图片的路径地址
         */
        void onPhotoPicked(String path);
    }
}
