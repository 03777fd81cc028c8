// Stand-in for the Baidu trace SDK's fence type (not served): the stand-in's fences are server fences.
package com.baidu.trace.api.fence;

public enum FenceType {
    server
}
