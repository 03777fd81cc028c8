// Stand-in for the Baidu trace SDK's track listener (not served): override the callbacks you need.
package com.baidu.trace.api.track;

public abstract class OnTrackListener {
    public void onHistoryTrackCallback(HistoryTrackResponse response) {
    }
}
