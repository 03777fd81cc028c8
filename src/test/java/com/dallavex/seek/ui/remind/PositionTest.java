package com.dallavex.seek.ui.remind;

import static com.dallavex.seek.ui.remind.Fixture.click;
import static com.dallavex.seek.ui.remind.Fixture.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.fence.CreateFenceResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.seek.R;
import com.dallavex.seek.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import app.rxbus.RxBusUtils;

/**
 * Position appointments: trace fences on friends, listed, created on the map and watched.
 */
@RunWith(RobolectricTestRunner.class)
public class PositionTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String friends(String phone, String friendPhone) {
        String uid = Fixture.login(server, phone, "0");
        server.befriend(uid, server.addUser(friendPhone, "0"));
        return uid;
    }

    private static int rows(androidx.recyclerview.widget.RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    @Test
    public void appointmentListRefreshesAndDeleteRemovesTheFence() {
        String uid = friends("13800000021", "13800000022");
        String friendUid = server.addUser("13800000022", "0");
        String fenceId = String.valueOf(Fixture.fence("13800000022", 30.5, 114.3));
        server.call("user/addPointAppointment", uid, "appoint_uid", friendUid, "name", "家", "remark", "1", "address", "a", "pointid", fenceId);
        AddPositionActivity list = Robolectric.buildActivity(AddPositionActivity.class).setup().get();
        TestSupport.await(() -> rows(list.mRecyclerView) == 1);
        assertEquals("家", ((TextView) row(list.mRecyclerView, 0, R.id.item_title)).getText().toString());

        server.call("user/addPointAppointment", uid, "appoint_uid", friendUid, "name", "学校", "pointid", "99");
        Fixture.pull(list.mRefreshLayout);
        TestSupport.await(() -> rows(list.mRecyclerView) == 2);
        server.call("user/addPointAppointment", uid, "appoint_uid", friendUid, "name", "公司", "pointid", "98");
        RxBusUtils.post("refresh_remind");
        TestSupport.await(() -> rows(list.mRecyclerView) == 3);

        click(row(list.mRecyclerView, 0, R.id.img_del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        assertEquals(2, rows(list.mRecyclerView));
        TestSupport.await(() -> !server.call("user/getPointappointmentlist", uid).contains("家"));
        TestSupport.await(() -> Fixture.fenceCount("13800000022") == 0);

        click(list.findViewById(R.id.btn_add));
        assertEquals(LocationAgreedActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreedPlaceIsPickedOnTheMapAndSavedAsFence() {
        String uid = Fixture.login(server, "13800000041", "0");
        String friendUid = server.addUser("13800000042", "0");
        LocationAgreedActivity agreed = Robolectric.buildActivity(LocationAgreedActivity.class).setup().get();
        click(agreed.findViewById(R.id.btn_save));
        assertEquals("请选择提醒设置！", ShadowToast.getTextOfLatestToast());
        agreed.cbLeave.setChecked(true);
        click(agreed.findViewById(R.id.btn_save));
        assertEquals("请选择关心的人！", ShadowToast.getTextOfLatestToast());

        click(agreed.tvCareName);
        ShadowActivity.IntentForResult pickPerson = shadowOf(agreed).getNextStartedActivityForResult();
        HomeBean.ListBean friend = new HomeBean.ListBean();
        friend.setHeart_uid(friendUid);
        friend.setTel("13800000042");
        friend.setBaidu_sid(String.valueOf(ApiServer.TRACE_SERVICE_ID));
        friend.setName("小明");
        shadowOf(agreed).receiveResult(pickPerson.intent, 101, new android.content.Intent().putExtra("value", friend));
        agreed.etName.setText("学校");
        click(agreed.findViewById(R.id.btn_save));
        assertEquals("请选择地址！", ShadowToast.getTextOfLatestToast());

        click(agreed.findViewById(R.id.btn_add_select));
        ShadowActivity.IntentForResult pickPlace = shadowOf(agreed).getNextStartedActivityForResult();
        assertEquals(2, pickPlace.requestCode);
        FenceToChooseActivity map = Robolectric.buildActivity(FenceToChooseActivity.class, pickPlace.intent).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        map.map.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(31.0, 121.0)));
        assertEquals("网络异常！请检查您的网络连接。", ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        map.map.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(30.5, 114.3)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("30.5000,114.3000附近", map.tvAddress.getText().toString());
        click(map.findViewById(R.id.btn_ok));
        shadowOf(agreed).receiveResult(pickPlace.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("30.5000,114.3000附近", agreed.tvSelectAddress.getText().toString());

        // Not friends yet: the server refuses, the progress closes and the new fence goes again.
        click(agreed.findViewById(R.id.btn_save));
        Dialog progress = ShadowDialog.getLatestDialog();
        TestSupport.await(() -> "请选择关心的人".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
        TestSupport.await(() -> Fixture.fenceCount("13800000042") == 0);

        server.befriend(uid, friendUid);
        click(agreed.findViewById(R.id.btn_save));
        TestSupport.await(agreed::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Fixture.fenceCount("13800000042"));
        assertTrue(server.call("user/getPointappointmentlist", uid).contains("\"name\":\"学校\",\"address\":\"30.5000,114.3000附近\",\"remark\":\"2\""));
    }

    @Test
    public void aFenceTheTraceServiceRefusesClosesTheProgress() {
        LocationAgreedActivity agreed = Robolectric.buildActivity(LocationAgreedActivity.class).setup().get();
        agreed.presenter.careUser = "13800000052";
        agreed.presenter.serviceId = ApiServer.TRACE_SERVICE_ID;
        agreed.presenter.fenceName = "学校";
        agreed.presenter.location = new com.baidu.trace.model.LatLng(30.5, 114.3);
        agreed.presenter.createFence();
        // The trace service refuses the fence: the progress closes and says why.
        Dialog progress = ShadowDialog.getLatestDialog();
        agreed.presenter.fenceListener.onCreateFenceCallback(new CreateFenceResponse(0, 1, "围栏创建失败"));
        assertFalse(progress.isShowing());
        assertEquals("围栏创建失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void positionListSaysInOrOutOfFencesByDistance() {
        Fixture.login(server, "13800000031", "0");
        Fixture.fence("13800000031", 30.5, 114.3);
        LBSTraceClient.addPoint(ApiServer.TRACE_SERVICE_ID, "13800000031", 30.503, 114.303, 1700000000);
        PositionSingleListActivity list = Robolectric.buildActivity(PositionSingleListActivity.class).setup().get();
        TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("monitoredStatus=in"));
        assertEquals(1, rows(list.mRecyclerView));

        // About 2.2 km north: out of the 500 m circle.
        LBSTraceClient.addPoint(ApiServer.TRACE_SERVICE_ID, "13800000031", 30.52, 114.3, 1700000060);
        Fixture.pull(list.mRefreshLayout);
        TestSupport.await(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("monitoredStatus=out"));
        assertEquals(1, rows(list.mRecyclerView));
    }
}
