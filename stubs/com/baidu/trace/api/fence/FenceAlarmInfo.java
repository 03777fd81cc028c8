// Stand-in for the Baidu trace SDK's FenceAlarmInfo (not served): only named by HistoryAlarmResponse; the stand-in never sends one.
package com.baidu.trace.api.fence;

public abstract class FenceAlarmInfo {
}
