// Stand-in for the Baidu location client (not served): the device's fix is set with setDeviceLocation (tests, start command).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static volatile BDLocation deviceLocation;

    private final List<BDLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
    }

    /**
     * The device's current position fix; null (the default) means the device has none.
     */
    public static void setDeviceLocation(BDLocation location) {
        deviceLocation = location;
    }

    public BDLocation getLastKnownLocation() {
        return deviceLocation;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    /**
     * Delivers the device's fix, if it has one, to the listeners on the main thread after the call.
     */
    public void start() {
        BDLocation fix = deviceLocation;
        if (fix != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(fix);
                }
            });
        }
    }

}
