package com.dallavex.seek.ui.remind;

import static com.dallavex.seek.ui.remind.Fixture.click;
import static com.dallavex.seek.ui.remind.Fixture.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.frame.mylibrary.bean.TwoTipsBean;
import com.dallavex.seek.R;
import com.dallavex.seek.TestSupport;
import com.google.gson.Gson;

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
public class RemindTest {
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

    private TwoTipsBean group(String name) {
        return new Gson().fromJson(server.call("user/adduserRemind", uid, "name", name, "icon", "i.png"), TwoTipsBean.class);
    }

    private void remind(TwoTipsBean group, String time) {
        server.call("user/adduserRemindList", uid, "heart_uid", friendUid, "type", "0", "remind_id", group.getId(), "time", time);
    }

    private void confirmDialog() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
    }

    @Test
    public void addGroupChecksNameAndIconPickedFromServerList() {
        AddRemindActivity add = Robolectric.buildActivity(AddRemindActivity.class).setup().get();
        click(add.findViewById(R.id.btn_save));
        assertEquals("请输入提醒名称", ShadowToast.getTextOfLatestToast());
        add.etName.setText("吃药");
        click(add.findViewById(R.id.btn_save));
        assertEquals("请选择提醒图标", ShadowToast.getTextOfLatestToast());

        click(add.etLogo);
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        RemindStyleActivity style = Robolectric.buildActivity(RemindStyleActivity.class, pick.intent).setup().get();
        TestSupport.await(() -> style.mRecyclerView.getAdapter().getItemCount() == 6);
        click(row(style.mRecyclerView, 1, 0));
        assertTrue(style.isFinishing());
        shadowOf(add).receiveResult(pick.intent, shadowOf(style).getResultCode(), shadowOf(style).getResultIntent());

        click(add.findViewById(R.id.btn_save));
        TestSupport.await(add::isFinishing);
        assertTrue(server.call("user/getMyuserremind", uid).contains("\"name\":\"吃药\",\"icon\":\"http://127.0.0.1"));
    }

    @Test
    public void groupListsItsRemindersDeletesOneThenTheGroup() {
        TwoTipsBean group = group("喝水");
        remind(group, "08:00");
        remind(group("散步"), "19:00");
        RemindSingleActivity single = Robolectric.buildActivity(RemindSingleActivity.class,
                new Intent().putExtra("obj", group)).setup().get();
        assertEquals("喝水", ((TextView) single.findViewById(R.id.title_text)).getText().toString());
        TestSupport.await(() -> single.mRecyclerView.getAdapter().getItemCount() == 1);
        assertEquals("08:00", ((TextView) row(single.mRecyclerView, 0, R.id.item_time)).getText().toString());

        click(row(single.mRecyclerView, 0, R.id.img_del));
        confirmDialog();
        assertEquals(0, single.mRecyclerView.getAdapter().getItemCount());
        TestSupport.await(() -> server.call("user/getuserRemindList", uid, "remind_id", group.getId()).equals("[]"));

        click(single.findViewById(R.id.btn));
        assertEquals(group.getId(), ((TwoTipsBean) shadowOf(single).getNextStartedActivity().getSerializableExtra("obj")).getId());

        click(single.findViewById(R.id.tv_title_right));
        confirmDialog();
        TestSupport.await(single::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!server.call("user/getMyuserremind", uid).contains("喝水"));
    }

    @Test
    public void setReminderPicksPersonAndTimeThenTheGroupReloads() {
        TwoTipsBean group = group("吃药");
        RemindSingleActivity single = Robolectric.buildActivity(RemindSingleActivity.class,
                new Intent().putExtra("obj", group)).setup().get();
        click(single.findViewById(R.id.btn));
        RemindSingleSetActivity set = Robolectric.buildActivity(RemindSingleSetActivity.class,
                shadowOf(single).getNextStartedActivity()).setup().get();
        assertEquals("吃药", set.tvName.getText().toString());
        click(set.findViewById(R.id.btn_save));
        TestSupport.await(() -> "请选择关心的人".equals(ShadowToast.getTextOfLatestToast()));

        click(set.tvCareName);
        ShadowActivity.IntentForResult pick = shadowOf(set).getNextStartedActivityForResult();
        assertEquals(CarePeopleActivity.class.getName(), pick.intent.getComponent().getClassName());
        HomeBean.ListBean friend = new HomeBean.ListBean();
        friend.setHeart_uid(friendUid);
        friend.setName("妈妈");
        shadowOf(set).receiveResult(pick.intent, 101, new Intent().putExtra("value", friend));
        assertEquals("妈妈", set.tvCareName.getText().toString());

        click(set.tvTime);
        TimePicker time = (TimePicker) Fixture.withClass(set.getWindow().getDecorView(), TimePicker.class);
        time.setHour(8);
        time.setMinute(30);
        click(Fixture.withText(set.getWindow().getDecorView(), "确认"));
        assertEquals("08:30", set.tvTime.getText().toString());

        click(set.findViewById(R.id.btn_save));
        TestSupport.await(set::isFinishing);
        TestSupport.await(() -> single.mRecyclerView.getAdapter().getItemCount() == 1);
        assertEquals("08:30", ((TextView) row(single.mRecyclerView, 0, R.id.item_time)).getText().toString());
    }

    @Test
    public void reminderListShowsAllGroupsReminders() {
        remind(group("喝水"), "08:00");
        remind(group("散步"), "19:00");
        RemindSingleListActivity list = Robolectric.buildActivity(RemindSingleListActivity.class).setup().get();
        TestSupport.await(() -> list.mRecyclerView.getAdapter().getItemCount() == 2);
        assertEquals("散步", ((TextView) row(list.mRecyclerView, 1, R.id.item_title)).getText().toString());
    }
}
