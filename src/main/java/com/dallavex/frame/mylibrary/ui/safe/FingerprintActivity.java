/*
 * Lock screen that unlocks the app only after a fingerprint match; Back exits the app, and the
 * hint text opens the password page. initView checks for a sensor and enrolled fingerprints, and
 * onResume restores any saved lockout countdown and starts listening. MyAuthCallback posts each
 * result to the handler: success finishes the screen, failure vibrates and shakes the message, and
 * a lockout error starts a one-second countdown. onStop saves the countdown to preferences, sets
 * Constants.FINGERPRINT_PAUSED and cancels the signal.
 */
package com.dallavex.frame.mylibrary.ui.safe;

import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.view.MyTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import lib.frame.app.core.R;
import app.dialog.BasePresenter;
import app.dialog.Constants;
import lib.frame.app.core.navigation.ActivityUtils;
import lib.frame.app.core.auth.crypto.FingerprintCrypto;
import app.photo.Logger;
import lib.frame.app.core.prefs.PrefUtils;

public class FingerprintActivity extends BaseActivity {
    /**
     * Assigned in checkFingerprintHardware from initView, and dereferenced in onResume, so
     * initView must have run first.
     */
    private FingerprintManagerCompat fingerprintManager = null;
    /**
     * Replaced with a new instance on every startListening.
     */
    private MyAuthCallback authCallback = null;
    private Vibrator vibrator;
    /**
     * Shared by startListening, the success case, onStop and onDestroy, which cancel it or drop
     * it.
     */
    private CancellationSignal cancelSignal = null;
    /**
     * Seconds left in the lockout countdown: one decrement per 1000 ms tick, starting at 300. It
     * is saved as "c_time", with the time as "s_time", in onStop.
     */
    private int remainingSeconds = 300;
    public MyTextView hintView;
    public TextView messageView;
    public CircleImageView fingerprintIcon;
    public TextView subTitleView;


    /**
     * The what codes 100 to 103 are the ones MyAuthCallback sends.
     */
    static final int MSG_FINGERPRINT_SUCCESS = 100;
    static final int MSG_FINGERPRINT_FAILED = 101;
    static final int MSG_FINGERPRINT_ERROR = 102;
    static final int MSG_FINGERPRINT_HELP = 103;
    /**
     * Internal countdown tick, sent only by this handler, never by MyAuthCallback.
     */
    private static final int MSG_MAX_ATTEMPTS_EXCEEDED = 104;

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            int errorCode;
            switch (message.what) {
                case MSG_FINGERPRINT_ERROR:
                    // arg1 holds the error code from onAuthenticationError. Errors other than
                    // lockout are only logged.
                    errorCode = message.arg1;
                    Logger.error("handleMessage--->", errorCode + "--------");
                    // 7: too many attempts, sensor locked out
                    if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                        handler.sendEmptyMessage(MSG_MAX_ATTEMPTS_EXCEEDED);
                    }
                    break;
                case MSG_FINGERPRINT_SUCCESS:
                    // Success and failure both reset the countdown. Success also drops the signal,
                    // so the next startListening creates a fresh one; after a failure listening goes
                    // on, so the signal is kept for onStop and onDestroy to cancel.
                    remainingSeconds = 300;
                    showResult(R.string.verify_success);
                    cancelSignal = null;
                    break;
                case MSG_FINGERPRINT_FAILED:
                    remainingSeconds = 300;
                    showResult(R.string.verify_failed);
                    break;
                case MSG_MAX_ATTEMPTS_EXCEEDED:
                    // Any queued tick is removed first, so a second lockout error during a
                    // countdown does not start a second chain of ticks.
                    handler.removeMessages(MSG_MAX_ATTEMPTS_EXCEEDED);
                    if (messageView != null) {
                        // Starting at 300, the first tick shows 299 and a later one shows 0. The
                        // tick after that reaches -1, resets to 300, restores the message and
                        // restarts listening, about 301 seconds in all.
                        remainingSeconds--;
                        if (remainingSeconds < 0) {
                            remainingSeconds = 300;
                            messageView.setText(R.string.input_error_to_max);
                            messageView.setTextColor(context.getResources().getColor(R.color.c_404040));
                            startListening();
                        } else {
                            messageView.setText("指纹验证失败达最大次数\n请" + remainingSeconds + "s后重试或者使用密码");
                            messageView.setTextColor(context.getResources().getColor(R.color.c_ed252b));
                            handler.sendEmptyMessageDelayed(MSG_MAX_ATTEMPTS_EXCEEDED, 1000);
                        }
                    }
                    break;
                case MSG_FINGERPRINT_HELP:
                    break;
            }
            return false;
        }
    });

    @Override
    public int getLayoutId() {
        return R.layout.safe_fingerprint;
    }

    @Override
    public String getTitleText() {
        // Also hides the back button as a side effect of building the title.
        hideBackButton();
        return "验证指纹";
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(context);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isNeedLogin() {
        return false;
    }

    @Override
    public void initView() {
        hintView = findViewById(R.id.tv_hint);
        messageView = findViewById(R.id.tv_message);
        fingerprintIcon = findViewById(R.id.iv_fingerprint);
        subTitleView = findViewById(R.id.tv_sub_title);
        PrefUtils.init(context);
        hintView.setOnClickListener(v -> onUsePasswordClick(v));
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        checkFingerprintHardware();
    }

    @Override
    public void onBackPressed() {
        // Back exits the whole app instead of returning to the screen below, so it cannot skip the
        // check.
        appManager.exitApp();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the sensor and removing all messages also stops a running countdown.
        if (cancelSignal != null) {
            cancelSignal.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores a running countdown from "c_time" (seconds left) and "s_time" (a millisecond
        // timestamp). For example, c_time 120 with s_time 50 s ago leaves 70. Once the elapsed
        // time reaches the count, or c_time is the full 300 that a stop without a running
        // countdown saves, the value is left unchanged.
        if (!TextUtils.isEmpty(PrefUtils.getString(context, "c_time")) && !TextUtils.isEmpty(PrefUtils.getString(context, "s_time"))) {
            // Both values are parsed, and values not written by onStop as numbers would throw
            // here.
            int count = Integer.parseInt(PrefUtils.getString(context, "c_time"));
            long stopTime = Long.parseLong(PrefUtils.getString(context, "s_time"));
            long elapsedSeconds = (System.currentTimeMillis() - stopTime) / 1000;
            if (elapsedSeconds < count && count < 300) {
                remainingSeconds = (int) (count - (System.currentTimeMillis() - stopTime) / 1000);
            }

        }

        // With a sensor and enrolled fingerprints, listening restarts on every resume, including
        // during a countdown.
        if (fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
            startListening();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // remainingSeconds is 300 unless a countdown is running. The handler is not paused here,
        // so countdown ticks go on while the screen is hidden.
        PrefUtils.putString(context, "c_time", String.valueOf(remainingSeconds));
        PrefUtils.putString(context, "s_time", String.valueOf(System.currentTimeMillis()));
        Constants.FINGERPRINT_PAUSED = true;
        // The signal is cancelled and dropped, so the next startListening creates a fresh one.
        if (cancelSignal != null) {
            cancelSignal.cancel();
            cancelSignal = null;
        }
    }

    /**
     * With no sensor, a dialog that cannot be cancelled offers only a button that finishes the
     * screen. With no enrolled fingerprint, its button opens security settings and finishes.
     * Otherwise a callback is prepared.
     */
    private void checkFingerprintHardware() {
        fingerprintManager = FingerprintManagerCompat.from(this);
        if (!fingerprintManager.isHardwareDetected()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.hardware_missing_title);
            builder.setMessage(R.string.hardware_missing_message);
            builder.setIcon(android.R.drawable.stat_sys_warning);
            builder.setCancelable(false);
            builder.setNegativeButton(R.string.cancel_btn,
                    (dialog, which) -> onHardwareMissingCancel(dialog, which));
            builder.create().show();
            return;
        }

        if (!fingerprintManager.hasEnrolledFingerprints()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.no_enroll_title);
            builder.setMessage(R.string.no_enroll_message);
            builder.setIcon(android.R.drawable.stat_sys_warning);
            builder.setCancelable(false);
            builder.setNegativeButton(R.string.open_enroll_btn,
                    (dialog, which) -> onOpenEnrollClick(dialog, which));
            builder.create().show();
        } else {
            try {
                // startListening creates its own callback again, so this instance is replaced
                // before any authenticate call.
                authCallback = new MyAuthCallback(handler);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void onHardwareMissingCancel(DialogInterface dialog,
                                         int which) {
        finish();
    }

    private void onOpenEnrollClick(DialogInterface dialog, int which) {
        //打开系统设置界面
        ActivityUtils.startSecuritySettings(context);
        finish();
    }

    /**
     * 点击使用密码按钮
     */
    private void onUsePasswordClick(View v) {
        ActivityUtils.startPasswordPage(context);

    }

    /**
     * Clears the pause flag first so MyAuthCallback delivers this session's results. It then
     * builds the crypto object and calls authenticate with flags 0 and the shared signal.
     */
    private void startListening() {
        try {
            Constants.FINGERPRINT_PAUSED = false;
            FingerprintCrypto crypto = new FingerprintCrypto();
            // An existing signal is reused unless success or onStop has nulled it.
            if (cancelSignal == null) {
                cancelSignal = new CancellationSignal();
            }
            authCallback = new MyAuthCallback(handler);
            if (authCallback != null) {
                fingerprintManager.authenticate(crypto.createCryptoObject(), 0, cancelSignal, authCallback, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the screen stays without listening until the next resume or the end
            // of a countdown.
            Toast.makeText(context, "Fingerprint init failed! Try again!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 验证结果反馈
     *
     * @param msgId 验证反馈字符串
     */
    private void showResult(int msgId) {

        if (messageView != null) {
            if (msgId == R.string.verify_success) {
                messageView.setTextColor(context.getResources().getColor(R.color.c_ends));
                finish();
            } else {
                messageView.setTextColor(context.getResources().getColor(R.color.c_ed252b));
                //指纹不匹配时震动
                vibrator.vibrate(300);
                //左右抖动动画开始
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake_x);
                messageView.startAnimation(shake);
            }
            // Runs after finish() too, since finish only schedules the teardown.
            messageView.setText(msgId);
        }
    }


}
