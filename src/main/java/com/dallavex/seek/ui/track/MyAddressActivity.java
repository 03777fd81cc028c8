/*
 * Shows the user's last stored position on a map, together with the address, the location time and
 * the avatar. initData fills the labels from LocationUtils, loads the avatar URL saved under
 * "headpic", reads the coordinates from the "user_loc_file" preferences and gets the map from the
 * presenter. onMessageEvent then handles two commands: a location-success command re-reads storage
 * and recentres, and a refresh command only recentres. The MapView is kept in step with the
 * activity's pause, resume and destroy.
 */
package com.dallavex.seek.ui.track;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.seek.R;

import de.hdodenhof.circleimageview.CircleImageView;

import lib.frame.app.core.navigation.ActivityUtils;
import app.photo.PrefsHelper;
import app.photo.LocationUtils;
import app.photo.ImageLoader;
import app.core.business.mvp.location.MapPresenter;
import app.rxbus.SuccessBean;

//自己位置
public class MyAddressActivity extends BaseActivity<MapPresenter> {


    @BindView(R.id.map)
    public MapView map;
    @BindView(R.id.img_head)
    public CircleImageView imgHead;

    @BindView(R.id.tv_address)
    public TextView tvAddress;

    @BindView(R.id.tv_time)
    public TextView tvTime;

    private BaiduMap baiduMap;
    /**
     * Both coordinates stay 0 until initData or a location-success event reads them, so a refresh
     * before either would centre the map on 0,0.
     */
    private double latitude = 0;
    private double longitude = 0;
    @Override public boolean needsEventBus() {
        return false;
    }

    @Override public void onMessageEvent(SuccessBean rxbus) {
        // Refreshes the labels and the coordinate fields from storage, then moves both the camera
        // and the my-location dot to that point at zoom 17.
        if (rxbus.getCommand().equals("rx_service_location_success")) {
            tvTime.setText(LocationUtils.getLocationTime());
            tvAddress.setText(LocationUtils.getAddress());
            latitude = PrefsHelper.getInstance("user_loc_file").get("user_loc_lat", 0.0);
            longitude = PrefsHelper.getInstance("user_loc_file").get("user_loc_lon", 0.0);
            LatLng cenpt = new LatLng(latitude, longitude);

            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(cenpt).zoom(17);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

            // Accuracy 1 and direction 100 are fixed values, not taken from the fix, and the
            // configuration below also turns direction off.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(1)
                    .direction(100)
                    .latitude(latitude)
                    .longitude(longitude)
                    .build();
            baiduMap.setMyLocationData(locData);

            //设置定位图层的配置（定位模式，是否允许方向信息，用户自定义定位图标）
            MyLocationConfiguration config = new MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.NORMAL, false, null);
            baiduMap.setMyLocationConfiguration(config);
        }
        // Recentres on the coordinates already held in the fields, without reading storage or
        // touching the labels or the location dot.
        if (rxbus.getCommand().equals("refresh_my_location")) {

            LatLng cenpt = new LatLng(latitude, longitude);

            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(cenpt).zoom(17);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        }
    }

    @Override public void initData() {
        tvTime.setText(LocationUtils.getLocationTime());
        tvAddress.setText(LocationUtils.getAddress());
        ImageLoader.loadAvatarUrl(context, imgHead, PrefsHelper.getInstance().get("headpic", ""));
        latitude = PrefsHelper.getInstance("user_loc_file").get("user_loc_lat", 0.0);
        longitude = PrefsHelper.getInstance("user_loc_file").get("user_loc_lon", 0.0);

        baiduMap = presenter.initMap(map);

    }

    @Override public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override public int getLayoutId() {
        return R.layout.activity_my_address;
    }

    @Override public String getTitleText() {
        return "我的位置";
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // The null checks cover a teardown that happens before initData or the view binding has
        // assigned these fields.
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (map != null) {
            map.onDestroy();
        }
    }

    @Override public void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override public MapPresenter createPresenter() {
        return new MapPresenter(context);
    }

    @OnClick(R.id.btn_guiji) public void onViewClicked() {
        // No extras are passed from here, and TrackActivity treats an intent without extras as the
        // user's own track.
        ActivityUtils.startActivity(context, TrackActivity.class);
    }
}
