// Stand-in for the Baidu trace SDK's coordinate type (not served): accepted, points are kept as given.
package com.baidu.trace.model;

public enum CoordType {
    bd09ll
}
