package com.dallavex.seek.ui.remind;

import static com.dallavex.seek.ui.remind.Fixture.click;
import static com.dallavex.seek.ui.remind.Fixture.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.trace.LBSTraceClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.seek.R;
import com.dallavex.seek.TestSupport;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CarePeopleActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(CarePeopleActivity care, int position, int id) {
        return ((TextView) row(care.mRecyclerView, position, id)).getText().toString();
    }

    @Test
    public void friendsWithPositionsRenameRemovePickAndAdd() {
        String uid = Fixture.login(server, "13800000001", "0");
        for (String phone : new String[]{"13800000002", "13800000003", "13800000004"}) {
            server.befriend(uid, server.addUser(phone, "0"));
        }
        LBSTraceClient.addPoint(ApiServer.TRACE_SERVICE_ID, "13800000002", 30.5, 114.3, 1700000000);
        LBSTraceClient.addPoint(ApiServer.TRACE_SERVICE_ID, "13800000003", 31.2, 121.4, 1700000000);
        CarePeopleActivity care = Robolectric.buildActivity(CarePeopleActivity.class).setup().get();
        BaseQuickAdapter adapter = (BaseQuickAdapter) care.mRecyclerView.getAdapter();
        // The friend without a position in the trace service gets no row.
        TestSupport.await(() -> adapter.getData().size() == 2);
        assertEquals("13800000002", text(care, 0, R.id.item_name));
        assertTrue(text(care, 0, R.id.tv_address).contains("30.5000,114.3000"));

        click(row(care.mRecyclerView, 0, R.id.item_set));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_remark));
        EditText remark = ShadowDialog.getLatestDialog().findViewById(R.id.et_remark);
        assertEquals("13800000002", remark.getText().toString());
        remark.setText("妈妈");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogPositive));
        TestSupport.await(() -> "妈妈".equals(text(care, 0, R.id.item_name)));
        assertTrue(server.call("index/getMyheartUser", uid, "page", "1").contains("\"name\":\"妈妈\""));

        click(row(care.mRecyclerView, 1, R.id.item_set));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        TestSupport.await(() -> adapter.getData().size() == 1);
        assertFalse(server.call("index/getMyheartUser", uid, "page", "1").contains("13800000003"));

        click(care.findViewById(R.id.btn_add));
        assertEquals("com.dallavex.seek.ui.mine.HisLocationActivity",
                shadowOf(care).getNextStartedActivity().getComponent().getClassName());

        click(row(care.mRecyclerView, 0, 0));
        assertTrue(care.isFinishing());
        assertEquals(101, shadowOf(care).getResultCode());
        assertEquals("妈妈", ((HomeBean.ListBean) shadowOf(care).getResultIntent().getSerializableExtra("value")).getName());
    }

    @Test
    public void aSecondPageAddsTheRestOfTheFriends() {
        String uid = Fixture.login(server, "13800000101", "0");
        for (int i = 0; i < 12; i++) {
            String phone = "138000002" + (10 + i);
            server.befriend(uid, server.addUser(phone, "0"));
            LBSTraceClient.addPoint(ApiServer.TRACE_SERVICE_ID, phone, 30 + i / 10.0, 114, 1700000000);
        }
        CarePeopleActivity care = Robolectric.buildActivity(CarePeopleActivity.class).setup().get();
        BaseQuickAdapter adapter = (BaseQuickAdapter) care.mRecyclerView.getAdapter();
        TestSupport.await(() -> adapter.getData().size() == 10);
        adapter.getLoadMoreModule().loadMoreToLoading();
        TestSupport.await(() -> adapter.getData().size() == 12);
        java.util.Set<String> phones = new java.util.HashSet<>();
        for (Object friend : adapter.getData()) {
            phones.add(((HomeBean.ListBean) friend).getTel());
        }
        assertEquals(12, phones.size());
    }

    @Test
    public void aNewListDuringTheLookupsAndAnAnswerWithoutResult() {
        String uid = Fixture.login(server, "13800000121", "0");
        for (String phone : new String[]{"13800000122", "13800000123"}) {
            server.befriend(uid, server.addUser(phone, "0"));
            LBSTraceClient.addPoint(ApiServer.TRACE_SERVICE_ID, phone, 30.5, 114.3, 1700000000);
        }
        CarePeopleActivity care = Robolectric.buildActivity(CarePeopleActivity.class).setup().get();
        BaseQuickAdapter adapter = (BaseQuickAdapter) care.mRecyclerView.getAdapter();
        TestSupport.await(() -> adapter.getData().size() == 2);
        // The list comes again while the lookups of the previous one still run.
        HomeBean list = new Gson().fromJson(server.call("index/getMyheartUser", uid, "page", "1"), HomeBean.class);
        care.presenter.onSuccess(list, "index/getMyheartUser", "");
        care.presenter.onSuccess(list, "index/getMyheartUser", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, adapter.getData().size());

        // The geocoder answers with no result.
        GeoCoder coder = ReflectionHelpers.getField(care.presenter, "mSearch");
        OnGetGeoCoderResultListener presenter = ReflectionHelpers.getField(coder, "listener");
        coder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                presenter.onGetReverseGeoCodeResult(null);
            }
        });
        care.presenter.onSuccess(list, "index/getMyheartUser", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂时没有位置更新！", ((HomeBean.ListBean) adapter.getData().get(1)).getAddress());
    }
}
