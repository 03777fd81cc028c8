// Stand-in for the Baidu trace SDK's monitored status answer (not served).
package com.baidu.trace.api.fence;

import com.baidu.trace.model.BaseResponse;

import java.util.List;

public class MonitoredStatusResponse extends BaseResponse {
    private final List<MonitoredStatusInfo> monitoredStatusInfos;

    public MonitoredStatusResponse(int tag, List<MonitoredStatusInfo> monitoredStatusInfos) {
        super(tag, 0, "成功");
        this.monitoredStatusInfos = monitoredStatusInfos;
    }

    public List<MonitoredStatusInfo> getMonitoredStatusInfos() {
        return monitoredStatusInfos;
    }

    @Override
    public String toString() {
        return super.toString() + monitoredStatusInfos;
    }
}
