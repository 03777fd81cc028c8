// Stand-in for the Baidu trace SDK's transport mode (not served): accepted, the stand-in does no map matching.
package com.baidu.trace.model;

public enum TransportMode {
    auto
}
