// Stand-in for the Baidu trace SDK's response base (not served): tag, status (0 = success) and message.
package com.baidu.trace.model;

public class BaseResponse {
    private final int tag;
    private final int status;
    private final String message;

    protected BaseResponse(int tag, int status, String message) {
        this.tag = tag;
        this.status = status;
        this.message = message;
    }

    public int getTag() {
        return tag;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[tag=" + tag + ", status=" + status + ", message=" + message + "]";
    }
}
