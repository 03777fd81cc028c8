// Stand-in for the Baidu trace SDK's entity list answer (not served).
package com.baidu.trace.api.entity;

import com.baidu.trace.model.BaseResponse;

import java.util.List;

public class EntityListResponse extends BaseResponse {
    private final List<EntityInfo> entities;

    public EntityListResponse(int tag, List<EntityInfo> entities) {
        super(tag, 0, "成功");
        this.entities = entities;
    }

    public List<EntityInfo> getEntities() {
        return entities;
    }
}
