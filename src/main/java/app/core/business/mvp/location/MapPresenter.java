package app.core.business.mvp.location;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;

import app.dialog.BasePresenter;
import app.dialog.ResultView;

/**
 * Sets up a screen's map.
 */
public class MapPresenter extends BasePresenter<ResultView, Void> {

    public MapPresenter(Context context) {
        super(context);
    }

    /**
     * Returns the view's map with the my-location layer on; the screen turns it off when closing.
     */
    public BaiduMap init(MapView mapView) {
        BaiduMap baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        return baiduMap;
    }
}
