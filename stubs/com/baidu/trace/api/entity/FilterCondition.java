// Stand-in for the Baidu trace SDK's entity filter (not served): no names means every entity.
package com.baidu.trace.api.entity;

import java.util.List;

public class FilterCondition {
    private List<String> entityNames;

    public void setEntityNames(List<String> entityNames) {
        this.entityNames = entityNames;
    }

    public List<String> getEntityNames() {
        return entityNames;
    }
}
