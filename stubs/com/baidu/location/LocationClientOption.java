// Stand-in for the Baidu location SDK's client options (not served): kept, not acted on (the fix is the device stand-in's).
package com.baidu.location;

public class LocationClientOption {

    public String coorType;
    public boolean openGps;
    public boolean isNeedAddress;
    public boolean isNeedLocationDescribe;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
        this.isNeedLocationDescribe = isNeedLocationDescribe;
    }
}
