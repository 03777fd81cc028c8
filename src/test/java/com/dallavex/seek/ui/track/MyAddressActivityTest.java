package com.dallavex.seek.ui.track;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.dallavex.seek.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.photo.PrefsHelper;
import app.rxbus.RxBusUtils;

@RunWith(RobolectricTestRunner.class)
public class MyAddressActivityTest {

    @Test
    public void centresOnTheStoredPositionAndRecentresOnEvents() {
        PrefsHelper location = PrefsHelper.getInstance("user_loc_file");
        location.put("user_loc_lat", 30.5);
        location.put("user_loc_lon", 120.5);
        location.put("user_loc_time", "2024-05-01 10:00:00");
        location.put("user_loc_address", "杭州市西湖区");
        MyAddressActivity activity = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        BaiduMap map = activity.map.getMap();
        assertEquals(30.5, map.getMapStatus().target.latitude, 1e-9);
        assertEquals("杭州市西湖区", activity.tvAddress.getText().toString());
        assertEquals("2024-05-01 10:00:00", activity.tvTime.getText().toString());

        map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(10, 10)));
        RxBusUtils.post("refresh_my_location");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(120.5, map.getMapStatus().target.longitude, 1e-9);

        location.put("user_loc_lat", 31.0);
        location.put("user_loc_lon", 121.0);
        location.put("user_loc_address", "杭州市滨江区");
        RxBusUtils.post("rx_service_location_success");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(31.0, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(121.0, map.getLocationData().longitude, 1e-9);
        assertEquals("杭州市滨江区", activity.tvAddress.getText().toString());

        activity.findViewById(R.id.btn_guiji).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TrackActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
