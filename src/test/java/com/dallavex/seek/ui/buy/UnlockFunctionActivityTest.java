package com.dallavex.seek.ui.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.ui.web.WebViewActivity;
import com.dallavex.seek.R;
import com.dallavex.seek.TestSupport;
import com.dallavex.seek.adapter.BuyPriceAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import apiserver.ApiServer;
import app.photo.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class UnlockFunctionActivityTest {
    private static final String PHONE = "13900000011";
    private ApiServer server;
    private ActivityController<UnlockFunctionActivity> controller;
    private UnlockFunctionActivity activity;
    private ActivityController<WebViewActivity> payPage;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.login(server, PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        controller = Robolectric.buildActivity(UnlockFunctionActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void buy(int channel) {
        click(activity.findViewById(R.id.btn_buy));
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(popup.findViewById(channel));
        click(popup.findViewById(R.id.pop_confirm));
    }

    /** Opens the H5 pay page the screen started; the order number is in its url. */
    private String openPayPage() {
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        controller.pause();
        payPage = Robolectric.buildActivity(WebViewActivity.class, page).setup();
        return Uri.parse(page.getStringExtra("url")).getQueryParameter("orderNo");
    }

    /** Back from the H5 pay page, the screen asks the order's status 3 s later. */
    private void returnFromPayPage() {
        payPage.pause();
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void onlyAnOrderMarkedPaidShowsSuccessAndGrantsMembership() {
        TestSupport.await(() -> activity.rvPrice.getAdapter().getItemCount() == 3);
        assertEquals("实时查看好友位置", activity.tv_1.getText().toString());
        activity.rvPrice.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        activity.rvPrice.layout(0, 0, 1000, 1000);
        click(activity.rvPrice.getChildAt(1));
        BuyPriceAdapter plans = (BuyPriceAdapter) activity.rvPrice.getAdapter();
        assertEquals("0", plans.getData().get(0).getSelect());
        assertEquals("1", plans.getData().get(1).getSelect());
        click(activity.findViewById(R.id.btn_xieyi));
        assertEquals(HttpCode.URL_AGREEMENT, shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        click(activity.findViewById(R.id.btn_zhengce));
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(HttpCode.URL_PRIVACY, privacy.getStringExtra("url"));

        // A tap on the agreement mark turns it off.
        click(activity.img);
        assertEquals(R.mipmap.yellowyuan, shadowOf(activity.img.getBackground()).getCreatedFromResId());
        buy(R.id.btn_alipay);
        TestSupport.await(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));

        buy(R.id.btn_wechat);
        openPayPage();
        returnFromPayPage();
        TestSupport.await(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", PrefsHelper.getInstance().get("level", ""));
        assertEquals("0", server.membership(PHONE)[0]);

        buy(R.id.btn_wechat);
        server.markPaid(openPayPage());
        returnFromPayPage();
        TestSupport.await(() -> "开通成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", PrefsHelper.getInstance().get("level", ""));
        assertTrue(activity.isFinishing());
        double days = (Long.parseLong(server.membership(PHONE)[1]) - System.currentTimeMillis() / 1000) / 86400.0;
        assertEquals(90, days, 0.01);
    }
}
