package com.dallavex.seek.ui.remind;

import static com.dallavex.seek.ui.remind.Fixture.click;
import static com.dallavex.seek.ui.remind.Fixture.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.seek.R;
import com.dallavex.seek.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PowerReminderTest {
    private ApiServer server;
    private String uid;
    private String friendUid;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        uid = Fixture.login(server, "13800000001", "0");
        friendUid = server.addUser("13800000002", "0");
        server.befriend(uid, friendUid);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void addAtPickedLevelReloadsTheListThenDelete() {
        ReminderLowPowerActivity low = Robolectric.buildActivity(ReminderLowPowerActivity.class).setup().get();
        TestSupport.await(() -> !low.mRefreshLayout.isRefreshing());
        click(low.findViewById(R.id.btn_add));
        ReminderPowerAddActivity add = Robolectric.buildActivity(ReminderPowerAddActivity.class,
                shadowOf(low).getNextStartedActivity()).setup().get();
        click(add.findViewById(R.id.btn_save));
        assertEquals("请选择关心的人", ShadowToast.getTextOfLatestToast());

        click(add.tvCareName);
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        HomeBean.ListBean friend = new HomeBean.ListBean();
        friend.setHeart_uid(friendUid);
        friend.setName("爸爸");
        shadowOf(add).receiveResult(pick.intent, 101, new Intent().putExtra("value", friend));
        click(add.findViewById(R.id.btn_save));
        assertEquals("请选择电量", ShadowToast.getTextOfLatestToast());

        click(add.findViewById(R.id.btn_add_select));
        click(Fixture.withText(add.getWindow().getDecorView(), "50%"));
        click(Fixture.withText(add.getWindow().getDecorView(), "确认"));
        assertEquals("50%", add.tv_select_address.getText().toString());
        click(add.findViewById(R.id.btn_save));
        TestSupport.await(add::isFinishing);
        TestSupport.await(() -> low.mRecyclerView.getAdapter().getItemCount() == 1);
        assertEquals("电量低于50%提醒", ((TextView) row(low.mRecyclerView, 0, R.id.item_address)).getText().toString());

        click(row(low.mRecyclerView, 0, R.id.img_del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        assertEquals(0, low.mRecyclerView.getAdapter().getItemCount());
        TestSupport.await(() -> server.call("user/getPowerAlarmList", uid).equals("[]"));
    }

    @Test
    public void levelStaysBetweenTenAndFiftyPercent() {
        assertEquals("提醒电量须在10%到50%之间", server.call("user/addPowerAlarm", uid, "heart_uid", friendUid, "power", "60%"));
        assertEquals("提醒电量须在10%到50%之间", server.call("user/addPowerAlarm", uid, "heart_uid", friendUid, "power", "5%"));
        server.call("user/addPowerAlarm", uid, "heart_uid", friendUid, "power", "10%");
        assertEquals(1, server.call("user/getPowerAlarmList", uid).split("\"power\":\"10%\"").length - 1);
    }
}
