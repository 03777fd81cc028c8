// Stand-in for the Baidu geocoder (not served): answers from coordinates alone, on the main thread after the call, like the SDK.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GeoCoder {
    // The "lat,lng" form that reverse geocoding gives an address.
    private static final Pattern COORDINATES = Pattern.compile("(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)");

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location);
        deliver(() -> listener.onGetReverseGeoCodeResult(result));
    }

    /**
     * Without place data only an address holding coordinates ("lat,lng") is found.
     */
    public void geocode(GeoCodeOption option) {
        Matcher m = COORDINATES.matcher(option.address == null ? "" : option.address);
        GeoCodeResult result = m.find()
                ? new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR,
                        new LatLng(Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2))), option.address)
                : new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, option.address);
        deliver(() -> listener.onGetGeoCodeResult(result));
    }

    public void destroy() {
        destroyed = true;
    }

    private void deliver(Runnable callback) {
        main.post(() -> {
            if (!destroyed && listener != null) {
                callback.run();
            }
        });
    }
}
