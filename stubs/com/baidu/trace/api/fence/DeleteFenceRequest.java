// Stand-in for the Baidu trace SDK's delete fence request (not served): fences of one monitored person.
package com.baidu.trace.api.fence;

import com.baidu.trace.model.BaseRequest;

import java.util.List;

public class DeleteFenceRequest extends BaseRequest {
    private final String monitoredPerson;
    private final List<Long> fenceIds;

    private DeleteFenceRequest(int tag, long serviceId, String monitoredPerson, List<Long> fenceIds) {
        super(tag, serviceId);
        this.monitoredPerson = monitoredPerson;
        this.fenceIds = fenceIds;
    }

    public static DeleteFenceRequest buildServerRequest(int tag, long serviceId, String monitoredPerson,
                                                        List<Long> fenceIds) {
        return new DeleteFenceRequest(tag, serviceId, monitoredPerson, fenceIds);
    }

    public String getMonitoredPerson() {
        return monitoredPerson;
    }

    public List<Long> getFenceIds() {
        return fenceIds;
    }
}
