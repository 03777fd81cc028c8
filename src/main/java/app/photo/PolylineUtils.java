package app.photo;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.model.SortType;
import com.dallavex.seek.R;

import java.util.List;

/**
 * Draws a history track on the map.
 */
public class PolylineUtils {

    /**
     * (0, 0), what a failed fix reports, and coordinates out of range are no position.
     */
    public static boolean isInvalidPoint(double latitude, double longitude) {
        return (Math.abs(latitude) < 1e-6 && Math.abs(longitude) < 1e-6)
                || Math.abs(latitude) > 90 || Math.abs(longitude) > 180;
    }

    public static LatLng toLatLng(com.baidu.trace.model.LatLng location) {
        return new LatLng(location.latitude, location.longitude);
    }

    /**
     * Replaces what the map shows with the track: the line with its start and end marked (a single
     * point is only marked), centred on the end. Nothing is drawn for no points.
     */
    public void drawHistoryTrack(BaiduMap baiduMap, List<LatLng> points, SortType sortType) {
        baiduMap.clear();
        if (points.isEmpty()) {
            return;
        }
        boolean oldestFirst = sortType == SortType.asc;
        LatLng start = points.get(oldestFirst ? 0 : points.size() - 1);
        LatLng end = points.get(oldestFirst ? points.size() - 1 : 0);
        if (points.size() == 1) {
            MapUtils.addMarker(baiduMap, start);
        } else {
            baiduMap.addOverlay(new MarkerOptions().position(start)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_start)));
            baiduMap.addOverlay(new MarkerOptions().position(end)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_end)));
            baiduMap.addOverlay(new PolylineOptions().width(10).color(0xAAFB8D48).points(points));
        }
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(end));
    }
}
