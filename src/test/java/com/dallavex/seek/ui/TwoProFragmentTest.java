package com.dallavex.seek.ui;

import static com.dallavex.seek.MainScreen.click;
import static com.dallavex.seek.MainScreen.dialog;
import static com.dallavex.seek.MainScreen.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.ui.web.WebViewActivity;
import com.dallavex.seek.MainActivity;
import com.dallavex.seek.MainScreen;
import com.dallavex.seek.R;
import com.dallavex.seek.TestSupport;
import com.dallavex.seek.ui.remind.Fixture;
import com.dallavex.seek.ui.track.TrackActivity;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import app.photo.PrefsHelper;
import app.popup.UnlockPopup;
import shared.app.common.base.dialog.ConfirmDialog;

@RunWith(RobolectricTestRunner.class)
public class TwoProFragmentTest {
    private static final String FRIEND = "13900000092";
    private static final String OTHER = "13900000093";
    private ApiServer server;
    private MainActivity main;
    private TwoProFragment lookup;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        MainScreen.closeAll();
        server.stop();
    }

    private void lookUp(String phone, String label) {
        lookup.etPhone.setText(phone);
        TestSupport.await(() -> lookup.llPhone.getVisibility() == View.VISIBLE
                && label.equals(lookup.btn_chakan.getText().toString()));
    }

    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void lookupViewsFriendsAndInvitesOrSharesOnlyForMembers() {
        String me = Fixture.login(server, "13900000091", "0");
        server.befriend(me, server.addUser(FRIEND, "0"));
        String other = server.addUser(OTHER, "0");
        main = MainScreen.start(null);
        TestSupport.await(() -> !HttpCode.URL_SHARE_LINK_DOWN.isEmpty());
        click(main.findViewById(R.id.rbtwo));
        lookup = MainScreen.fragment(main.getSupportFragmentManager(), TwoProFragment.class);

        lookUp(FRIEND, "立即查看");
        click(lookup.btn_chakan);
        Intent track = next();
        assertEquals(TrackActivity.class.getName(), track.getComponent().getClassName());
        assertArrayEquals(new Object[]{FRIEND, String.valueOf(ApiServer.TRACE_SERVICE_ID)}, (Object[]) track.getSerializableExtra("obj"));

        // The number is edited before its lookup answers: the answer shows nothing.
        lookup.etPhone.setText(FRIEND);
        lookup.etPhone.setText(FRIEND.substring(1));
        TestSupport.await(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, lookup.llPhone.getVisibility());

        lookUp(OTHER, "立即添加");
        for (View button : new View[]{lookup.btn_chakan, lookup.btn_weixin, lookup.btn_qq_list}) {
            click(button);
            assertNotNull(dialog(UnlockPopup.class));
            dialog(UnlockPopup.class).dismiss();
        }
        assertFalse(server.call("user/getAlarmList", other, "type", "normal", "page", "1").contains("13900000091"));

        server.addUser("13900000091", "1");
        PrefsHelper.getInstance().put("level", "1");
        click(lookup.btn_chakan);
        TestSupport.await(() -> "邀请已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, lookup.llPhone.getVisibility());
        assertTrue(server.call("user/getAlarmList", other, "type", "normal", "page", "1").contains("13900000091"));

        lookUp("13900000099", "立即查看");
        click(lookup.btn_chakan);
        assertEquals("该账号未注册", text(dialog(ConfirmDialog.class), R.id.title_text));
        click(dialog(ConfirmDialog.class).findViewById(R.id.confirm_button));
        Intent share = next();
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(HttpCode.URL_SHARE_LINK_DOWN));

        click(lookup.btn_qq_list);
        ShadowActivity.IntentForResult qq = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.tencent.mobileqq", qq.intent.getComponent().getPackageName());
        shadowOf(main).receiveResult(qq.intent, Activity.RESULT_OK, new Intent().putExtra("error", "QQ未登录"));
        assertEquals("QQ未登录", ShadowToast.getTextOfLatestToast());

        click(lookup.tv_guize);
        Intent rules = next();
        assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals(HttpCode.URL_AGREEMENT, rules.getStringExtra("url"));
    }
}
