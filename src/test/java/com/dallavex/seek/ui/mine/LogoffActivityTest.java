package com.dallavex.seek.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.entity.EntityListRequest;
import com.baidu.trace.api.entity.EntityListResponse;
import com.baidu.trace.api.entity.FilterCondition;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.model.CoordType;
import com.dallavex.seek.R;
import com.dallavex.seek.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apiserver.ApiServer;
import app.photo.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class LogoffActivityTest {
    private static final String PHONE = "13900000041";
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void confirmLogoff(LogoffActivity activity) {
        activity.findViewById(R.id.btn_logoff).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int traceEntities(String name) {
        FilterCondition filter = new FilterCondition();
        filter.setEntityNames(Collections.singletonList(name));
        List<Object> found = new ArrayList<>();
        new LBSTraceClient(RuntimeEnvironment.getApplication()).queryEntityList(
                new EntityListRequest(0, ApiServer.TRACE_SERVICE_ID, filter, CoordType.bd09ll, 1, 10),
                new OnEntityListener() {
                    @Override
                    public void onEntityListCallback(EntityListResponse response) {
                        found.addAll(response.getEntities());
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        return found.size();
    }

    @Test
    public void removesOnlyALoggedInAccountWithItsTrack() {
        TestSupport.login(server, PHONE);
        LBSTraceClient.addPoint(ApiServer.TRACE_SERVICE_ID, PHONE, 30, 120, System.currentTimeMillis() / 1000);
        String uid = PrefsHelper.getInstance().get("uid", "");
        PrefsHelper.getInstance().remove("uid");
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        LogoffActivity activity = Robolectric.buildActivity(LogoffActivity.class).setup().get();
        confirmLogoff(activity);
        assertEquals("您还未登录！", ShadowToast.getTextOfLatestToast());

        PrefsHelper.getInstance().put("uid", uid);
        confirmLogoff(activity);
        TestSupport.await(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.membership(PHONE));
        assertEquals("", PrefsHelper.getInstance().get("uid", ""));
        assertTrue(activity.isFinishing());
        assertTrue(settings.isFinishing());
        assertEquals(0, traceEntities(PHONE));
    }
}
