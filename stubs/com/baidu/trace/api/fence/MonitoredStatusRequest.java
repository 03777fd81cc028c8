// Stand-in for the Baidu trace SDK's monitored status request (not served): a monitored person against their fences.
package com.baidu.trace.api.fence;

import com.baidu.trace.model.BaseRequest;

import java.util.List;

public class MonitoredStatusRequest extends BaseRequest {
    private final String monitoredPerson;
    private final List<Long> fenceIds;

    private MonitoredStatusRequest(int tag, long serviceId, String monitoredPerson, List<Long> fenceIds) {
        super(tag, serviceId);
        this.monitoredPerson = monitoredPerson;
        this.fenceIds = fenceIds;
    }

    public static MonitoredStatusRequest buildServerRequest(int tag, long serviceId, String monitoredPerson,
                                                            List<Long> fenceIds) {
        return new MonitoredStatusRequest(tag, serviceId, monitoredPerson, fenceIds);
    }

    public String getMonitoredPerson() {
        return monitoredPerson;
    }

    public List<Long> getFenceIds() {
        return fenceIds;
    }
}
