// Stand-in for the Baidu trace SDK's trace listener (not served): the answers to starting a trace and its gathering.
package com.baidu.trace.model;

public interface OnTraceListener {
    void onStartTraceCallback(int status, String message);

    void onStartGatherCallback(int status, String message);
}
