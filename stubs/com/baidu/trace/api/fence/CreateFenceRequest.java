// Stand-in for the Baidu trace SDK's create fence request (not served): a server-side circle fence.
package com.baidu.trace.api.fence;

import com.baidu.trace.model.BaseRequest;
import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.LatLng;

public class CreateFenceRequest extends BaseRequest {
    private final String fenceName;
    private final String monitoredPerson;
    private final LatLng center;
    private final double radius;
    private final int denoise;

    private CreateFenceRequest(int tag, long serviceId, String fenceName, String monitoredPerson, LatLng center,
                               double radius, int denoise) {
        super(tag, serviceId);
        this.fenceName = fenceName;
        this.monitoredPerson = monitoredPerson;
        this.center = center;
        this.radius = radius;
        this.denoise = denoise;
    }

    public static CreateFenceRequest buildServerCircleRequest(int tag, long serviceId, String fenceName,
                                                              String monitoredPerson, LatLng center, double radius,
                                                              int denoise, CoordType coordType) {
        return new CreateFenceRequest(tag, serviceId, fenceName, monitoredPerson, center, radius, denoise);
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
