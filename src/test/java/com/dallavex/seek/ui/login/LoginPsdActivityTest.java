package com.dallavex.seek.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.bean.CodeBean;
import com.dallavex.seek.R;
import com.dallavex.seek.TestSupport;
import com.sun.net.httpserver.HttpServer;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import apiserver.ApiServer;
import app.photo.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class LoginPsdActivityTest {
    private static final String PHONE = "13800000002";
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        UMShareAPI.setSignedInAccount(null);
        server.stop();
    }

    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T> T call(java.util.function.Consumer<NetSimpleCallBack<T>> request) {
        Object[] result = new Object[1];
        request.accept(new NetSimpleCallBack<T>() {
            @Override
            public void onSuccess(T bean, String requestCode, String msg) {
                result[0] = bean;
            }
        });
        TestSupport.await(() -> result[0] != null);
        return (T) result[0];
    }

    /** Registers PHONE by code, then sets its password through the forget-password screen. */
    private void setPassword(String password) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        CodeBean sent = call(cb -> OkGoUtils.getInstance().user_getverification(app, cb, PHONE, "user_login"));
        call(cb -> OkGoUtils.getInstance().login(app, cb, PHONE, sent.getVerify_list(), server.lastCode(PHONE), ""));
        call(cb -> OkGoUtils.getInstance().user_getverification(app, cb, PHONE, "user_login"));
        ForgetPsdActivity forget = Robolectric.buildActivity(ForgetPsdActivity.class).setup().get();
        click(forget, R.id.btn_login);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        forget.etPhone.setText(PHONE);
        click(forget, R.id.btn_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        forget.etCode.setText(server.lastCode(PHONE));
        click(forget, R.id.btn_login);
        assertEquals("请设置登录密码", ShadowToast.getTextOfLatestToast());
        forget.etPsd.setText(password);
        click(forget, R.id.btn_login);
        TestSupport.await(() -> "密码设置成功".equals(ShadowToast.getTextOfLatestToast()));
        PrefsHelper.getInstance().remove("uid");
    }

    @Test
    public void forgetSetsThePasswordThatPasswordLoginChecks() {
        setPassword("secret1");
        LoginPsdActivity activity = Robolectric.buildActivity(LoginPsdActivity.class).setup().get();
        activity.etPhone.setText(PHONE);
        click(activity, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        activity.et_psd.setText("wrong");
        activity.cbArgree.setChecked(false);
        click(activity, R.id.btn_login);
        assertEquals("请勾选已阅读并同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());

        activity.cbArgree.setChecked(true);
        click(activity, R.id.btn_login);
        TestSupport.await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        activity.et_psd.setText("secret1");
        click(activity, R.id.btn_login);
        TestSupport.await(() -> !PrefsHelper.getInstance().get("uid", "").isEmpty());
        assertEquals(PHONE, PrefsHelper.getInstance().get("entityName", ""));
    }

    @Test
    public void weChatLoginGoesThroughTheSignInService() {
        LoginPsdActivity activity = Robolectric.buildActivity(LoginPsdActivity.class).setup().get();
        click(activity, R.id.btn_wechat);
        assertEquals("", PrefsHelper.getInstance().get("uid", ""));

        UMShareAPI.setSignedInAccount(Collections.singletonMap("uid", "wx-openid-1"));
        click(activity, R.id.btn_wechat);
        TestSupport.await(() -> !PrefsHelper.getInstance().get("uid", "").isEmpty());
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
    }

    @Test
    public void successWithNullDataGivesNoResult() throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            byte[] body = "{\"code\":\"0\",\"msg\":\"ok\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        String base = System.getProperty("seek.api.base");
        System.setProperty("seek.api.base", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        Object[] result = {"none", null};
        OkGoUtils.getInstance().user_getverification(RuntimeEnvironment.getApplication(), new NetSimpleCallBack<CodeBean>() {
            @Override
            public void onSuccess(CodeBean bean, String requestCode, String msg) {
                result[0] = bean;
                result[1] = msg;
            }
        }, PHONE, "user_login");
        try {
            TestSupport.await(() -> result[1] != null);
        } finally {
            http.stop(0);
            System.setProperty("seek.api.base", base);
        }
        assertNull(result[0]);
    }
}
