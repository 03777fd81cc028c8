/*
 * Splash screen that first requests storage and location permissions and then, whatever the
 * answer, reads a first-launch flag. After DELAY_MILLIS it moves on through Handler messages: to
 * the guide on first launch, or to the main screen otherwise. onDestroy clears every pending
 * message, so a closed splash never navigates later.
 */
package com.dallavex.frame.mylibrary.ui.guide;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import lib.frame.app.core.R;
import app.dialog.BasePresenter;
import app.dialog.Constants;
import lib.frame.app.core.navigation.ActivityUtils;
import lib.frame.app.core.device.oaid.OaidHelper;
import app.photo.PrefsHelper;
import app.photo.ToastUtils;
import app.photo.ImageLoader;
import lib.frame.app.core.prefs.PrefUtils;

import java.io.File;

public class SplashActivity extends BaseActivity {
    /**
     * Preferences file that holds the "isFirstIn" flag.
     */
    private static final String PREFS_NAME = "first_pref";
    private static final int MSG_GO_MAIN = 1000;
    private static final int MSG_GO_GUIDE = 1001;
    private static final int MSG_CHECK_FILE = 1002;
    /**
     * Every navigation path waits this 3000 ms before leaving the splash.
     */
    private static final long DELAY_MILLIS = 3000;

    /**
     * True when an earlier launch has already stored "isFirstIn".
     */
    public boolean launchedBefore = false;
    private ImageView splashImage;

    /**
     * Built while the activity is constructed, so its messages are handled on the main thread.
     * Returning false still lets Handler.handleMessage run, which does nothing here.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_CHECK_FILE:
                    File file = new File(Constants.AD_IMAGE_PATH);
                    if (file.exists()) {
                        ImageLoader.loadFileNoCache(SplashActivity.this, splashImage, file);
                        handler.sendEmptyMessageDelayed(MSG_GO_MAIN, DELAY_MILLIS);
                    } else {
                        handler.sendEmptyMessageDelayed(MSG_GO_MAIN, DELAY_MILLIS);
                    }
                    break;
                case MSG_GO_MAIN:
                    navigateToMain();
                    break;

                case MSG_GO_GUIDE:
                    navigateToGuide();
                    break;
            }
            return false;
        }
    });

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.splash;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        // RxPermissions emits a single Boolean that is true only when all three permissions are
        // granted, and passes it to onPermissionResult.
        new RxPermissions(this)
                .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                )
                .subscribe(this::onPermissionResult);
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isNeedLogin() {
        return false;
    }

    /**
     * 进入应用主界面
     */
    private void navigateToMain() {
        ActivityUtils.startMainActivity(this);
        finish();
    }


    private void navigateToGuide() {
        ActivityUtils.startActivity(this, GuideActivity.class);
        finish();
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message, so a delayed MSG_GO_MAIN or MSG_GO_GUIDE
        // cannot start a screen after this one is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 检查应用第一次启动
     */
    @SuppressLint("CheckResult")
    private void checkFirstLaunch() {

        // 获取和缓存OAID
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Only on Android 10 and later, the OAID is fetched and saved as "oaid" in the
            // "user_data_file" preferences.
            new OaidHelper(oaid -> {
                PrefsHelper.getInstance("user_data_file").put("oaid", oaid);
            }).fetch(this);
        }

        splashImage = findViewById(R.id.splash_image);

        SharedPreferences preferences = PrefUtils.getSharedPreferences(this,PREFS_NAME,MODE_PRIVATE);
        // A missing key reads as false, which sends a fresh install down the first-launch branch.
        launchedBefore = preferences.getBoolean("isFirstIn", false);
        if (launchedBefore) {
            handler.sendEmptyMessageDelayed(MSG_GO_MAIN, DELAY_MILLIS);
        } else {
            SharedPreferences.Editor editor = preferences.edit();
            // The flag is written before the guide is shown, so the next launch goes to the main
            // screen even if the guide is left early.
            editor.putBoolean("isFirstIn", true);
            editor.apply();
            handler.sendEmptyMessageDelayed(MSG_GO_GUIDE, DELAY_MILLIS);
        }
    }

    /**
     * A refusal only shows a toast, and the launch continues either way.
     */
    private void onPermissionResult(Boolean granted) throws Exception {
        if (!granted) {
            ToastUtils.show(context,"未授权权限，部分功能不能使用！");
        }
        checkFirstLaunch();
    }
}
