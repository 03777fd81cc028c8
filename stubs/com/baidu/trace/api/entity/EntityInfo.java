// Stand-in for the Baidu trace SDK's entity (not served): its name (a phone) and latest point.
package com.baidu.trace.api.entity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EntityInfo {
    private final String entityName;
    private final LatestLocation latestLocation;

    public EntityInfo(String entityName, LatestLocation latestLocation) {
        this.entityName = entityName;
        this.latestLocation = latestLocation;
    }

    public String getEntityName() {
        return entityName;
    }

    /**
     * When the entity last changed: the time of its latest point, "yyyy-MM-dd HH:mm:ss".
     */
    public String getModifyTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(latestLocation.getLocTime() * 1000));
    }

    public LatestLocation getLatestLocation() {
        return latestLocation;
    }
}
