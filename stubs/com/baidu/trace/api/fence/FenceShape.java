// Stand-in for the Baidu trace SDK's fence shape (not served).
package com.baidu.trace.api.fence;

public enum FenceShape {
    circle,
    polygon,
    polyline,
    district
}
