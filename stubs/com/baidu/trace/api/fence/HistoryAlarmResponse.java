// Stand-in for the Baidu trace SDK's HistoryAlarmResponse (not served): only named by OnFenceListener; the stand-in never sends one.
package com.baidu.trace.api.fence;

import java.util.List;

public abstract class HistoryAlarmResponse {
    public abstract List<FenceAlarmInfo> getFenceAlarmInfos();
}
