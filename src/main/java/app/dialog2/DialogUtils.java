/*
 * Builds and shows the app's dialogs: a family of alert helpers that all call showDialog, a fixed
 * upgrade prompt built with DialogBuilder, and a version check driven by the server. showDialog
 * inflates the message layout, fills in the title and text, wires the close and confirm buttons
 * and hands the view to DialogManager.INSTANCE; each button calls its dismiss() before running its
 * callback. checkVersion asks OkGoUtils for a VersionBean and compares its version code with the
 * installed one. When the server's is higher, it shows an upgrade layout whose confirm button
 * starts an AppUpdater download, and the download callbacks switch that button and a progress bar.
 */
package app.dialog2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.dialog.DialogBuilder;
import app.dialog.DialogManager;
import app.photo.ToastUtils;
import app.photo.VersionUtils;
import app.AppRes;

import com.dallavex.frame.mylibrary.bean.VersionBean;
import com.dallavex.frame.mylibrary.net.NetWorkDataProcessingCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.frame.mylibrary.view.MyImageView;

import com.king.app.updater.AppUpdater;
import com.king.app.updater.callback.UpdateCallback;

import java.io.File;

/**
 * 弹窗工具类入口
 */
public class DialogUtils {

    // 测试APK链接
    private static String updateUrl = "https://raw.githubusercontent.com/jenly1314/AppUpdater/master/app/release/app-release.apk";

    /**
     * Click hook for dialog buttons; any Callback argument below may be null, and then the button
     * only dismisses the dialog.
     */
    public interface Callback {
        void onClick();
    }

    /**
     * Uses the default title and confirm text with no callback; this and showTitledAlert are the
     * fixed-argument helpers that pass cancelable as true.
     */
    public static void showAlert(Context context, String message) {
        showDialog(context, "提示", message, "确定", null, null, true, true);
    }

    public static void showAlertWithCallback(Context context, String message, Callback onConfirm) {
        showDialog(context, "提示", message, "确定", onConfirm, null, false, true);
    }

    /**
     * onClose runs only from the close icon and onConfirm only from the confirm button; cancelable
     * is passed as false.
     */
    public static void showAlertWithTwoCallbacks(Context context, String message, Callback onConfirm, Callback onClose) {
        showDialog(context, "提示", message, "确定", onConfirm, onClose, false, true);
    }

    /**
     * showCloseBtn false hides the close icon, which leaves confirm as the only button; cancelable
     * is also passed as false here.
     */
    public static void showAlertCancelable(Context context, String message, Callback onConfirm, boolean showCloseBtn) {
        showDialog(context, "提示", message, "确定", onConfirm, null, false, showCloseBtn);
    }

    public static void showTitledAlert(Context context, String title, String message) {
        showDialog(context, title, message, "确定", null, null, true, true);
    }

    public static void showTitledAlertWithCallback(Context context, String title, String message, Callback onConfirm) {
        showDialog(context, title, message, "确定", onConfirm, null, false, true);
    }

    public static void showTitledAlertWithButton(Context context, String title, String message, String confirmText, Callback onConfirm) {
        showDialog(context, title, message, confirmText, onConfirm, null, false, true);
    }

    /**
     * The only wrapper that lets the caller choose cancelable; the close icon is always shown.
     */
    public static void showTitledAlertFull(Context context, String title, String message, String confirmText, Callback onConfirm, Callback onClose, boolean cancelable) {
        showDialog(context, title, message, confirmText, onConfirm, onClose, cancelable, true);
    }

    // 核心显示方法
    public static void showDialog(Context context, String title, String message, String confirmText, Callback onConfirm, Callback onClose, boolean cancelable, boolean showCloseBtn) {
        // Inflated with a null parent, so the layout's root layout attributes are not applied from
        // any container before DialogManager receives the view.
        View contentView = LayoutInflater.from(context).inflate(AppRes.Layout.DIALOG_MESSAGE, null);

        ((TextView) contentView.findViewById(AppRes.Id.TITLE_TEXT)).setText(title);
        ((TextView) contentView.findViewById(AppRes.Id.MESSAGE_TEXT)).setText(message);

        // The view at this id is cast to MyImageView, so the layout must use that type or the cast
        // throws ClassCastException.
        ImageView closeBtn = (MyImageView) contentView.findViewById(AppRes.Id.CLOSE_BUTTON);
        closeBtn.setVisibility(showCloseBtn ? View.VISIBLE : View.GONE);

        // The dialog is dismissed before the callback runs; a null onClose makes the click a plain
        // dismiss.
        closeBtn.setOnClickListener(v -> {
            DialogManager.INSTANCE.dismiss();
            if (onClose != null) onClose.onClick();
        });

        // Same type rule as the close icon: the view at the confirm id must be a MyButton.
        Button confirmBtn = (MyButton) contentView.findViewById(AppRes.Id.CONFIRM_BUTTON);
        confirmBtn.setText(confirmText);
        confirmBtn.setOnClickListener(v -> {
            DialogManager.INSTANCE.dismiss();
            if (onConfirm != null) onConfirm.onClick();
        });

        // cancelable is handed on unchanged; showCloseBtn only affects the close icon's
        // visibility, not whether the dialog can be cancelled.
        DialogManager.INSTANCE.showView(context, contentView, cancelable);
    }

    public static void showAlertNoClose(Context context, String message, String confirmText, Callback onConfirm) {
        showDialog(context, "提示", message, confirmText, onConfirm, null, false, false);
    }

    /**
     * The same callback is passed as both onConfirm and onClose, so either button runs it after
     * dismissing.
     */
    public static void showAlertSameCallback(Context context, String message, Callback callback) {
        showDialog(context, "提示", message, "确定", callback, callback, false, true);
    }

    // 升级弹窗
    public static void showUpgradeDialog(Context context, FragmentManager fm) {
        // The title and message are fixed text and the download source is the static updateUrl;
        // the negative button carries the upgrade label and is the only action set.
        DialogBuilder builder = new DialogBuilder();
        builder.setTitle("简单DialogFragment升级")
                .setNegativeText("升级")
                .setMessage("1、新增某某功能、\n2、修改某某问题、\n3、优化某某BUG、")
                .setNegativeListener(v -> {
                    // The updater is built and started first, and only then is the dialog fragment
                    // closed through fm.
                    new AppUpdater.Builder()
                            .setUrl(updateUrl)
                            .setShowPercentage(true)
                            .setReDownload(true)
                            .build(context)
                            .start();
                    // Closed through the FragmentManager passed in, the one that showAppDialog was
                    // given below.
                    DialogManager.INSTANCE.dismissCurrentFragment(fm);
                });
        DialogManager.INSTANCE.showAppDialog(fm, builder);
    }

    public static void checkVersion(Context context, boolean showToast) {
        // showToast only controls the toasts on the up-to-date and error paths; the upgrade dialog
        // appears whenever a newer version is found.
        OkGoUtils.getInstance().version(context, showToast, new NetWorkDataProcessingCallBack<VersionBean>() {

            @Override
            public void onSuccess(VersionBean versionBean, String result, String msg) {
                // Upgrade only when the server code is strictly greater: server 4 against
                // installed 3 shows the dialog, while 3 against 3 goes to the up-to-date branch.
                if (versionBean.getVersionCode() > VersionUtils.getVersionCode(context)) {

                    View contentView = LayoutInflater.from(context).inflate(AppRes.Layout.DIALOG_UPGRADE, null);

                    ((TextView) contentView.findViewById(AppRes.Id.TITLE_TEXT)).setText(versionBean.getTitle());
                    ((TextView) contentView.findViewById(AppRes.Id.MESSAGE_TEXT)).setText(versionBean.getContent());

                    ImageView closeBtn = (MyImageView) contentView.findViewById(AppRes.Id.CLOSE_BUTTON);
                    closeBtn.setOnClickListener(v -> DialogManager.INSTANCE.dismiss());

                    // With enforce set, the close icon is hidden and the dialog is shown as
                    // non-cancelable, so the confirm button is the only control left; any value
                    // other than 1 keeps both.
                    final boolean enforce = versionBean.getEnforce() == 1; // 1强制更新
                    closeBtn.setVisibility(enforce ? View.GONE : View.VISIBLE);
                    MyButton confirmBtn = contentView.findViewById(AppRes.Id.CONFIRM_BUTTON);
                    ProgressBar progressBar = contentView.findViewById(AppRes.Id.PROGRESS_BAR);
                    // Each tap calls startDownload, which builds and starts a new AppUpdater; a
                    // tap while a download is running is reported through onDownloading.
                    confirmBtn.setOnClickListener(v -> startDownload(versionBean, context, confirmBtn, progressBar, enforce, v));

                    // The cancelable flag is the inverse of enforce.
                    DialogManager.INSTANCE.showView(context, contentView, !enforce);

                } else {
                    if (showToast) {
                        ToastUtils.show(context, "你当前已经是最新版本了！");
                    }
                }
            }

            @Override
            public void onError(String result, String msg) {
                // msg comes from the network layer; nothing is shown when showToast is false.
                if (showToast) {
                    ToastUtils.show(context, msg);
                }
            }

            private void startDownload(VersionBean versionBean, Context context, MyButton confirmButton, ProgressBar progressBar, boolean enforce, View v) {
                // Downloads to a fixed file name. The callback below swaps the confirm button for
                // the progress bar while downloading and swaps them back on error or cancel.
                new AppUpdater.Builder().setUrl(versionBean.getUrl())
                        .setFilename("Updater.apk")
                        .setShowPercentage(true).build(context)
                        .setUpdateCallback(new UpdateCallback() {

                            @Override
                            public void onDownloading(boolean isRunning) {
                                // isRunning true means a download was already in progress when
                                // start() was called again.
                                if (isRunning) {
                                    ToastUtils.show(context, "已经在下载中,请勿重复下载。");
                                }
                            }

                            @Override
                            public void onStart(String url) {
                                // The button is hidden and the bar reset to 0, so a retry starts
                                // from an empty bar.
                                confirmButton.setVisibility(View.GONE);
                                progressBar.setProgress(0);
                                progressBar.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError(Exception exc) {
                                // On failure the button returns with retry text, and its unchanged
                                // click listener calls startDownload again.
                                progressBar.setVisibility(View.INVISIBLE);
                                confirmButton.setVisibility(View.VISIBLE);
                                confirmButton.setText("重新下载");
                            }

                            @Override
                            public void onFinish(File file) {
                                // A forced update keeps its dialog on screen after the file
                                // arrives; only optional updates close it here.
                                if (!enforce) {
                                    DialogManager.INSTANCE.dismiss();
                                }
                            }

                            @Override
                            public void onCancel() {
                                // Cancel restores the button with continue-download text; tapping
                                // it runs the same startDownload path.
                                progressBar.setVisibility(View.INVISIBLE);
                                confirmButton.setVisibility(View.VISIBLE);
                                confirmButton.setText("继续下载");
                            }

                            @Override
                            public void onProgress(long progress, long total, boolean isChange) {
                                // Max and value are reset from the byte counts on each change:
                                // 2,500,000 of 5,000,000 fills half the bar. Both long values are
                                // narrowed to int.
                                if (isChange) {
                                    progressBar.setMax((int) total);
                                    progressBar.setProgress((int) progress);
                                }
                            }
                        }).start();
            }
        });
    }
}
