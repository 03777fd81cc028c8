// Stand-in for the Baidu trace SDK's request base (not served): the caller's tag and the trace service id.
package com.baidu.trace.model;

public class BaseRequest {
    private final int tag;
    private final long serviceId;

    protected BaseRequest(int tag, long serviceId) {
        this.tag = tag;
        this.serviceId = serviceId;
    }

    public int getTag() {
        return tag;
    }

    public long getServiceId() {
        return serviceId;
    }
}
