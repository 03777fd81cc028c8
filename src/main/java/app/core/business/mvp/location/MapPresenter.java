package app.core.business.mvp.location;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

import app.dialog.BasePresenter;
import app.dialog.ResultView;
import app.photo.PrefsHelper;

/**
 * Sets up a screen's map.
 */
public class MapPresenter extends BasePresenter<ResultView, Void> {
    public MapPresenter(Context context) {
        super(context);
    }

    /**
     * Turns on the my-location layer and, once a position of the user is stored, centres the map
     * on it at zoom 17 with the location dot there.
     */
    public BaiduMap initMap(MapView mapView) {
        BaiduMap baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        double latitude = PrefsHelper.getInstance("user_loc_file").get("user_loc_lat", 0.0);
        double longitude = PrefsHelper.getInstance("user_loc_file").get("user_loc_lon", 0.0);
        if (latitude != 0 || longitude != 0) {
            LatLng own = new LatLng(latitude, longitude);
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(own).zoom(17).build()));
            baiduMap.setMyLocationData(new MyLocationData.Builder().latitude(latitude).longitude(longitude).build());
        }
        return baiduMap;
    }
}
