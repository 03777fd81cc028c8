package com.dallavex.seek;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dallavex.frame.mylibrary.bean.CodeBean;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import app.login.LoginPresenter;
import app.photo.PrefsHelper;

/**
 * Starts the replacement API server for a test and waits for its answers on the main looper.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static ApiServer startServer() {
        return ApiServer.start();
    }

    /**
     * Runs the main looper until the condition holds; HTTP answers arrive from OkHttp's threads.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Signs the phone up (first time) or in with an SMS code through the app's login request, which
     * stores the login; the phone is kept as LoginActivity keeps it.
     */
    public static void login(ApiServer server, String phone) {
        Context app = RuntimeEnvironment.getApplication();
        String[] verifyList = new String[1];
        OkGoUtils.getInstance().user_getverification(app, new NetSimpleCallBack<CodeBean>() {
            @Override
            public void onSuccess(CodeBean bean, String requestCode, String msg) {
                verifyList[0] = bean.getVerify_list();
            }
        }, phone, "user_login");
        await(() -> verifyList[0] != null);
        PrefsHelper.getInstance().remove("uid");
        LoginPresenter presenter = new LoginPresenter(app);
        presenter.phone = phone;
        presenter.login(phone, verifyList[0], server.lastCode(phone), "");
        await(() -> !PrefsHelper.getInstance().get("uid", "").isEmpty());
        PrefsHelper.getInstance("user_data_file").put("phone", phone);
    }
}
