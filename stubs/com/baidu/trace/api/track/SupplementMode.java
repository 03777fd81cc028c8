// Stand-in for the Baidu trace SDK's mileage supplement mode (not served): accepted, nothing is supplemented.
package com.baidu.trace.api.track;

public enum SupplementMode {
    no_supplement
}
