// Stand-in for the Baidu trace SDK's entity listener (not served): override the callbacks you need.
package com.baidu.trace.api.entity;

public abstract class OnEntityListener {
    public void onEntityListCallback(EntityListResponse response) {
    }

    public void onDeleteEntityCallback(DeleteEntityResponse response) {
    }
}
