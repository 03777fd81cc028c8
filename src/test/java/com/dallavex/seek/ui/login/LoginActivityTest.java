package com.dallavex.seek.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.ui.web.WebViewActivity;
import com.dallavex.seek.R;
import com.dallavex.seek.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import app.photo.PrefsHelper;
import app.rxbus.RxBusUtils;
import app.rxbus.SuccessBean;
import io.reactivex.disposables.CompositeDisposable;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String PHONE = "13800000001";
    private ApiServer server;
    private LoginActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String requestCode() {
        activity.etPhone.setText(PHONE);
        click(R.id.btn_code);
        TestSupport.await(() -> !activity.btnCode.isEnabled());
        return server.lastCode(PHONE);
    }

    @Test
    public void codeRequestChecksPhoneThenCountsDown() {
        click(R.id.btn_code);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        activity.etPhone.setText("138");
        click(R.id.btn_code);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        assertEquals(6, requestCode().length());
        assertTrue(activity.btnCode.getText().toString().endsWith("s)"));
    }

    @Test
    public void loginStoresTheUserAndPostsLoginSuccess() {
        List<String> events = new ArrayList<>();
        CompositeDisposable subscription = new CompositeDisposable();
        RxBusUtils.subscribeWithDisposable(SuccessBean.class, subscription, new RxBusUtils.Callback<SuccessBean>() {
            @Override
            public void onSuccess(SuccessBean bean) {
                events.add(bean.getCommand());
            }

            @Override
            public void onError(app.rxbus.ApiError error) {
            }
        });
        String code = requestCode();
        click(R.id.btn_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        activity.etCode.setText("000000".equals(code) ? "111111" : "000000");
        click(R.id.btn_login);
        TestSupport.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        activity.etCode.setText(code);
        click(R.id.btn_login);
        TestSupport.await(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(PrefsHelper.getInstance().get("uid", "").isEmpty());
        assertEquals("0", PrefsHelper.getInstance().get("level", ""));
        assertEquals("", PrefsHelper.getInstance().get("exptime", "-1"));
        assertEquals(PHONE, PrefsHelper.getInstance().get("entityName", ""));
        assertEquals(ApiServer.TRACE_SERVICE_ID, (long) PrefsHelper.getInstance().get("serviceId", 0L));
        assertTrue(events.contains("rx_login_success"));
        subscription.dispose();
    }

    @Test
    public void agreementRowLinksAndBack() {
        boolean checked = activity.cbArgree.isChecked();
        click(R.id.ll_box);
        assertEquals(!checked, activity.cbArgree.isChecked());

        click(R.id.btn_xieyi);
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("title"));
        assertEquals(HttpCode.URL_AGREEMENT, agreement.getStringExtra("url"));
        click(R.id.btn_yinsi);
        assertEquals(HttpCode.URL_PRIVACY, shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        click(R.id.btn_back);
        assertTrue(activity.isFinishing());
    }
}
