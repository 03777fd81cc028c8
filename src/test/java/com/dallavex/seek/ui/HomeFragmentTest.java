package com.dallavex.seek.ui;

import static com.dallavex.seek.MainScreen.click;
import static com.dallavex.seek.MainScreen.dialog;
import static com.dallavex.seek.MainScreen.text;
import static com.dallavex.seek.ui.remind.Fixture.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.trace.LBSTraceClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.seek.MainActivity;
import com.dallavex.seek.MainScreen;
import com.dallavex.seek.R;
import com.dallavex.seek.TestSupport;
import com.dallavex.seek.ui.home.AKeyAlarmActivity;
import com.dallavex.seek.ui.mine.HisLocationActivity;
import com.dallavex.seek.ui.msg.MsgActivity;
import com.dallavex.seek.ui.remind.Fixture;
import com.dallavex.seek.ui.track.TrackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import app.common.base.core.dialog.RemarkDialog;
import app.photo.PrefsHelper;
import shared.app.common.base.dialog.ConfirmDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private static final String ME = "13900000071";
    private static final String FRIEND = "13900000072";
    private ApiServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        HttpCode.URL_SHARE_LINK_DOWN = "";
    }

    @After
    public void tearDown() {
        MainScreen.closeAll();
        server.stop();
        LocationClient.setDeviceLocation(null);
    }

    private String next() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void indexFriendsLocationAndEveryWayOut() {
        String me = Fixture.login(server, ME, "1");
        server.befriend(me, server.addUser(FRIEND, "0"));
        server.call("user/InviteFriend", server.addUser("13900000073", "1"), "friendid", me);
        LBSTraceClient.addPoint(ApiServer.TRACE_SERVICE_ID, FRIEND, 30.5, 114.3, 1700000000);
        BDLocation fix = new BDLocation();
        fix.setLocType(BDLocation.TypeGpsLocation);
        fix.setTime("2024-05-01 08:30:00");
        fix.setAddrStr("武汉市洪山区");
        fix.setLocationDescribe("在光谷附近");
        LocationClient.setDeviceLocation(fix);
        main = MainScreen.start(null);
        HomeFragment home = MainScreen.fragment(main.getSupportFragmentManager(), HomeFragment.class);
        BaseQuickAdapter rows = (BaseQuickAdapter) home.mRecyclerView.getAdapter();
        TestSupport.await(() -> rows.getData().size() == 1 && !HttpCode.URL_SHARE_LINK_DOWN.isEmpty());
        assertEquals(R.mipmap.ic_nav_notice_on, shadowOf(home.img_msg.getDrawable()).getCreatedFromResId());
        assertTrue(HttpCode.URL_SHARE_LINK_DOWN.endsWith("tel=" + ME));
        assertEquals("1", PrefsHelper.getInstance().get("level", ""));
        assertEquals("2024-05-01 08:30:00", home.tvTime.getText().toString());
        assertEquals("武汉市洪山区在光谷附近", home.tvAddress.getText().toString());

        click(row(home.mRecyclerView, 1, 0));
        Intent track = shadowOf(main).getNextStartedActivity();
        assertEquals(TrackActivity.class.getName(), track.getComponent().getClassName());
        assertArrayEquals(new Object[]{FRIEND, String.valueOf(ApiServer.TRACE_SERVICE_ID)}, (Object[]) track.getSerializableExtra("obj"));

        click(row(home.mRecyclerView, 1, R.id.item_set));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_remark));
        EditText remark = dialog(RemarkDialog.class).findViewById(R.id.et_remark);
        assertEquals(FRIEND, remark.getText().toString());
        remark.setText("爸爸");
        click(dialog(RemarkDialog.class).findViewById(R.id.dialogPositive));
        TestSupport.await(() -> "爸爸".equals(((HomeBean.ListBean) rows.getData().get(0)).getName()));
        assertTrue(server.call("index/getMyheartUser", me, "page", "1").contains("爸爸"));

        click(row(home.mRecyclerView, 1, R.id.item_set));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        assertEquals("确认移除该好友？", text(dialog(ConfirmDialog.class), R.id.message_text));
        click(dialog(ConfirmDialog.class).findViewById(R.id.confirm_button));
        TestSupport.await(() -> rows.getData().isEmpty());
        assertFalse(server.call("index/getMyheartUser", me, "page", "1").contains(FRIEND));

        int[] buttons = {R.id.btn_add, R.id.btn_jingbao, R.id.img_msg, R.id.titelclick, R.id.btn_my_location};
        Class<?>[] screens = {HisLocationActivity.class, AKeyAlarmActivity.class, MsgActivity.class, TrackActivity.class, TrackActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(main.findViewById(buttons[i]));
            assertEquals(screens[i].getName(), next());
        }
    }

    @Test
    public void aFriendSeesThePositionMyPhoneGathered() {
        server.befriend(server.addUser(ME, "1"), server.addUser(FRIEND, "1"));
        BDLocation fix = new BDLocation();
        fix.setLatitude(30.6);
        fix.setLongitude(114.4);
        LocationClient.setDeviceLocation(fix);
        MainScreen.start(null);
        TestSupport.login(server, FRIEND);
        shadowOf(Looper.getMainLooper()).idle();
        MainScreen.closeAll();

        TestSupport.login(server, ME);
        main = MainScreen.start(null);
        BaseQuickAdapter rows = (BaseQuickAdapter) MainScreen.fragment(main.getSupportFragmentManager(), HomeFragment.class).mRecyclerView.getAdapter();
        TestSupport.await(() -> rows.getData().size() == 1);
        HomeBean.ListBean friend = (HomeBean.ListBean) rows.getData().get(0);
        assertEquals(FRIEND, friend.getTel());
        assertEquals(30.6, friend.getLatitude(), 1e-9);
        assertEquals(114.4, friend.getLongitude(), 1e-9);
    }

    @Test
    public void theListLoadsWhenTheScreenComesBackAfterALogin() {
        server.befriend(server.addUser(ME, "1"), server.addUser(FRIEND, "1"));
        LBSTraceClient.addPoint(ApiServer.TRACE_SERVICE_ID, FRIEND, 30.5, 114.3, 1700000000);
        main = MainScreen.start(null);
        BaseQuickAdapter rows = (BaseQuickAdapter) MainScreen.fragment(main.getSupportFragmentManager(), HomeFragment.class).mRecyclerView.getAdapter();
        TestSupport.login(server, ME);
        MainScreen.reopen(main);
        TestSupport.await(() -> rows.getData().size() == 1);
        assertEquals(FRIEND, ((HomeBean.ListBean) rows.getData().get(0)).getTel());
    }

    @Test
    public void addingWaitsForTheShareLinkOfTheIndex() {
        main = MainScreen.start(null);
        TestSupport.await(() -> ShadowToast.shownToastCount() > 0 || ShadowDialog.getLatestDialog() != null);
        click(main.findViewById(R.id.btn_add));
        assertEquals("信息获取失败，请刷新重新尝试", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }
}
