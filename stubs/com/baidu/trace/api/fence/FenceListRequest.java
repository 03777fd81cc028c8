// Stand-in for the Baidu trace SDK's fence list request (not served): a monitored person's fences, all or the ids given.
package com.baidu.trace.api.fence;

import com.baidu.trace.model.BaseRequest;
import com.baidu.trace.model.CoordType;

import java.util.List;

public class FenceListRequest extends BaseRequest {
    private final String monitoredPerson;
    private final List<Long> fenceIds;

    private FenceListRequest(int tag, long serviceId, String monitoredPerson, List<Long> fenceIds) {
        super(tag, serviceId);
        this.monitoredPerson = monitoredPerson;
        this.fenceIds = fenceIds;
    }

    public static FenceListRequest buildServerRequest(int tag, long serviceId, String monitoredPerson,
                                                      List<Long> fenceIds, CoordType coordType) {
        return new FenceListRequest(tag, serviceId, monitoredPerson, fenceIds);
    }

    public String getMonitoredPerson() {
        return monitoredPerson;
    }

    public List<Long> getFenceIds() {
        return fenceIds;
    }
}
