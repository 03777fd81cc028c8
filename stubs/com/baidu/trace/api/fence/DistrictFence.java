// Stand-in for the Baidu trace SDK's district fence (not served): only its type is named; the stand-in makes circle fences.
package com.baidu.trace.api.fence;

public abstract class DistrictFence {
    public abstract String getDistrict();
}
