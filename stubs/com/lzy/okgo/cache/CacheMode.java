// Stand-in for OkGo's CacheMode (com.lzy.okgo.cache, not served): only the mode the app uses.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
