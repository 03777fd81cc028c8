// Stand-in for the Baidu trace SDK's polygon fence (not served): only its type is named; the stand-in makes circle fences.
package com.baidu.trace.api.fence;

import com.baidu.trace.model.LatLng;

import java.util.List;

public abstract class PolygonFence {
    public abstract List<LatLng> getVertexes();
}
