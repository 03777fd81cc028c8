// Stand-in for the Baidu trace SDK's fence list answer (not served).
package com.baidu.trace.api.fence;

import com.baidu.trace.model.BaseResponse;

import java.util.List;

public class FenceListResponse extends BaseResponse {
    private final List<FenceInfo> fenceInfos;

    public FenceListResponse(int tag, List<FenceInfo> fenceInfos) {
        super(tag, 0, "成功");
        this.fenceInfos = fenceInfos;
    }

    public int getSize() {
        return fenceInfos.size();
    }

    public List<FenceInfo> getFenceInfos() {
        return fenceInfos;
    }
}
