// Stand-in for the Baidu trace SDK's create fence answer (not served): the new fence's id, or a
// refusal's status and message.
package com.baidu.trace.api.fence;

import com.baidu.trace.model.BaseResponse;

public class CreateFenceResponse extends BaseResponse {
    private final long fenceId;

    public CreateFenceResponse(int tag, long fenceId) {
        super(tag, 0, "成功");
        this.fenceId = fenceId;
    }

    public CreateFenceResponse(int tag, int status, String message) {
        super(tag, status, message);
        this.fenceId = 0;
    }

    public long getFenceId() {
        return fenceId;
    }

    public FenceShape getFenceShape() {
        return FenceShape.circle;
    }

    public FenceType getFenceType() {
        return FenceType.server;
    }

    /**
     * Set for district fences only; the stand-in makes circle fences.
     */
    public String getDistrict() {
        return null;
    }
}
