// Stand-in for the Baidu trace SDK's monitored status (not served): in or out of a fence, unknown without a point.
package com.baidu.trace.api.fence;

public enum MonitoredStatus {
    in,
    out,
    unknown
}
