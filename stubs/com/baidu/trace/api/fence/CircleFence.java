// Stand-in for the Baidu trace SDK's circle fence (not served): centre, radius (m) and the monitored person.
package com.baidu.trace.api.fence;

import com.baidu.trace.model.LatLng;

public class CircleFence {
    private final long fenceId;
    private final String fenceName;
    private final String monitoredPerson;
    private final LatLng center;
    private final double radius;
    private final int denoise;

    public CircleFence(long fenceId, String fenceName, String monitoredPerson, LatLng center, double radius, int denoise) {
        this.fenceId = fenceId;
        this.fenceName = fenceName;
        this.monitoredPerson = monitoredPerson;
        this.center = center;
        this.radius = radius;
        this.denoise = denoise;
    }

    public long getFenceId() {
        return fenceId;
    }

    public String getFenceName() {
        return fenceName;
    }

    public String getMonitoredPerson() {
        return monitoredPerson;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public int getDenoise() {
        return denoise;
    }
}
