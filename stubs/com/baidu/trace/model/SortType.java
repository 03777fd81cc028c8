// Stand-in for the Baidu trace SDK's sort order (not served).
package com.baidu.trace.model;

public enum SortType {
    asc,
    desc
}
