// Stand-in for the Baidu map SDK's coordinate type (not served).
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
