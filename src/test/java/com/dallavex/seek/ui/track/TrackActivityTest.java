package com.dallavex.seek.ui.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.baidu.trace.LBSTraceClient;
import com.dallavex.seek.R;
import com.dallavex.seek.ui.buy.UnlockFunctionActivity;
import com.dallavex.seek.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import apiserver.ApiServer;
import app.photo.PrefsHelper;
import app.popup.UnlockPopup;

@RunWith(RobolectricTestRunner.class)
public class TrackActivityTest {
    private static final long SID = ApiServer.TRACE_SERVICE_ID;

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title_text)).getText().toString();
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void ownTrackIsGatedByLoginAndMembershipThenDrawsTheValidPoints() throws Exception {
        String phone = "13900000001";
        PrefsHelper prefs = PrefsHelper.getInstance();
        prefs.put("serviceId", SID);
        prefs.put("entityName", phone);
        TrackActivity activity = Robolectric.buildActivity(TrackActivity.class).setup().get();
        assertEquals("我的轨迹", title(activity));
        SimpleDateFormat minutes = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        assertEquals(3 * 3600 * 1000L, minutes.parse(activity.tvEnd.getText().toString()).getTime()
                - minutes.parse(activity.tvStart.getText().toString()).getTime());

        click(activity, R.id.btn_guiji);
        assertEquals(LoginActivity.class.getName(), next(activity));

        prefs.put("uid", "10001");
        prefs.put("level", "0");
        prefs.put("exptime", "");
        click(activity, R.id.btn_guiji);
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertTrue(unlock instanceof UnlockPopup && unlock.isShowing());
        unlock.findViewById(R.id.pop_confirm).performClick();
        assertEquals(UnlockFunctionActivity.class.getName(), next(activity));

        long now = System.currentTimeMillis() / 1000;
        prefs.put("exptime", now + 3600);
        click(activity, R.id.btn_guiji);
        assertEquals("未查询到历史轨迹", ShadowToast.getTextOfLatestToast());

        LBSTraceClient.addPoint(SID, phone, 30.0, 120.0, now - 600);
        LBSTraceClient.addPoint(SID, phone, 0, 0, now - 300);
        LBSTraceClient.addPoint(SID, phone, 30.001, 120.002, now - 60);
        LBSTraceClient.addPoint(SID, phone, 31.0, 121.0, now - 4 * 3600);
        click(activity, R.id.btn_guiji);
        BaiduMap map = activity.map.getMap();
        assertEquals(3, map.getOverlays().size());
        Polyline line = (Polyline) map.getOverlays().get(2);
        assertEquals(2, line.getPoints().size());
        assertEquals(30.0, line.getPoints().get(0).latitude, 1e-9);
        assertEquals(120.002, line.getPoints().get(1).longitude, 1e-9);

        // A later start picked in the start picker leaves the point before it out of the query.
        Calendar from = Calendar.getInstance();
        from.add(Calendar.MINUTE, -5);
        click(activity, R.id.tv_start);
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup picker = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        ((DatePicker) picker.getChildAt(1)).updateDate(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
        ((TimePicker) picker.getChildAt(2)).setHour(from.get(Calendar.HOUR_OF_DAY));
        ((TimePicker) picker.getChildAt(2)).setMinute(from.get(Calendar.MINUTE));
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
        assertEquals(minutes.format(from.getTime()), activity.tvStart.getText().toString());
        click(activity, R.id.btn_guiji);
        assertEquals(1, map.getOverlays().size());
        assertEquals(30.001, ((Marker) map.getOverlays().get(0)).getPosition().latitude, 1e-9);
    }

    @Test
    public void friendTrackMarksTheirLatestPosition() {
        String friend = "13900000002";
        long now = System.currentTimeMillis() / 1000;
        LBSTraceClient.addPoint(SID, friend, 30.1, 120.1, now - 120);
        LBSTraceClient.addPoint(SID, friend, 30.2, 120.2, now - 60);
        // The user's own service is another one than the friend's, which the extras name.
        PrefsHelper.getInstance().put("serviceId", SID + 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackActivity.class)
                .putExtra("obj", new Object[]{friend, String.valueOf(SID)});
        TrackActivity activity = Robolectric.buildActivity(TrackActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Ta的轨迹", title(activity));
        BaiduMap map = activity.map.getMap();
        assertEquals(30.2, ((Marker) map.getOverlays().get(0)).getPosition().latitude, 1e-9);
        assertEquals(120.2, map.getMapStatus().target.longitude, 1e-9);
    }
}
