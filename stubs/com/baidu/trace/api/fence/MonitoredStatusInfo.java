// Stand-in for the Baidu trace SDK's monitored status of one fence (not served).
package com.baidu.trace.api.fence;

public class MonitoredStatusInfo {
    private final long fenceId;
    private final MonitoredStatus monitoredStatus;

    public MonitoredStatusInfo(long fenceId, MonitoredStatus monitoredStatus) {
        this.fenceId = fenceId;
        this.monitoredStatus = monitoredStatus;
    }

    public long getFenceId() {
        return fenceId;
    }

    public MonitoredStatus getMonitoredStatus() {
        return monitoredStatus;
    }

    @Override
    public String toString() {
        return "MonitoredStatusInfo[fenceId=" + fenceId + ", monitoredStatus=" + monitoredStatus + "]";
    }
}
