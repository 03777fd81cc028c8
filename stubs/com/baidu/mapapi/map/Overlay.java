// Stand-in for an overlay on the Baidu map (not served).
package com.baidu.mapapi.map;

public abstract class Overlay {
    Overlay() {
    }
}
