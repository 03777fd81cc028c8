/*
 * Lets the user pick a map point and returns it with a text address. latitude, longitude and
 * address start from values saved in the "user_loc_file" prefs. Each time a map move ends, the map
 * centre replaces the coordinates and, if the network is up, a reverse geocode is sent; a
 * successful result replaces address and the tv_address text. btn_ok packs the current three
 * values into an AddressBean and passes it to finishWithResult, while btn_back only finishes.
 * MapView is paused, resumed and destroyed with the activity, and the geocoder is destroyed in
 * onDestroy.
 */
package com.dallavex.seek.ui.remind;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.AddressBean;
import com.dallavex.seek.R;

import lib.frame.app.core.navigation.ActivityUtils;
import app.photo.Logger;
import app.common.base.core.util.NetworkUtils;
import app.photo.PrefsHelper;
import app.photo.ToastUtils;
import app.reminder.RemindUserModel;
import app.core.business.mvp.location.MapPresenter;

/**
 * 选择地图位置
 */
public class FenceToChooseActivity extends BaseActivity<RemindUserModel> {

    @BindView(R.id.map)
    public MapView map;
    @BindView(R.id.img_loc)
    public ImageView imgLoc;
    @BindView(R.id.tv_address)
    public TextView tvAddress;

    private BaiduMap baiduMap;

    /**
     * Start at 0, are overwritten from prefs in initView, then follow the map centre after each
     * move.
     */
    private double latitude = 0;
    private double longitude = 0;
    /**
     * Changes only when a reverse geocode succeeds, so it can describe an earlier point than
     * latitude and longitude.
     */
    private String address;

    /**
     * Created with the activity, before initView sets its listener; the same instance serves
     * forward and reverse lookups until onDestroy releases it.
     */
    public GeoCoder geoCoder = GeoCoder.newInstance();

    @Override
    public RemindUserModel createPresenter() {
        return new RemindUserModel(context);
    }

    @Override
    public boolean hideTitleBar() {
        return true;
    }

    @Override
    public boolean showAddButton() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fence_to_choose;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initView() {

        baiduMap = new MapPresenter(context).initMap(map);

        // When nothing is saved, the defaults give latitude 0.0, longitude 0.0 and an empty
        // address.
        latitude = PrefsHelper.getInstance("user_loc_file").get("user_loc_lat", 0.0);
        longitude = PrefsHelper.getInstance("user_loc_file").get("user_loc_lon", 0.0);
        address = PrefsHelper.getInstance("user_loc_file").get("user_loc_address", "");

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // The coordinates are updated before the network check, so they follow the map
                // centre even when offline.
                LatLng target = baiduMap.getMapStatus().target;

                latitude = target.latitude;
                longitude = target.longitude;

                if (NetworkUtils.isNetworkAvailable(context)) {

                    LatLng ptCenter = new LatLng(target.latitude, target.longitude);

                    //触发反地理编码，获取当前地址
                    reverseGeoCode(ptCenter);

                } else {
                    // Offline, only a toast is shown; address and tv_address keep their previous
                    // values.
                    ToastUtils.show(context, "网络异常！请检查您的网络连接。");
                }
            }

        });


        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // A failed forward lookup only shows a toast; a successful one is not used here.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(FenceToChooseActivity.this, "找不到该地址!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // On failure address keeps its previous value, so btn_ok would pair the new
                // coordinates with the old text.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    //详细地址解析失败
                    Toast.makeText(FenceToChooseActivity.this, "找不到该地址!", Toast.LENGTH_SHORT).show();
                } else {
                    //成功，获取详细地址数据
                    Logger.debug("latlngToAddress-->", "---" + result.getAddressDetail().countryName + "---" + result.getAddressDetail().province + "---" + result.getAddressDetail().city + "---" + result.getAddressDetail().district + "---" + result.getAddressDetail().street + "---" + result.getAddressDetail().streetNumber + "---" + result.getSematicDescription());
                    // The semantic description, not the address parts logged above, becomes the
                    // returned address.
                    address = result.getSematicDescription();
                    tvAddress.setText(address);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //关闭定位图层
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (map != null) {
            map.onDestroy();
        }
        // Called on every destroy, with no null check, since geoCoder is set when the activity is
        // created.
        geoCoder.destroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行map.onPause()，实现地图生命周期管理
        map.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行map.onResume()，实现地图生命周期管理
        map.onResume();
    }


    /**
     * 请求反地理编码
     */
    private void reverseGeoCode(LatLng latLng) {
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /**
     * 请求地理编码
     */
    private void geocode(String city, String address) {
        geoCoder.geocode(new GeoCodeOption().city(city).address(address));
    }


    @Override
    @OnClick({R.id.btn_back, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_ok:
                // If the map was never moved, the bean carries the prefs values, which with
                // nothing saved are 0.0, 0.0 and an empty address.
                AddressBean bean = new AddressBean();
                bean.setLatitude(latitude);
                bean.setLongitude(longitude);
                bean.setAddress(address);
                ActivityUtils.finishWithResult(context, bean);
                break;
        }
    }
}
