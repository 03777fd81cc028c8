// Stand-in for the Baidu trace SDK's latest entity location (not served).
package com.baidu.trace.api.entity;

import com.baidu.trace.model.LatLng;

public class LatestLocation {
    private final LatLng location;
    private final long locTime;

    public LatestLocation(LatLng location, long locTime) {
        this.location = location;
        this.locTime = locTime;
    }

    public LatLng getLocation() {
        return location;
    }

    /**
     * Seconds.
     */
    public long getLocTime() {
        return locTime;
    }
}
