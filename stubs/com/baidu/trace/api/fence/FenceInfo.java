// Stand-in for the Baidu trace SDK's fence entry (not served): the stand-in keeps circle fences only.
package com.baidu.trace.api.fence;

public class FenceInfo {
    private final CircleFence circleFence;

    public FenceInfo(CircleFence circleFence) {
        this.circleFence = circleFence;
    }

    public FenceShape getFenceShape() {
        return FenceShape.circle;
    }

    public CircleFence getCircleFence() {
        return circleFence;
    }

    public PolygonFence getPolygonFence() {
        return null;
    }

    public PolylineFence getPolylineFence() {
        return null;
    }

    public DistrictFence getDistrictFence() {
        return null;
    }
}
