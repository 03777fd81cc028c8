package app.photo;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.dallavex.seek.R;

/**
 * Map drawing helpers.
 */
public class MapUtils {

    /**
     * Marks a person's position on the map.
     */
    public static void addMarker(BaiduMap baiduMap, LatLng latLng) {
        baiduMap.addOverlay(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_point)));
    }
}
