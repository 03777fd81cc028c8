// Stand-in for the Baidu trace SDK's delete entity request (not served).
package com.baidu.trace.api.entity;

import com.baidu.trace.model.BaseRequest;

public class DeleteEntityRequest extends BaseRequest {
    private final String entityName;

    public DeleteEntityRequest(int tag, long serviceId, String entityName) {
        super(tag, serviceId);
        this.entityName = entityName;
    }

    public String getEntityName() {
        return entityName;
    }
}
