// Stand-in for OkGo's HttpHeaders (com.lzy.okgo.model, not served): headers added to every request.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(HttpHeaders headers) {
        headersMap.putAll(headers.headersMap);
    }
}
