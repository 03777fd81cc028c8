/*
 * Shows a popup that asks for a fingerprint scan and, on success, toggles the saved "finger_pwd"
 * flag. dimWindow checks the Android version, the sensor and enrolled fingerprints, then shows the
 * popup and calls startListening. startListening starts authentication with a crypto object, a
 * CancellationSignal kept in a field and a callback built around the handler. The handler acts on
 * codes 100 (success), 101 (failed scan) and 102 (error). A lockout error starts a one-second 104
 * countdown that restarts listening when it ends. Dismissal and pauseIfShowing save the countdown
 * to preferences for startListening to resume.
 */
package app.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.dallavex.frame.mylibrary.ui.safe.MyAuthCallback;
import com.dallavex.frame.mylibrary.view.MyButton;

import app.AppRes;
import app.dialog.BasePopupWindow;
import app.dialog.Constants;
import app.photo.Logger;
import app.photo.ToastUtils;
import lib.frame.app.core.auth.crypto.FingerprintCrypto;
import lib.frame.app.core.navigation.ActivityUtils;
import lib.frame.app.core.prefs.PrefUtils;

public class FingerprintDialog extends BasePopupWindow {


    // 初始化指纹所需要的参数
    private FingerprintManagerCompat fingerprintManager = null;

    // 一些指纹状态的回掉方法
    private MyAuthCallback authCallback = null;

    // 取消指纹验证的签名标志
    private CancellationSignal cancellationSignal = null;

    /**
     * Seconds left in the lockout countdown, with 300 as the full period. It is reset to 300 on
     * success, on a failed scan and when the countdown ends, and saved as "c_time" on dismiss or
     * pause.
     */
    private int remainingSeconds = 300;
    private TextView tipView;
    private MyButton actionButton;

    private Vibrator vibrator;

    /**
     * Called on every dismissal with the current flag, whether or not a scan succeeded.
     */
    private OnResultListener listener;

    /**
     * Loaded from "finger_pwd" each time dimWindow shows the popup; a successful scan inverts it
     * and saves it back.
     */
    private boolean fingerprintEnabled;

    /**
     * Runs its callback on the looper of the thread that built the dialog; code 104 is both
     * handled here and re-posted from here to drive the countdown.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // 指纹识别成功
                    remainingSeconds = 300;
                    updateTip(AppRes.StringRes.fingerprintSuccess);
                    cancellationSignal = null;
                    break;
                case 101:
                    // 指纹识别失败
                    // Authentication goes on after a failed scan, so the signal is kept for dismiss
                    // to cancel.
                    remainingSeconds = 300;
                    updateTip(AppRes.StringRes.fingerprintFailed);
                    break;
                case 102:
                    // 指纹识别错误；错误码 7 表示多次失败后被锁定
                    int errMsgId = msg.arg1;
                    Logger.error("handleMessage--->", errMsgId + "--------");
                    if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                        handler.sendEmptyMessage(104);
                    }
                    break;
                case 104:
                    // Clearing queued ticks first keeps at most one 104 pending, so a second
                    // lockout error during a countdown does not make it run twice as fast.
                    handler.removeMessages(104);
                    if (tipView != null) {
                        remainingSeconds--;
                        // Example starting from 300: the first tick runs at once and shows 299,
                        // and the tick showing 0 is the 300th. The 301st, about 300 seconds after
                        // the lockout, drops to -1, resets to 300 and restarts listening.
                        if (remainingSeconds >= 0) {
                            tipView.setText("指纹验证失败达到最大次数\n" + "请" + remainingSeconds + "s后重试或者使用密码");
                            tipView.setTextColor(context.getResources().getColor(AppRes.ColorRes.errorText));
                            handler.sendEmptyMessageDelayed(104, 1000);
                        } else {
                            remainingSeconds = 300;
                            tipView.setText(AppRes.StringRes.fingerprintTryAgain);
                            tipView.setTextColor(context.getResources().getColor(AppRes.ColorRes.normalText));
                            startListening();
                        }
                    }
                    break;
            }

            return false;
        }
    });

    /**
     * Only wires up views, vibrator, manager and callback; nothing is shown and no scan starts
     * until dimWindow. The context must be an Activity, because the dismiss listener casts it to
     * one.
     */
    public FingerprintDialog(Context context) {
        super(context);

        tipView = getContentView().findViewById(AppRes.Id.tipText);
        actionButton = getContentView().findViewById(AppRes.Id.closeButton);

        actionButton.setOnClickListener(v -> onButtonClick(v));

        vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);

        fingerprintManager = FingerprintManagerCompat.from(this.context);
        authCallback = new MyAuthCallback(handler);

        setOnDismissListener(() -> onDismissed(context));
    }

    private void onButtonClick(View v) {
        dismiss();
    }

    /**
     * Runs on every dismissal, whether from the close button, a successful scan or other code, so
     * the countdown is saved and the scan cancelled on each path.
     */
    private void onDismissed(Context context) {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        activity.getWindow().setAttributes(lp);

        Constants.FINGERPRINT_PAUSED = true;

        // s_time is epoch milliseconds and c_time whole seconds, both stored as strings that
        // startListening parses back.
        PrefUtils.putString(this.context, "s_time", String.valueOf(System.currentTimeMillis())); // 记录锁定倒计时的开始时间点

        PrefUtils.putString(this.context, "c_time", String.valueOf(remainingSeconds)); // 记录锁定倒计时的剩余秒数

        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
        // The lockout countdown stops with the dialog; reopening resumes it from the saved values.
        handler.removeMessages(104);

        if (listener != null) {
            listener.onResult(fingerprintEnabled);
        }
    }

    private void openSecuritySettings(DialogInterface dialog, int which) {
        ActivityUtils.startSecuritySettings(this.context);
    }

    /**
     * Only the success string id takes the success branch; any other id gets the error colour, a
     * 300 ms vibration and the shake animation. On success the flag is inverted, saved and the
     * popup dismissed before the text is set. Example: with the flag false when opened, one good
     * scan saves true and the listener gets true.
     */
    private void updateTip(int textId) {
        if (tipView != null) {
            if (textId == AppRes.StringRes.fingerprintSuccess) {
                tipView.setTextColor(this.context.getResources().getColor(AppRes.ColorRes.successText));
                fingerprintEnabled = !fingerprintEnabled;
                PrefUtils.putBoolean(context, "finger_pwd", fingerprintEnabled);
                dismiss();
            } else {
                tipView.setTextColor(this.context.getResources().getColor(AppRes.ColorRes.errorText));
                vibrator.vibrate(300);
                Animation shakeAnimation = AnimationUtils.loadAnimation(this.context, AppRes.AnimRes.shake);
                tipView.startAnimation(shakeAnimation);
            }

            tipView.setText(textId);
        }
    }

    // 开始监听指纹解锁
    private void startListening() {
        // Called from dimWindow, from resumeIfShowing and when a lockout countdown ends.
        try {
            Constants.FINGERPRINT_PAUSED = false;

            // Resumes a saved countdown. Example: c_time "120" and s_time 45 s ago give
            // remainingSeconds = 75. If 120 s or more have passed, or c_time is the full 300 that a
            // close without a running countdown saves, the current value is kept. A bad number is
            // caught below and shows the toast.
            if (!TextUtils.isEmpty(PrefUtils.getString(this.context, "c_time")) && !TextUtils.isEmpty(PrefUtils.getString(this.context, "s_time"))) {
                int leftTimes = Integer.parseInt(PrefUtils.getString(this.context, "c_time"));
                long startTime = Long.parseLong(PrefUtils.getString(this.context, "s_time"));
                long pastTimes = (System.currentTimeMillis() - startTime) / 1000;
                if (pastTimes < leftTimes && leftTimes < 300) {
                    remainingSeconds = (int) (leftTimes - (System.currentTimeMillis() - startTime) / 1000);
                }
            }


            // 初始化加密信息
            FingerprintCrypto cryptoHelper = new FingerprintCrypto();

            // A held signal is reused, for example after failed scans or a lockout; it is null
            // only at first use or after success, dismissal, pause or release.
            if (cancellationSignal == null) {
                cancellationSignal = new CancellationSignal();
            }

            if (authCallback != null) {

                // Any exception from building the crypto object or from authenticate lands in the
                // catch below, which shows the toast.
                fingerprintManager.authenticate(cryptoHelper.createCryptoObject(), 0, cancellationSignal, authCallback, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.context, "Fingerprint init failed! Try again!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getPopupWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getPopupHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public boolean isTouchOutsideDismissible() {
        return false;
    }

    @Override
    public int getAnimationStyle() {
        return AppRes.AnimationStyle.popupAnimation;
    }

    @Override
    public int getLayoutResId() {
        return AppRes.Layout.fingerprintDialog;
    }

    /**
     * Acts as the show entry point. Below Android 6.0 or without a sensor, only a toast appears.
     * With no enrolled fingerprints, a non-cancelable alert offers only the security settings. In
     * none of these cases is the popup shown or a scan started.
     */
    @Override
    public void dimWindow() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ToastUtils.show(context, "只支持Android 6.0+ 以上的设备！");
            return;
        } else if (!fingerprintManager.isHardwareDetected()) {
            ToastUtils.show(context, context.getResources().getString(AppRes.StringRes.fingerprintNoHardware));
            return;
        } else if (!fingerprintManager.hasEnrolledFingerprints()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            builder.setTitle(AppRes.StringRes.fingerprintNotEnrolledTitle);
            builder.setMessage(AppRes.StringRes.fingerprintNotEnrolledMessage);
            builder.setIcon(android.R.drawable.stat_sys_warning);
            builder.setCancelable(false);

            builder.setNegativeButton(AppRes.StringRes.goToSettings, (dialog, which) -> openSecuritySettings(dialog, which));

            builder.create().show();

        } else {
            super.dimWindow();

            fingerprintEnabled = PrefUtils.getBoolean(context, "finger_pwd");

            if (!fingerprintEnabled) {
                tipView.setText("请验证指纹以开启指纹锁");
            } else {
                tipView.setText("请验证指纹");
            }

            tipView.setTextColor(this.context.getResources().getColor(AppRes.ColorRes.normalText));

            showAtLocation(new View(this.context), Gravity.CENTER, 0, 0);

            startListening();

        }
    }

    /**
     * Cancels the scan and clears every queued handler message, including countdown ticks; unlike
     * dismissal or pause it saves no countdown state.
     */
    public void releaseResources() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Restarts scanning after pauseIfShowing; startListening then resumes the countdown from the
     * values saved there.
     */
    public void resumeIfShowing() {
        if (isShowing()) {
            startListening();
        }
    }

    /**
     * Saves the countdown and cancels the scan while the popup stays on screen; resumeIfShowing is
     * the matching call.
     */
    public void pauseIfShowing() {
        if (isShowing()) {
            PrefUtils.putString(context, "s_time", String.valueOf(System.currentTimeMillis())); // 记录锁定倒计时的开始时间点

            PrefUtils.putString(context, "c_time", String.valueOf(remainingSeconds)); // 记录锁定倒计时的剩余秒数

            if (cancellationSignal != null) {
                cancellationSignal.cancel();
                cancellationSignal = null;
            }
        }
    }

    public void setResultListener(OnResultListener listener) {
        this.listener = listener;
    }

    public interface OnResultListener {
        void onResult(boolean enabled);
    }
}
