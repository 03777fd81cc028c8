// Stand-in for the Baidu trace SDK's DeleteMonitoredPersonResponse (not served): only named by OnFenceListener; the stand-in never sends one.
package com.baidu.trace.api.fence;

public abstract class DeleteMonitoredPersonResponse {
}
